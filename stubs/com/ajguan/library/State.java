// Stand-in for State of the EasyRefreshLayout library (com.ajguan.library): where a pull-to-refresh stands.
package com.ajguan.library;

public enum State {
    RESET, PULL, REFRESHING, COMPLETE
}
