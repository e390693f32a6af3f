/*
 * Renders a print job onto an off-screen white bitmap as wide as the printer head, then hands the
 * used part to bluetoothUtils to save it or turn it into printer bytes. Callers first run init (or
 * initCanvas and initPaint), set paint attributes, and then call the draw methods. Each draw
 * method raises length to the lowest y it reached, and getCanvasImage crops the bitmap to that
 * length. The shared paint carries font and stroke settings between calls, and currentY carries
 * the last wrapped-text baseline from one drawText(int,int,String) call to the next.
 */
package com.jalvabex.android_sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.jalvabex.android_sdk.util.bluetoothUtils;

import java.util.Locale;

public class PrintGraphics {
    private Canvas canvas = null;
    public Paint paint = null;
    private Bitmap bitmap = null;
    /**
     * Largest y reached by any drawing so far; for text this is the baseline, so descenders below
     * it are not counted when cropping.
     */
    private float length = 0;
    /**
     * Baseline of the last line drawn by the wrapping drawText; it persists between calls.
     */
    private float currentY;
    private boolean textAlignRight ;
    private boolean useSplit ;
    private int width;

    /*   true:  允许换行
         一行内容超过纸张width,是否允许换行
    */
    private boolean textExceedNewLine = true;

    //分割字符串
    private String splitStr =" ";

    public int getLength() {
        return (int) length;
    }
    public int getWidth(){
        return width;
    }

    public void initCanvas(int width) {
        // Height is five times the width, e.g. 384 gives 1920 rows, which also caps how much
        // getCanvasImage can return.
        bitmap = Bitmap.createBitmap(width, width * 5, Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bitmap);
        // Starts white so any area not drawn on stays blank in the output.
        canvas.drawColor(Color.WHITE);
        this.width=width;
    }

    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        // Stroke style makes rectangles and ovals outline only; paint stays null until this runs,
        // so it must precede any draw or font call.
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Picks the canvas width by model: M31 and ML31 get 576, every other type 384, then builds a
     * fresh paint.
     */
    public void init(PrinterType type) {
        //M31,ML31默认宽度576
        if(type == PrinterType.M31||type == PrinterType.ML31){
            initCanvas(576);
        }
        else{
            initCanvas(384);
        }
        initPaint();
    }

    /**
     * Overwrites every font attribute of paint from FP, so earlier settings are not kept; a null
     * or failing typeface falls back to Typeface.DEFAULT.
     */
    public void setFontProperty(FontProperty FP) {
        // 字体类型
        if (FP.sFace != null) {
            try{
                paint.setTypeface(FP.sFace);
            }catch (Exception e){
                paint.setTypeface(Typeface.DEFAULT);
            }
        }
        else{
            paint.setTypeface(Typeface.DEFAULT);
        }
        // 加粗
        if (FP.bBold) {
            paint.setFakeBoldText(true);
        } else {
            paint.setFakeBoldText(false);
        }
        // 斜体
        if (FP.bItalic) {
            // A skew of -0.5 leans glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.5f);
        } else {
            paint.setTextSkewX(0.0f);
        }
        // 下划线
        if (FP.bUnderLine) {
            paint.setUnderlineText(true);
        } else {
            paint.setUnderlineText(false);
        }
        // 删除线
        if (FP.bStrikeout) {
            paint.setStrikeThruText(true);
        } else {
            paint.setStrikeThruText(false);
        }
        // 字体大小
        paint.setTextSize(FP.iSize);
    }

    /**
     * 设置线宽
     *
     * @param f
     */
    public void setLineWidth(float f) {
        paint.setStrokeWidth(f);
    }
    /**
     * 设置文字大小
     * @param size
     */
    public void setTextSize(int size) {
        paint.setTextSize(size);
    }

    /**
     * 设置文字是否斜体
     * @param isItalic
     */
    public void setItalic(boolean isItalic) {
        if (isItalic) {
            paint.setTextSkewX(-0.5f);
        } else {
            paint.setTextSkewX(0.0f);
        }
    }
    /**
     * 设置删除线
     */
    public void setStrikeThruText(boolean isOn) {
        paint.setStrikeThruText(isOn);
    }

    /**
     * 设置下划线
     *
     * @param isOn
     */
    public void setUnderlineText(boolean isOn) {
        paint.setUnderlineText(isOn);
    }

