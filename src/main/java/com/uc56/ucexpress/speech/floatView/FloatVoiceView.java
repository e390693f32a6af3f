/*
 * Draws a translucent circle behind the layout's content, with a radius that grows with the voice
 * level the presenter sets. A full-size BGView is added as a child during construction, and
 * setLevelVoice stores the level and asks that child to redraw. Level 0 or below draws nothing.
 */
package com.uc56.ucexpress.speech.floatView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class FloatVoiceView extends RelativeLayout {

    private View bgView;
    private int levelVoice = 0;

    public FloatVoiceView(Context context) {
        super(context);
        initView();
    }

    public FloatVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FloatVoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * ARGB colour with a partial alpha byte, so the circle is drawn semi-transparent.
     */
    public static final int DEFAULT_BACKGROUND_COLOR = 0xC8EC7F0D;
    private void initView(){
        bgView = new BGView(getContext());
        // Added during construction, before any inflated children, so RelativeLayout draws it
        // beneath them.
        addView(bgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    public void setLevelVoice(int levelVoice){
        this.levelVoice = levelVoice;
        // postInvalidate may be called from any thread, which suits speech callbacks that arrive
        // off the UI thread.
        bgView.postInvalidate();
    }

    public class BGView extends View{

        public BGView(Context context) {
            super(context);
            initView();
        }

        public BGView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView();
        }

        public BGView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView();
        }

        public BGView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView();
        }

        private void initView() {
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        private Paint paint;

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            // The radius is width / 4 + (width / 20) × level. For a 300-px-wide view that is 75 +
            // 15 × level, so level 5 gives 150, which fills the view.
            int _width = measuredWidth / 4;
            int _height = measuredWidth / 20;

            // 音量越大，圆的半径越大
            if(levelVoice > 0){
                paint.setColor(DEFAULT_BACKGROUND_COLOR);
                canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, _width + (_height * levelVoice), paint);
            }



        }
    }
}
