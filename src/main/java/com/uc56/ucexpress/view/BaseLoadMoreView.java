package com.uc56.ucexpress.view;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

/**
 * The load-more row of the app's lists: the adapter library's plain row (a spinner while loading,
 * a retry text after a failure and an end text when there is no more).
 */
public class BaseLoadMoreView extends SimpleLoadMoreView {
}