    /**
     * 设置粗体
     *
     * @param isOn
     */
    public void setFakeBoldText(boolean isOn) {
        paint.setFakeBoldText(isOn);
    }

    /**
     * Draws at baseline y with no wrapping or alignment, and extends length to y.
     */
    public void drawText(float x, float y, String str) {
        canvas.drawText(str, x, y, paint);
        length = length < y ? y : length;
    }

    /**
     * 绘制多行文字
     *
     * @param x      起点x
     * @param y      起点y
     * @param str    绘制字符串
     */
    public void drawText(int x, int y, String str) {
        //要画上前一排文字预留的高度
        currentY+=getFontHeight();
        //最大绘制范围
        int maxW = width - x;
        // Wraps str into lines no wider than width minus x, each one font height below the last,
        // starting at baseline y; with textAlignRight each line's right edge lands on width, e.g.
        // width 384, x 10 and a 100-px line start it at 284.
        float textWidth = getTextWidth(str);

        int crrMaxW =maxW;
        if (textExceedNewLine) {

            //循环判断余下字符串是否大于0,有则继续换行绘制
            while (true) {
                //字符串有效绘制位置
                int validateLength = getValidStringPos(str, crrMaxW);
                // Stops when nothing is left or no prefix fits; a position of 0 from
                // getValidStringPos also ends the loop, leaving the rest undrawn.
                if (validateLength > 0 && textWidth > 0) {
                    String subString = str.substring(0, validateLength);
                    if (textAlignRight) {
                        float subWidth = getTextWidth(subString);
                        float startX = x + (maxW - subWidth);
                        canvas.drawText(subString, startX, y , paint);
                    } else {
                        canvas.drawText(subString, x, y, paint);
                    }

                    //截取已绘制部分，余下字符串进行下次一绘制
                    str = str.substring(validateLength, str.length());
                    //余下绘制宽度：余下字符串的宽度
                    textWidth = getTextWidth(str);
                    //下一行的起点y
                    y += (int) getFontHeight();
                    currentY = y;

                } else {
                    break;
                }
            }
            // Takes back the font height added after the last line, so currentY is that line's
            // baseline; if nothing was drawn, this undoes the increment at the top.
            currentY-=getFontHeight();
        } else {
            // Without wrapping, the whole string goes on one line and may run past the canvas
            // edge.
            if (textAlignRight) {
                float startX = x + (maxW - textWidth);
                canvas.drawText(str, startX, y, paint);
            } else {
                canvas.drawText(str, x, y, paint);
            }
        }
        // length follows currentY rather than y, so in the non-wrapping branch it grows by the
        // font height added at the top.
        length = length < currentY ? currentY : length;
    }

    /**
     * 算出指定字体全部大小
     */
    private float getFontHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ceiling of descent minus ascent (ascent is negative), e.g. ascent -18.5 and descent 4.9
        // give 24.
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * 获取指定字符串总长度
     *
     * @param str 字符串
     * @return 字符串长度
     */
    private float getTextWidth(String str) {
        return paint.measureText(str);
    }

    /**
     * Returns how many leading chars of str fit within maxW pixels. Each pass cuts str to a length
     * in proportion to maxW over its width, e.g. 20 chars at 400 px with maxW 300 become 15; if
     * those fit, it returns 15, or, when useSplit is set and the prefix holds splitStr, the index
     * of its last occurrence so the break falls before that separator. If the cut still overflows,
     * it repeats on the shorter string.
     */
    private int getValidStringPos(String str, int maxW) {
        float textWidth = getTextWidth(str);
        while (textWidth > 0 && textWidth > maxW) {
            int index = (int) ((str.length() * maxW) / textWidth);
            str = str.substring(0, index);
            textWidth = getTextWidth(str);
            if (textWidth <= maxW) {
                //按分割字符截断
                return useSplit && str.contains(splitStr) ? str.lastIndexOf(splitStr) : index;
            }
        }
        // Reached only when str fits from the start, including the empty string, which gives 0.
        return str.length();
    }

    /**
     * 设置文本右对齐
     *
     * @param isTextR
     */
    public void setTextAlignRight(boolean isTextR) {
        textAlignRight = isTextR;
    }

