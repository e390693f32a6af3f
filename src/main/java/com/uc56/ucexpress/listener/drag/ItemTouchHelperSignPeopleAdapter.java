/*
 * Callback for moving an item between positions or deleting one.
 */
package com.uc56.ucexpress.listener.drag;

public interface ItemTouchHelperSignPeopleAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDelete(int position);

}
