package com.uc56.ucexpress;

/**
 * Server answers for printing: a label layout as the template service returns it (one page whose
 * elements take their values from the print data by key) and print data records.
 */
public final class Labels {
    public static final String TEMPLATE = "/galaxy-base-business/sys/bdmPrintLayoutManage/queryTemplate";
    public static final String LABEL_DATA = "/galaxy-mobile-business/ucb/print/queryPrintGoodsLabels";
    public static final String STUB_DATA = "/galaxy-waybill-business/print/queryPrintStubSends";
    public static final String DISPATCH_DATA = "/galaxy-dms-business/delivery/print/queryDispatchPrintData";
    public static final String PRINT_LOG = "/galaxy-log-business/logManage/createPrintLog";

    private Labels() {
    }

    /** A text element showing the value under key. */
    public static String text(String key, int x, int y) {
        return "{\"type\":\"label\",\"express\":\"" + key + "\",\"width\":30,\"height\":4,\"point\":{\"x\":" + x
                + ",\"y\":" + y + "},\"font\":{\"name\":\"宋体\",\"size\":3}}";
    }

    /** A barcode element of the value under key. */
    public static String barcode(String key, int x, int y) {
        return "{\"type\":\"barcode\",\"express\":\"" + key + "\",\"height\":8,\"point\":{\"x\":" + x + ",\"y\":" + y
                + "},\"font\":{\"name\":\"宋体\",\"size\":3}}";
    }

    /** The template service's answer: one page holding the elements. */
    public static String layout(String... elements) {
        StringBuilder page = new StringBuilder("[{\"type\":\"page\",\"children\":[");
        for (int i = 0; i < elements.length; i++) {
            page.append(i == 0 ? "" : ",").append(elements[i]);
        }
        page.append("]}]");
        String directs = page.toString().replace("\\", "\\\\").replace("\"", "\\\"");
        return "{\"success\":true,\"data\":{\"layout\":{\"layoutManageId\":\"L1\",\"height\":100,\"directs\":\"" + directs + "\"}}}";
    }

    /** A print data answer: data is the record, or an array of records for dispatch data. */
    public static String data(String record) {
        return "{\"success\":true,\"data\":" + record + "}";
    }
}
