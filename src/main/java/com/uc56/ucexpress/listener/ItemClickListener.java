package com.uc56.ucexpress.listener;

import android.view.View;

/**
 * A click on a list item: the view, its position and the item.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position, Object object);
}
