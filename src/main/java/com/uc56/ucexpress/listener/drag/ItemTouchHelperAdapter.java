/*
 * Callback telling an adapter to move an item between two positions.
 */
package com.uc56.ucexpress.listener.drag;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

}
