/*
 * Receives adapter positions from DragCallback when an item is moved or swiped.
 */
package com.uc56.ucexpress.widgets;

public interface DragChangeListener {
    void onMove(int srcPsi, int targetPsi);
    void onSwipe(int srcPsi);
}
