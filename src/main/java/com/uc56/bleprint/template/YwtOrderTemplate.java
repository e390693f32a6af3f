/*
 * Renders an order label from a list of PrintConfig elements. The order data comes from the bill's
 * own JSON when present, otherwise from the passed-in object. Labels, barcodes and images are
 * drawn as the list is walked, while line elements are collected and drawn only afterwards. Any
 * failure during layout is logged and rethrown as IllegalStateException before print(0, 1) is
 * reached. stringToBitmap decodes the base64 part of an image element's content.
 */
package com.uc56.bleprint.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.bleprint.utils.StringUtil;
import com.uc56.bleprint.vendor.core.IPrinterInterface;
import com.uc56.lib.bean.PrintConfig;
import com.uc56.lib.constant.PrintConstant;
import com.uc56.lib.util.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class YwtOrderTemplate extends YwtTemplate {

    public YwtOrderTemplate(IPrinterInterface printer) {
        super(printer);
    }

    @Override
    protected void printBody(Context context, UceBillInfo billInfo, JSONObject orderItem, List<PrintConfig> headFootList, boolean isPrintRack) {
        //打印竖线和横线
        List<PrintConfig> line = new ArrayList<>();
        JSONObject jsonObject;
        // The bill's embedded order JSON takes precedence; the orderItem parameter is only the
        // fallback.
        if (billInfo.getOrderItem() != null) {
            jsonObject = billInfo.getOrderItem();
        } else {
            jsonObject = orderItem;
        }


        printer.pageSetup(PAGE_WIDTH, PAGE_HEIGHT);
        try {
            // Label and line coordinates from the config are multiplied by 8 before drawing. For
            // example, x 10 becomes 80. Barcode and image positions are passed without scaling.
            for (PrintConfig pc : headFootList) {
                switch (pc.getType()) {
                    case "label":
                        //打印文字
                        int size = pc.getFont().getSize();
                        if (size > 9) {
                            size = 9;
                        }
                        String text = "";
                        int x = pc.getPoint().getX();
                        String key = pc.getExpress();
                        // A label with no express key prints its fixed content. Otherwise the key
                        // is looked up in the order JSON, and a missing value leaves the text
                        // empty.
                        if (key == null) {
                            text = pc.getContent();
                        } else {
                            String value = GsonHelper.getStringForOrder(jsonObject, key);
                            if (value != null) {
                                text = value.replaceAll("M³", "M3");
                            }
                        }
                        // The text check rejects values that came back as the literal string
                        // "null".
                        if (text != null && !"null".equals(text)) {
                            //背景色是否为黑
                            boolean isBlack = pc.getElementBgColor() != null && pc.getElementBgColor().equals(PrintConstant.FONT_BG_COLOR_BLACK);
                            int fontStyle = pc.getFont().getName().equals(PrintConstant.FONT_WEIRUANYAHEI) ? 1 : 0;
                            // Serial numbers are forced to size 5, and the label is raised one
                            // unit by writing y - 1 back into the config's own point.
                            if ("serialNumber".equals(key)) {
                                size = 5;
                                pc.getPoint().setY(pc.getPoint().getY() - 1);
                            }
                            if ("consignName".equals(key) || "deliverTypeName".equals(key) || "packingSpecification".equals(key)) {
                                if (size > 6) {
                                    size = 6;
                                }
                            }
                            if ("destBizSource".equals(key)) {
                                fontStyle = 1;
                            }
                            printer.drawTextWithWidth(x * 8, pc.getPoint().getY() * 8, (int) pc.getWidth() * 8, pc.getHeight() * 8, text, size, pc.getRotate(), fontStyle, false, isBlack, key, false);
                        }
                        break;
                    case "line":
                        line.add(pc);
                        break;
                    case "barcode":
                        int x2 = pc.getPoint().getX();
                        int y2 = pc.getPoint().getY();
                        int size2 = pc.getFont().getSize();
                        double height = pc.getHeight();
                        String content = GsonHelper.getStringForOrder(jsonObject, pc.getExpress());
                        // A child-number barcode with no value falls back to the waybill number.
                        if ("childNo".equals(pc.getExpress()) && TextUtils.isEmpty(content)) {
                            content = GsonHelper.getStringForOrder(jsonObject, "waybillNo");
                        }
                        if (height > 10) {
                            height = 10;
                        }
                        // A rotation of 270 is treated like 90. Only zero versus non-zero reaches
                        // drawBarCode, as a boolean.
                        int orientation = pc.getRotate();
                        if (orientation == 270) {
                            orientation = 90;
                        }
                        if(!StringUtil.isNullEmpty(content)){
                            printer.drawBarCode(x2, y2, content, 128, orientation != 0, 3, (int)height);
                            boolean isBlack = pc.getElementBgColor() != null && pc.getElementBgColor().equals(PrintConstant.FONT_BG_COLOR_BLACK);
                            //仅横向条码在下方打印条码文字
                            if (orientation == 0) {
                                // Human-readable text goes just below a horizontal barcode, at (y2
                                // + height) * 8. For example, y2 20 and height 10 give y 240.
                                // Height is capped at 10, so the text never drops more than 80
                                // dots below the top.
                                printer.drawText(x2 * 8, (int) (y2 + height) * 8, content, 3, pc.getRotate(), 0, isBlack, false);
                            }
                        }
                        break;

                    case "image":
                        Bitmap bitmap = stringToBitmap(pc.getContent());
                        // The bitmap may be null if decoding failed; it is passed on unchanged.
                        printer.drawGraphic(pc.getPoint().getX(), pc.getPoint().getY(), (int) pc.getWidth(), pc.getHeight(), bitmap);
                        break;
                }
            }
            //打印横线竖线
            for (PrintConfig l : line) {
                int x3 = l.getPoint().getX();
                int y3 = l.getPoint().getY();
                double len = l.getLength();
                y3 = y3 < 0 ? 0 : y3;
                if (PrintConstant.DIRECTION_HORIZONTAL.equals(l.getDirection())) {
                    printer.drawLine(2, x3 * 8, y3 * 8, (int) (x3 + len) * 8, y3 * 8, false);
                } else {
                    printer.drawLine(2, x3 * 8, y3 * 8, x3 * 8, (int) (y3 + len) * 8, false);
                }
            }
        } catch (Exception e) {
            Log.e("portOpenHM", "printBody", e);
            // Wrapping the error stops the method before print, so no partial page is sent.
            throw new IllegalStateException("打印过程失败…", e);
        }


        printer.print(0, 1);
        Log.e("portOpenHM ", " printBody ");
    }

    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            // Only the text after the first comma is decoded, as in a data-URI prefix followed by
            // base64. Content with no comma, bad base64 or undecodable bytes yields null instead
            // of throwing.
            String substring = string.split(",")[1];
            byte[] bytes = Base64.decode(substring, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
