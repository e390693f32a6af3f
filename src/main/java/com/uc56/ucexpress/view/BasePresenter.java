/*
 * Base for presenters: construction registers the presenter with its view, and destroy clears
 * every Rx subscription stored under this presenter as tag.
 */
package com.uc56.ucexpress.view;

public abstract class BasePresenter {

    public BaseView baseView ;

    public BasePresenter(BaseView baseView) {
        baseView.addPresenter(this);
        this.baseView = baseView ;
    }

    public abstract void onNoNetwork();
    /**
     * 连接超时
     */
    public void onConnectTimeout(){

    }

    /**
     *
     * 退出页面，清空绑定
     */
    public void destroy(){
        // Call when the page closes so no pending request reaches a dead view.
        DisposableHolder.getDefault().clearDisposable(this);
    }
}
