/*
 * Contract for a pull-to-refresh header or footer that follows the pull offset, moves between
 * State values and reports its content size.
 */
package com.uc56.ucexpress.widgets.refresh;

public interface ILoadingLayout {

    public static enum State {
        NONE,
        RESET,//重置状态
        PULL_TO_REFRESH,//下拉刷新
        RELEASE_TO_REFRESH,//释放刷新
        REFRESHING,//刷新中
        @Deprecated
        LOADING,//加载中
        NO_MORE_DATA,//没有更多数据

    }

    public void onPull(float offset);

    public void setState(State state);


    public int getContentSize();

    public State getState();

}
