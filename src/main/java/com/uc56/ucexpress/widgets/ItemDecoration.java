/*
 * Adds a fixed gap after every RecyclerView item and paints that gap with one Paint.
 * getItemOffsets reserves the space, and both onDraw and onDrawOver fill it. A vertical list gets
 * bars under its items, and any other orientation gets bars to the right of them. The paint stays
 * transparent until setColor is called.
 */
package com.uc56.ucexpress.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecoration extends RecyclerView.ItemDecoration {

    //mOrienation 主要用来区分方向
    private int mOrientation = LinearLayoutManager.VERTICAL;
    private int color = Color.TRANSPARENT;
    /**
     * Gap in pixels: 30 unless a constructor or setSize supplies another value.
     */
    private int mSize = 30;
    private Paint mPaint = new Paint();

    public ItemDecoration() {
        //初始化参数
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public ItemDecoration(int size) {
        this(size, LinearLayoutManager.VERTICAL);
    }

    public ItemDecoration(int size, int orientation) {
        // Runs the no-argument constructor first, so the paint exists before size and orientation
        // are overwritten.
        this();
        mSize = size;
        this.mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Space goes only below each item, e.g. size 30 gives outRect (0,0,0,30) for every
            // child, including the last.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A vertical list gets horizontal bars, so the helper names describe the bar's shape, not
        // the list direction.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void setColor(int color) {
        this.color = color;
        this.mPaint.setColor(color);
    }

    public void setSize(int mSize) {
        this.mSize = mSize;
    }


    /**
     * 只在竖直方向绘制
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        //如果需要最后也画的话 ，修改childCount-1 为childCount
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + mSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }

    }

    /**
     * 只在水平方向绘制
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts at the child's bottom plus its bottom margin and spans the padded
            // width, e.g. bottom 200, margin 10 and size 30 give 210 to 240.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }


}
