/*
 * Paints a translucent dark overlay with holes cut around screen regions, used as the backdrop of
 * the guide popups. Callers first add layers, each a shape type with a rectangle in overlay
 * coordinates, then invalidate. onDraw paints the dim once, then for every layer erases the shape
 * with a CLEAR paint and softens its edge with a gradient. The static helpers turn views into such
 * rectangles: they sum each ancestor's offset up to a given root and take the union of several
 * views.
 */
package com.uc56.ucexpress.dialog.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.thinkcore.utils.TScreenUtils;
import com.uc56.ucexpress.config.BMSApplication;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends View {

    /**
     * The first value is the overlay dim and the outer color of circle and top/bottom rectangle
     * gradients; the lighter second value is used only for the left and right rectangle bands.
     */
    public final static int DEFAULT_BACKGROUND_COLOR = 0x50000000;
    public final static int DEFAULT_BACKGROUND_COLOR2 = 0x1e000000;

    private Paint guidePaint;
    private List<Guidelayer> guideLayers = new ArrayList<>();

    public GuideView(Context context) {
        super(context);
        init();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        guidePaint.setStrokeWidth(0);

        // A software layer gives the view its own bitmap, so guidePaint's CLEAR erases only this
        // view's dim; setWillNotDraw(false) makes onDraw run.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no layers nothing is painted, leaving the view fully transparent rather than
        // dimmed.
        if(guideLayers.isEmpty()){
            return;
        }
        //背景色
        canvas.drawColor(DEFAULT_BACKGROUND_COLOR);
        //生成层级，并绘制显示
        Paint paint = null;
        try {
            paint = new Paint();
            paint.setAntiAlias(true);
            for (Guidelayer guideLayer : guideLayers){
                drawCanvas(canvas, guideLayer, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips a layer with no rectangle, as when getMaxRectByView returned null.
     */
    private void drawCanvas(Canvas canvas, Guidelayer guideLayer, Paint paint) {
        if(guideLayer == null || guideLayer.rect == null){
            return;
        }
        if(guideLayer.guideType == GuideType.CIRCLE){
            int w = guideLayer.rect.right - guideLayer.rect.left;
            int h = guideLayer.rect.bottom - guideLayer.rect.top;
            // Radius is half the larger side: a 100x60 rect gives r = 50 around its center.
            int r = w/2 >= h/2 ? w/2 : h/2;
            canvas.drawCircle(guideLayer.rect.centerX(), guideLayer.rect.centerY(), r, guidePaint);
            //渲染
            paint.setShader(new RadialGradient(guideLayer.rect.centerX(), guideLayer.rect.centerY(), r, new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, DEFAULT_BACKGROUND_COLOR}, null, Shader.TileMode.CLAMP));
            // The seven colors are spaced evenly from center to edge, so the ring stays clear up
            // to 5/6 of r and fades to the dim over the last sixth; with r = 50, the fade runs
            // from about 41.7 to 50 px.
            canvas.drawCircle(guideLayer.rect.centerX(), guideLayer.rect.centerY(), r, paint);

        }else if(guideLayer.guideType == GuideType.OVAL){
            canvas.drawOval(new RectF(guideLayer.rect), guidePaint);

        }else if(guideLayer.guideType == GuideType.RECTANGLE){
                // 透明矩形
                RectF rectF = new RectF(guideLayer.rect);
                canvas.drawRect(rectF, guidePaint);
                // Inner rect is inset 20 px per side, and the four 20 px bands between it and the
                // outer rect get gradients. For (100,100,300,200), the inner rect is
                // (120,120,280,180) and the top band runs y 100 to 120.
                Rect rect = new Rect(guideLayer.rect.left+20, guideLayer.rect.top+20, guideLayer.rect.right-20, guideLayer.rect.bottom-20);
                // 有颜色的透明矩形
                // 上
                RectF rectF3 = new RectF(rectF.left,rectF.top,rectF.right,rect.top+0);
                // Each band's gradient runs from its inner edge outward; with three evenly spaced
                // colors, the band stays clear for its inner half and reaches full color at the
                // outer edge. Corners are painted by both a horizontal and a vertical band.
                paint.setShader(new LinearGradient(rectF3.left,rectF3.bottom,rectF3.left,rectF3.top,new int[]{Color.TRANSPARENT,Color.TRANSPARENT,DEFAULT_BACKGROUND_COLOR},null,Shader.TileMode.CLAMP));
                canvas.drawRect(rectF3, paint);
                // 下
                RectF rectF2 = new RectF(rectF.left,rect.bottom+0,rectF.right,rectF.bottom);
                paint.setShader(new LinearGradient(rectF2.left,rectF2.top,rectF2.left,rectF2.bottom,new int[]{Color.TRANSPARENT,Color.TRANSPARENT,DEFAULT_BACKGROUND_COLOR},null,Shader.TileMode.CLAMP));
                canvas.drawRect(rectF2, paint);
                // 左
                RectF rectF5 = new RectF(rectF.left,rectF.top,rect.left+0,rectF.bottom);
                paint.setShader(new LinearGradient(rectF5.right,rectF5.top,rectF5.left,rectF5.top,new int[]{Color.TRANSPARENT,Color.TRANSPARENT,DEFAULT_BACKGROUND_COLOR2},null,Shader.TileMode.CLAMP));
                canvas.drawRect(rectF5, paint);
                // 右
                RectF rectF6 = new RectF(rect.right+0,rectF.top,rectF.right,rectF.bottom);
                paint.setShader(new LinearGradient(rectF6.left,rectF6.top,rectF6.right,rectF6.top,new int[]{Color.TRANSPARENT,Color.TRANSPARENT,DEFAULT_BACKGROUND_COLOR2},null,Shader.TileMode.CLAMP));
                canvas.drawRect(rectF6, paint);
        }
    }

    /**** public Mothed ****/
    public void addGuidelayer(GuideView.GuideType type, Rect rect){
        // Stores the rect as given, null included; no layer is ever removed, so each is drawn on
        // every later frame.
        Guidelayer guidelayer = new GuideView.Guidelayer();
        guidelayer.guideType = type;
        guidelayer.rect = rect;
        guideLayers.add(guidelayer);
    }

    /**
     * 作用：获得包含所有控件的最大矩形（已减去状态栏高度）
     */
    public static Rect getMaxRectByView(View rootView, View... childs){
        // A null root, a null array or no views gives null, which drawCanvas skips.
        if(rootView==null || childs ==null || childs.length<1){
            return null;
        }
        Rect firstRect = getLocationInView(rootView, childs[0]);
        int left = firstRect.left;
        int top = firstRect.top;
        int right = firstRect.right;
        int bottom = firstRect.bottom;

        for (int i = 1; i < childs.length; i++) {

            Rect childRect = getLocationInView(rootView, childs[i]);
            if(childRect.left < left){
                left = childRect.left;
            }
            if(childRect.top < top){
                top = childRect.top;
            }
            if(childRect.right > right){
                right = childRect.right;
            }
            if(childRect.bottom > bottom){
                bottom = childRect.bottom;
            }
        }
        // Top and bottom both move up by the status bar height read from the application; left and
        // right are unchanged.
        return new Rect(left, top-TScreenUtils.getStatusBarHeight(BMSApplication.sBMSApplication), right, bottom-TScreenUtils.getStatusBarHeight(BMSApplication.sBMSApplication));
    }

    /**
     * 得到控件在指定容器中的几何区域
     * @param parent 指定的容器
     * @param child 控件本身
     * @return 控件在容器上的矩型区域
     * @throws IllegalArgumentException 参数为空，或控件不在窗口中显示时
     */
    public static Rect getLocationInView(View parent, View child) {
        if(child == null || parent == null){
            throw new IllegalArgumentException("parent and child can not be null .");
        }

        Context context = child.getContext();
        Activity activity = null;
        // A context that is not an Activity leaves decorView null, so the walk then ends only at
        // parent.
        if (context instanceof Activity) {
            activity = ((Activity)context);
        }

        View decorView = null;
        if(activity != null){
            decorView = activity.getWindow().getDecorView();
        }
        Rect rect = new Rect();
        Rect tempRect = new Rect();

        if(child == parent){
            // Returns the child's hit rect, which is its bounds in its own parent.
            child.getHitRect(rect);
            return rect;
        }

        // 从控件本身向上逐级累加偏移
        View current = child;
        // Adds the hit-rect left and top of the child and each ancestor until parent or the decor
        // view is reached; those two are not added.
        while (true) {
            if(current == decorView || current == parent){
                break;
            }

            current.getHitRect(tempRect);
            if(current.getClass().equals("NoSaveStateFrameLayout")){//用户页//有误差，要优化
                //没有任何修改
            }else{
                //最终累加，左，上的距离
                rect.left += tempRect.left;
                rect.top += tempRect.top;
            }
            current = (View)current.getParent();

            // Reaching a view with no parent before parent or decor means the child is not under
            // them.
            if(current == null){//异常解决
                throw new IllegalArgumentException("the view is not showing in the window!");
            }
            // Hit rects ignore the parent's scroll, so the scroll of a ScrollView or
            // HorizontalScrollView above the current view is subtracted.
            if(current.getParent() instanceof ScrollView){
                int scrollY = ((ScrollView)current.getParent()).getScrollY();
                rect.top -= scrollY;
            }
            if(current.getParent() instanceof HorizontalScrollView){
                int scrollX = ((HorizontalScrollView)current.getParent()).getScrollX();
                rect.left -= scrollX;
            }
            //判断view是否还有父类
            if(current.getParent() != null){
                // When current's parent is a ViewPager, current jumps to the pager, so the page's
                // own offset inside the pager is never added.
                if(current.getParent() instanceof ViewPager){//兼容VP
                    current = (View)current.getParent();
                }
            }
        }
        // Size comes from the measured width and height, which are 0 before the child is measured.
        rect.right = rect.left + child.getMeasuredWidth();
        rect.bottom = rect.top + child.getMeasuredHeight();
        return rect;
    }

    /***
     * 作用：自定义图层
     */
    public class Guidelayer{
        /*** 透明方式  ****/
        private GuideType guideType = GuideType.CIRCLE;//默认圆形
        private Rect rect;
    }

    /**
     * CIRCLE and RECTANGLE holes get feathered edges in drawCanvas; OVAL gets a hard edge.
     */
    public enum GuideType{
        CIRCLE, //圆形
        OVAL,//椭圆
        RECTANGLE;//矩形
    }
}
