// Stand-in for the XRefreshView pull-to-refresh library (com.andview.refreshview), which no
// registry serves: what a header view given to XRefreshView.setCustomHeaderView is told, if it
// implements this, about the pull and the refresh.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    /** Back at rest (hidden). */
    void onStateNormal();

    /** Pulled far enough that letting go refreshes. */
    void onStateReady();

    void onStateRefreshing();

    /** The refresh has ended, well or not. */
    void onStateFinish(boolean success);

    /** The pull moved: percent of the header height shown (may pass 1), offset in pixels, change in pixels. */
    void onHeaderMove(double headerMovePercent, int offsetY, int deltaY);

    /** When the last successful refresh ended, in milliseconds. */
    void setRefreshTime(long lastRefreshTime);
}
