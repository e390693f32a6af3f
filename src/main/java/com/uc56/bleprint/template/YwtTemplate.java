package com.uc56.bleprint.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.bleprint.utils.StringUtil;
import com.uc56.bleprint.vendor.core.IPrinterInterface;
import com.uc56.lib.bean.PrintConfig;
import com.uc56.lib.constant.PrintConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * The waybill label: draws the server's layout (PrintConfig elements) with the values of
 * jsonPrintInfo, whose keys are the elements' express. Text and lines are placed at 8 dots a
 * template unit; lines are drawn last. With isFace the label is printed with its watermark.
 */
public class YwtTemplate extends BaseTemplate {

    public YwtTemplate(IPrinterInterface printer) {
        super(printer);
    }

    @Override
    protected void printBody(Context context, UceBillInfo uceBillInfo, JSONObject jsonPrintInfo, List<PrintConfig> printMappingData, boolean isFace) {
        printer.pageSetup(PAGE_WIDTH, PAGE_HEIGHT);
        List<PrintConfig> lines = new ArrayList<>();
        try {
            for (PrintConfig pc : printMappingData) {
                String key = pc.getExpress();
                boolean isBlack = PrintConstant.FONT_BG_COLOR_BLACK.equals(pc.getElementBgColor());
                switch (pc.getType()) {
                    case "label":
                        String text = key == null ? pc.getContent() : jsonPrintInfo.getString(key);
                        if (StringUtil.isNullEmpty(text)) {
                            break;
                        }
                        int size = Math.min(pc.getFont().getSize(), 9);
                        int fontStyle = PrintConstant.FONT_WEIRUANYAHEI.equals(pc.getFont().getName()) ? 1 : 0;
                        printer.drawTextWithWidth(pc.getPoint().getX() * 8, pc.getPoint().getY() * 8, (int) pc.getWidth() * 8,
                                pc.getHeight() * 8, text, size, pc.getRotate(), fontStyle, false, isBlack, key, isFace);
                        break;
                    case "line":
                        lines.add(pc);
                        break;
                    case "barcode":
                        String code = jsonPrintInfo.getString(key);
                        if (StringUtil.isNullEmpty(code)) {
                            break;
                        }
                        int x = pc.getPoint().getX();
                        int y = pc.getPoint().getY();
                        int height = Math.min(pc.getHeight(), 10);
                        printer.drawBarCode(x, y, code, 128, pc.getRotate() != 0, 3, height);
                        if (pc.getRotate() == 0) {
                            printer.drawText(x * 8, (y + height) * 8, code, 3, 0, 0, isBlack, false);
                        }
                        break;
                    case "image":
                        printer.drawGraphic(pc.getPoint().getX(), pc.getPoint().getY(), (int) pc.getWidth(), pc.getHeight(),
                                toBitmap(pc.getContent()));
                        break;
                    default:
                        break;
                }
            }
            for (PrintConfig l : lines) {
                int x = l.getPoint().getX();
                int y = Math.max(l.getPoint().getY(), 0);
                if (PrintConstant.DIRECTION_HORIZONTAL.equals(l.getDirection())) {
                    printer.drawLine(2, x * 8, y * 8, (int) (x + l.getLength()) * 8, y * 8, false);
                } else {
                    printer.drawLine(2, x * 8, y * 8, x * 8, (int) (y + l.getLength()) * 8, false);
                }
            }
        } catch (Exception e) {
            Log.e("portOpenHM", String.valueOf(e.getMessage()));
        }
        printer.print(0, 1);
    }

    /**
     * An image element's content is "prefix,base64".
     */
    private static Bitmap toBitmap(String content) {
        try {
            byte[] bytes = Base64.decode(content.split(",")[1], Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
