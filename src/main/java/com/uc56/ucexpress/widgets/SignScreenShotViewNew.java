/*
 * Draws a sign-receipt layout onto a Canvas from a list of PrintConfig elements and a JSON record,
 * multiplying every template coordinate by scale. Callers must call setPrintData before the view
 * draws, and may call setSignImg to supply a signature bitmap. During draw, printBody walks the
 * layout first: labels are drawn at once, lines are collected and drawn after the loop, and
 * barcode or signer labels record pixel positions. draw then uses those positions to place a
 * one-dimensional code for waybillNo and the signature bitmap.
 */
package com.uc56.ucexpress.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.WriterException;
import com.uc56.lib.bean.PrintConfig;
import com.uc56.lib.constant.PrintConstant;
import com.uc56.scancore.zxing.QRCodeEncoder;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.widgets.print.LineCtl;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用canvas进行布局界面截屏
 *
 */
public class SignScreenShotViewNew extends View {

    private int scale = 14;//图形放大系数

    private List<PrintConfig> layout;//模板数据


    private JSONObject jsonData;//打印数据
    private String  waybillNo;


    LineCtl lineCtl = new LineCtl();

    String signName = "签收人";

    /**
     * Both stay 0 until an unrotated barcode element is seen, and draw skips the code while either
     * is 0.
     */
    int barX;//条码XY坐标
    int barY;//条码XY坐标
    int imageX;//签收图片像坐标
    int imageY;//签收图片像坐标
    Bitmap bitmap;//签收图片

    public SignScreenShotViewNew(CoreActivity context, int type) {
        super(context);
        // Integer division gives pixels per template unit, e.g. 1050 gives 14 and 600 gives 8;
        // values below 75 give 0.
        this.scale = type / 75;
    }



    public void setPrintData(JSONObject jsonData, List<PrintConfig> layout){
        this.jsonData = jsonData;
        this.layout = layout;
    }

    public void setSignImg(Bitmap signImg){
        // A null image keeps any bitmap set earlier; otherwise the image is stretched to 110×110
        // pixels without keeping its aspect ratio.
        if(signImg != null){
            bitmap =   zoomImage(signImg,110,110);
        }
    }

    /***
     * 图片的缩放方法
     *
     * @param bgimage   ：源图片资源
     * @param newWidth  ：缩放后宽度
     * @param newHeight ：缩放后高度
     * @return 缩放后的图片
     */
    public  Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                  double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Each axis gets its own factor, e.g. a 220×440 source gives 0.5 and 0.25, producing
        // 110×110.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        //*******打印内容start********
        printBody(canvas);
        // Runs after printBody so barX/barY and imageX/imageY already hold this layout's
        // positions; the code is always encoded from waybillNo, not from the barcode element's
        // express field.
        waybillNo = jsonData.getString("waybillNo");
        try {
            if(barX !=0 && barY != 0){
                Bitmap bitmap1= QRCodeEncoder.CreateOneDCode(waybillNo);
                canvas.drawBitmap(bitmap1, barX, barY, lineCtl.mPaint);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if(bitmap != null){
            canvas.drawBitmap(bitmap, imageX, imageY, lineCtl.mPaint);
        }
    }


    protected void printBody(Canvas canvas) {
        try {
            List<PrintConfig> xyList = new ArrayList<>();
            for(PrintConfig printConfig : layout){
               String type = printConfig.getType();
                // A null type makes the switch throw, and the catch at the end then stops drawing
                // the remaining elements.
                switch (type){
                    case "barcode":{
                            int xValue = printConfig.getPoint().getX();
                            int yValue = printConfig.getPoint().getY();
                            int fontScale = printConfig.getFont().getSize();
                            int height = printConfig.getHeight();
                            String barcode =  jsonData.getString(printConfig.getExpress());
                            if("childNo".equals(printConfig.getExpress()) && TextUtils.isEmpty(barcode)){
                                //因为拆分单会跳过拆分单号  直接返回的waybillNo
                                barcode = jsonData.getString("waybillNo");
                            }
                            int rotate = printConfig.getRotate();
                            // Rotation 270 is treated as 90, and only an unrotated barcode records
                            // its position; for any other angle barX/barY keep earlier values.
                            if(rotate==270){
                                rotate=90;
                            }
                            if(rotate==0){
                                barX = xValue * scale;
                                barY = yValue * scale;
                            }
                        }
                        break;
                    case "label":{
                        int fontScale = printConfig.getFont().getSize();
                        // Font size is capped at 9 template units; the same value also offsets the
                        // baseline and the signature position below the element's y.
                        if(fontScale > 9){
                            fontScale = 9;
                        }
                        int x = printConfig.getPoint().getX();
                        String content = "";
                        String express = printConfig.getExpress();
                        // Without an express key the template's fixed content is shown; with one,
                        // the JSON value is used with M³ rewritten as M3, and a missing value
                        // leaves an empty string.
                        if(express == null){
                            content = printConfig.getContent();
                        }else {                   String temp = jsonData.getString(express);
                            if(temp != null){
                                content = temp.replaceAll("M³", "M3");
                            }
                        }

                        if(content != null && !"null".equals(content)){
                            if(content.contains(signName)){
                                // The signature is anchored at the label position shifted by the
                                // font size, e.g. x 10, y 40, size 9, scale 14 gives (266, 686).
                                imageX = (x + fontScale) * scale;
                                imageY = (printConfig.getPoint().getY() + fontScale) * scale;
                            }
                            // 黑底与字体样式暂不绘制
                            if(printConfig.getElementBgColor() != null && printConfig.getElementBgColor().equals(PrintConstant.FONT_BG_COLOR_BLACK)){

                            }
                            if(printConfig.getFont().getName().equals(PrintConstant.FONT_WEIRUANYAHEI)){

                            }
                            lineCtl.setTextSize(fontScale );
                            canvas.drawText(content, x * scale, (printConfig.getPoint().getY() + fontScale) * scale, lineCtl.mPaint);
                        }
                    }
                        break;
                    case "line":{
                        // Lines are deferred and drawn after every label and barcode has been
                        // processed.
                        xyList.add(printConfig);
                        }
                        break;
                }
            }
            //循环添加线条
            for (PrintConfig config : xyList) {
                //坐标
                int xValue = config.getPoint().getX();
                int yValue = config.getPoint().getY();
                //结束的偏移量
                double length = config.getLength();
                //重置
                if(yValue < 0){
                    yValue = 0;
                }
                // Any direction other than horizontal is drawn as a vertical line of the same
                // length.
                if (PrintConstant.DIRECTION_HORIZONTAL.equals(config.getDirection())) {
                    //横线
                    canvas.drawLine(xValue * scale, yValue*scale, (int) ( xValue + length ) * scale, yValue * scale, lineCtl.mPaint);
                } else {
                    //竖线
                    canvas.drawLine(xValue * scale, yValue*scale, xValue * scale, (int) ( yValue + length ) * scale, lineCtl.mPaint);
                }
            }
        } catch (Exception e) {
            // 绘制出错时停止绘制
        }
    }


    public void release(){

    }
}
