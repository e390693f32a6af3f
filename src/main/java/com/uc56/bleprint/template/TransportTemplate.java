/*
 * Prints a one-page excerpt of a shipping service agreement and sends it with print(0, 1). The
 * page holds a centred title, fixed clause paragraphs at hard-coded y positions, a QR code, the
 * bill code, and signature and date labels with two underlines. Layout differs only when the
 * printer is an IAYPrinter. The bill's creation time is passed through getPhoneZoneDate, which
 * parses it, shifts it from GMT to the device zone by raw offsets, and formats it back with the
 * same pattern.
 */
package com.uc56.bleprint.template;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.bleprint.vendor.aiyin.IAYPrinter;
import com.uc56.bleprint.vendor.core.IPrinterInterface;
import com.uc56.lib.bean.PrintConfig;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Describe 运送服务协议模板
 */
public class TransportTemplate extends BaseTemplate {
    private static String title = "运送服务协议（摘选）";

    private static String line1 = "第一条（实名制收寄）：";
    private static String line2 = "寄件人应在《快递运单》上真实、准确填写寄件人、收件人名称、地址、联系电话、货物名称和保价，如填写不实造成损失由寄件人承担。";
    private static String line3 = "第四条（赔偿标准）：";
    private static String line4 = "1）快递货物(易碎品除外)的价值在人民币1500元以内，寄件人无需购买保险。若快递货物发生丢失损毁、内件短少，将在1500元以内按照货物的价值或损毁、短少相关比例进行赔偿。";
    private static String line5 = "2）快递货物的价值在人民币1500元以上(易碎品除外)，建议寄件人购买保险。若快递货物发生丢失、损毁、内件短少，对于保价快件，将按货物保价金额或损毁、短少相关比例进行赔偿；对于未保价快件，按照快递服务费的三倍进行赔偿。";
    private static String line6 = "3）对于上述1）、2）款，在赔偿时寄件人均需提供相关价值证明，否则将不予赔偿。";
    private static String line7 = "第十条（争议处理）：";
    private static String line8 = "本服务产生的纠纷适用《邮政法》和快递行业的相关法律法规的规定，由有管辖权的法院处理。";
    private static String line9 = "特别注明：";
    private static String line10 = "由于本页面有限，本公司《运送服务协议》只摘选以上条款，其他条款请扫下方二维码关注示例官微进行阅读，阅读路径：寄件→我要寄件→《运送服务协议》。您的签名或寄件即表示您已理解并接受《运送服务协议》！";
    private static String line11 = "寄件人签名：";
    private static String line12 = "      日期：";
    private static String line13 = "    运单号：";
    private static final String WEIXINURL = "http://weixin.qq.com/r/example";

    public TransportTemplate(IPrinterInterface printer) {
        super(printer);
    }

