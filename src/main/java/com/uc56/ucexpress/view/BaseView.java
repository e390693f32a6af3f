/*
 * Callbacks a screen offers its presenters: progress, toasts and presenter registration.
 */
package com.uc56.ucexpress.view;

public interface BaseView {

    public void showProgress();
    public void hideProgress();
    public void showShortToast(String msg);
    public void addPresenter(BasePresenter presenter);
}
