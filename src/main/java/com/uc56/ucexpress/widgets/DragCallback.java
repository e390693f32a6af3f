/*
 * Forwards drag and swipe gestures from an ItemTouchHelper to a DragChangeListener as adapter
 * positions. Long-press dragging is on by default and can be toggled with setIsCanOpen. Swipe
 * directions are declared, but isItemViewSwipeEnabled returns false, so no swipe starts from
 * touch. A low move threshold makes reordering trigger early.
 */
package com.uc56.ucexpress.widgets;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.RelativeLayout;

public class DragCallback extends ItemTouchHelper.Callback{

    private DragChangeListener dragChangeListener;
    private Boolean isCanOpen = true;
    private RelativeLayout container;
    public DragCallback(DragChangeListener dragChangeListener, RelativeLayout container){
        this.dragChangeListener = dragChangeListener;
        this.container = container;
    }

    public void setIsCanOpen(Boolean isCanOpen) {
        this.isCanOpen = isCanOpen;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Read on each long press, so a change through setIsCanOpen applies to the next gesture.
        return isCanOpen;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed in all four directions, not only along one axis.
        int dragFlags = ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        int srcPosition = srcHolder.getAdapterPosition();
        int targetPosition = targetHolder.getAdapterPosition();
        dragChangeListener.onMove(srcPosition, targetPosition);
        // Returning true reports the move as done, so ItemTouchHelper treats the dragged item as
        // sitting at targetPosition from then on. The listener's data must therefore be reordered
        // to match.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        int position = viewHolder.getAdapterPosition();
        dragChangeListener.onSwipe(position);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        // A value of 0.1 means the dragged view only has to cover 10% of a neighbour before onMove
        // fires, compared with ItemTouchHelper's default of 0.5.
        return 0.1f;
    }
}