    /**
     * 画线
     *
     * @param startX
     * @param startY
     * @param stopX
     * @param stopY
     */
    public void drawLine(float startX, float startY, float stopX, float stopY) {
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        // Only the lower endpoint counts; stroke width below it is not added.
        float f = startY > stopY ? startY : stopY;
        length = length < f ? f : length;
    }

    /**
     * 画矩形
     *
     * @param startX
     * @param startY
     * @param stopX
     * @param stopY
     */
    public void drawRectangle(float startX, float startY, float stopX, float stopY) {
        canvas.drawRect(startX, startY, stopX, stopY, paint);
        float f = startY > stopY ? startY : stopY;
        length = length < f ? f : length;
    }

    /**
     * 画圆
     *
     * @param Left
     * @param Top
     * @param Right
     * @param Bottom
     */
    public void drawEllips(float Left, float Top, float Right, float Bottom) {
        RectF oval = new RectF(Left, Top, Right, Bottom);
        canvas.drawOval(oval, paint);
        // The lower edge of the bounding box extends length.
        float f = Top > Bottom ? Top : Bottom;
        length = length < f ? f : length;
    }
    // 记录打印图片的宽度

    int intPicWidth = 0;

    /**
     * 画图片
     *
     * @param startX
     * @param startY
     * @param picturePath 绝对路径
     */
    public void drawImage(float startX, float startY, String picturePath) {
        // Exceptions here are printed and swallowed, so the caller gets no failure signal; length
        // and intPicWidth change only after drawBitmap returns.
        try {
            Bitmap mPBitmap = BitmapFactory.decodeFile(picturePath);
            canvas.drawBitmap(mPBitmap, startX, startY, null);
            // Extends length to the image bottom, e.g. a 200-row image at y 50 makes it at least
            // 250.
            length = length < mPBitmap.getHeight() + startY ? mPBitmap.getHeight() + startY : length;
            this.intPicWidth = mPBitmap.getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 画图片
     *
     * @param startX
     * @param startY
     * @param resID
     */
    public void drawImage(float startX, float startY, Context ctx, int resID) {
        try {
            Bitmap mPBitmap = BitmapFactory.decodeResource(ctx.getResources(), resID);
            canvas.drawBitmap(mPBitmap, startX, startY, null);
            length = length < mPBitmap.getHeight() + startY ? mPBitmap.getHeight() + startY : length;
            this.intPicWidth = mPBitmap.getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 画图片
     *
     * @param startX
     * @param startY
     * @param bitmap
     */
    public void drawImage(float startX, float startY, Bitmap bitmap) {
        try {
            canvas.drawBitmap(bitmap, startX, startY, null);
            length = length < bitmap.getHeight() + startY ? bitmap.getHeight() + startY : length;
            this.intPicWidth = bitmap.getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 保存打印图片
     *
     * @param filepath
     * @return 保存是否成功
     */
    public int saveCanvasImage(String filepath) {
        // Saves the cropped image through bluetoothUtils and returns its result code.
        return bluetoothUtils.printBitmap2File(getCanvasImage(), filepath);
    }

    public Bitmap getCanvasImage() {
        // The height is kept between one row and the bitmap height, so an empty canvas gives one row.
        return Bitmap.createBitmap(bitmap, 0, 0, width, Math.max(1, Math.min(getLength(), bitmap.getHeight())));
    }

    @Deprecated
    public void printPng() {
        saveCanvasImage("/sdcard/0.png");
    }

    @Deprecated
    public byte[] printDraw() {
        return bluetoothUtils.bitmap2PrinterBytes(getCanvasImage(), 0);
    }

    /**
     * 获取打印的图片字节流数据
     *
     * @return
     */
    @Deprecated
    public byte[] printDrawDot() {
        return bluetoothUtils.bitmap2PrinterBytesDot(getCanvasImage(), 1, 0);
    }

    /**
     *获取设置字号的文字宽度
     */
    public float getCharacterWidth(int textSize){
        // Switches paint to textSize only long enough to read its font spacing, then restores the
        // caller's size.
        float originalTextSize=paint.getTextSize();
        paint.setTextSize(textSize);
        float fontWidth=paint.getFontSpacing();
        paint.setTextSize(originalTextSize);

        String language = Locale.getDefault().getLanguage();
        //全角切换
        if (!language.equals("ja") && !language.equals("ko") && !language.equals("zh")) {
            fontWidth=fontWidth/2;
        }
        return fontWidth;
    }
}
