package com.uc56.ucexpress.activitys.webView;

import java.util.List;

/**
 * The choices an H5 page offers (callPhoneItems).
 */
public class ItemsParams {
    private List<String> items;

    public List<String> getItems() {
        return items;
    }
}
