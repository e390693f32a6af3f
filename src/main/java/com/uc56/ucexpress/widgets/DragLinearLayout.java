/*
 * LinearLayout that follows vertical finger drags, kept between a top margin and a bottom margin
 * measured from the height given to setScreenHeight. dispatchTouchEvent shifts the view with
 * offsetTopAndBottom while moving. On release it passes the event to children only when the finger
 * ended exactly where it started.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.uc56.ucexpress.util.DisplayUtil;

public class DragLinearLayout extends LinearLayout {
	Context  context;
	int screenHeight;
	int y50;//距离屏幕顶部距离
	int y100;//距离屏幕底部距离
	private int lastX;
	private int lastY;
	private float startX;
	private float startY;
	private boolean isMoveing;

	public DragLinearLayout(Context context) {
		this(context, null);
		init(context);
	}

	public DragLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(Context context) {
		this.context = context;
		y50 = DisplayUtil.dp2px(context, 70);
		y100 = DisplayUtil.dp2px(context, 100+20);
	}

	/**
	 * This must be set before dragging works. While it is 0, the bottom limit becomes negative, so
	 * every move is rejected and consumed.
	 */
	public void setScreenHeight(int height) {
		screenHeight = height;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN://按下事件
			lastX = x;
			lastY = y;
			isMoveing = false;
			startX = ev.getRawX();
			startY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE://移动事件
			// ev.getY() is local to this view, which moves with the finger, so lastY can stay at
			// the press value and ym remains the per-step offset.
			int ym = y - lastY;
			int desty = getTop() + ym;//实现上下移动
			// Example at density 3: y50 is 210 px, and with screenHeight 1920 the bottom limit is
			// 1920 - 360 = 1560. A move that would put the top outside this range is consumed
			// without moving the view.
			if (desty < y50 || desty > screenHeight - y100){//最顶端与最底端限制
				return true;
			}
			offsetTopAndBottom(ym);
			break;
		case MotionEvent.ACTION_UP://抬起事件
			// isMoveing becomes true only when the raw release point equals the raw press point
			// exactly; any shift, even one pixel, leaves it false.
			if (startX == ev.getRawX() && startY == ev.getRawY()){
                isMoveing = true;
            }
			break;
		}

		//MotionEvent.ACTION_UP 如果发生了拖动则不向下传递
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// After any movement the ACTION_UP is withheld from children, so a drag does not also
			// fire a child's click.
			if (isMoveing == false) {
				return false;
			}else {
				return super.dispatchTouchEvent(ev);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
