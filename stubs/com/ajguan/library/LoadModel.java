// Stand-in for LoadModel of the EasyRefreshLayout library (com.ajguan.library): the app turns the
// layout's own load-more off.
package com.ajguan.library;

public enum LoadModel {
    NONE
}
