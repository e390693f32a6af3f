// Stand-in for IRefreshHeader of the EasyRefreshLayout library (com.ajguan.library): the header view
// told of each step of a pull. Positions are how far (px) the content is pulled down; refreshPos is
// the header's height, past which a release refreshes.
package com.ajguan.library;

public interface IRefreshHeader {
    void reset();

    void pull();

    void refreshing();

    void onPositionChange(float currentPos, float refreshPos, float lastPos, boolean isTouch, State state);

    void complete();
}
