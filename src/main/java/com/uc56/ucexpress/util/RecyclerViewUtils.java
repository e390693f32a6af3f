/*
 * Sets a RecyclerView up as a vertical list. For a positive height it also adds a decoration that
 * reserves space under every row and paints a coloured bar in that space.
 */
package com.uc56.ucexpress.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewUtils {

    /**
     * A vertical list with dividers of dividerHeight px in the given colour between rows (none
     * for 0); nestedScroll sets nested scrolling.
     */
    public static void initVertical(Context context, RecyclerView recyclerView, final int dividerHeight, int colorRes, boolean nestedScroll) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(nestedScroll);
        // A zero or negative height adds no decoration, so there is neither space nor painting.
        if (dividerHeight <= 0) return;
        final Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, colorRes));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row, the last included, gets dividerHeight of space at its bottom, so the
                // list also ends with a divider.
                outRect.set(0, 0, 0, dividerHeight);
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                // Only attached children are drawn, so bars follow the rows on screen. Each bar
                // spans the width inside the horizontal padding and runs from the row's bottom
                // down dividerHeight px, so a row ending at 120 with height 2 gets a bar from 120
                // to 122.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                            child.getBottom() + dividerHeight, paint);
                }
            }
        });
    }
}