    @Override
    protected void printBody(Context context, UceBillInfo billInfo, JSONObject orderItem, List<PrintConfig> headFootList, boolean isPrintRack) {
        // Each y below is the previous block's y plus its box height plus about five dots. For
        // example, 65 + 70 = 135 puts the next heading at 140, and 165 + 95 = 260 puts line5 at
        // 265. Changing one box height means moving every later y.
        printer.pageSetup(PAGE_WIDTH, PAGE_HEIGHT);
        //标题居中
        if(printer instanceof IAYPrinter){
            // The IAYPrinter path centres with the printer's own alignment at x 0. It must switch
            // back to left alignment afterwards, because every later drawText uses explicit left x
            // positions.
            printer.setCenter();
            printer.drawText(0, 10, title, 2, 0, 1, false, false);
            printer.setLeft();
        }else{
            //按标题长度计算左边距
            int leftSpace = (PAGE_WIDTH-countLenght(title)*12)/2;
            if(leftSpace<=0){
                leftSpace = 2;
            }
            printer.drawText(leftSpace+20, 10, title, 2, 0, 1, false, false);
        }
        printer.drawText(2, 40, line1, 2, 0, 0, false, false);
        printer.drawTextWithWidth(2, 65, 568, 70, line2, 2, 0, 0, false, false, "", false);
        printer.drawText(2, 140, line3, 2, 0, 0, false, false);
        printer.drawTextWithWidth(2, 165, 568, 95, line4, 2, 0, 0, false, false, "", false);
        printer.drawTextWithWidth(2, 265, 568, 120, line5, 2, 0, 0, false, false, "", false);
        printer.drawTextWithWidth(2, 390, 568, 45, line6, 2, 0, 0, false, false, "", false);
        printer.drawText(2, 440, line7, 2, 0, 0, false, false);
        printer.drawTextWithWidth(2, 465, 568, 45, line8, 2, 0, 0, false, false, "", false);
        printer.drawText(2, 515, line9, 2, 0, 1, false, false);
        printer.drawTextWithWidth(2, 542, 568, 95, line10, 2, 0, 0, false, false, "", false);
        //扫码二维码
        if(printer instanceof IAYPrinter){
            // Only the position and one size-like argument differ between the two printer families
            // (3 vs 1). The QR code's top edge lines up with the bill-code text at y 665.
            printer.drawQrCode(17, 670, WEIXINURL, 0, 3, 0);
        }else {
            printer.drawQrCode(17, 665, WEIXINURL, 0, 1, 0);
        }
        printer.drawText(182, 665, line13 + billInfo.getBillCode(), 2, 0, 1, false, false);
        printer.drawText(182, 720, line11, 2, 0, 1, false, false);
        printer.drawText(182, 772, line12, 2, 0, 1, false, false);
        // The date is drawn only when a creation time exists. It sits at y 755, between the
        // underline at 735 (under the signature label) and the one at 787 (under the date label).
        if (!TextUtils.isEmpty(billInfo.getCreateTime())) {
            String date = getPhoneZoneDate(billInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            printer.drawText(342, 755, date, 2, 0, 1, false, false);
        }
        //画两条横线
        printer.drawLine(1, 322, 735, 550, 735, false);
        printer.drawLine(1, 322, 787, 550, 787, false);
        //打印单据
        printer.print(0, 1);
    }


    /**
     * A parse failure yields null from getDate and changeTimeZone, so the result is then an empty
     * string rather than an exception.
     */
    public static String getPhoneZoneDate(String outGMTDate, String dataFormat) {
        Date date = getDate(outGMTDate, dataFormat);
        TimeZone currentTimeZone = TimeZone.getDefault();
        TimeZone outTimeZone = TimeZone.getTimeZone("GMT");
        date = changeTimeZone(date, outTimeZone, currentTimeZone);
        String new_date = getStringDate(date, dataFormat);
        return new_date;
    }


    /**
     * Replacing T and Z with spaces lets an ISO-style timestamp match a space-separated pattern
     * such as yyyy-MM-dd HH:mm:ss. DateFormat.parse stops where the pattern ends, so the trailing
     * space left by Z does not cause a failure. Empty input or a ParseException returns null.
     */
    public static Date getDate(String inDate, String format) {
        if (!TextUtils.isEmpty(inDate)) {
            DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            try {
                return dateFormat.parse(inDate.replace("T", " ").replace("Z", " "));
            } catch (ParseException e) {
            }
        }
        return null;
    }

    public static Date changeTimeZone(Date date, TimeZone outTimeZone, TimeZone currentTimeZone) {
        Date dateTmp = null;
        if (date != null) {
            // The string was parsed in the device zone, so the instant is moved by the zone gap.
            // With GMT at 0 and a device at UTC+8 (28,800,000 ms), timeOffset is -28,800,000. A
            // parsed 02:00 therefore becomes 10:00. Raw offsets ignore daylight saving.
            int timeOffset = outTimeZone.getRawOffset() - currentTimeZone.getRawOffset();
            dateTmp = new Date(date.getTime() - timeOffset);
        }
        return dateTmp;
    }

    public static String getStringDate(Date date, String format) {
        String strDate = null;
        if (date != null) {
            DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
            strDate = df.format(date);
        }
        // A null date produces an empty string, so callers can draw the result without a null
        // check.
        if (TextUtils.isEmpty(strDate)) {
            return "";
        }
        return strDate;
    }
}
