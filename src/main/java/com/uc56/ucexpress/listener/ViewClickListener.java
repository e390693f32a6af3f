package com.uc56.ucexpress.listener;

/**
 * A click inside a list item: the clicked view's id (or a type) and the item.
 */
public interface ViewClickListener {
    void onClick(int id, Object object);
}
