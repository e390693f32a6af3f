/*
 * Shows a message in a one-button dialog over the activity passed to the constructor. The title
 * and the negative and positive labels are empty, and the only labelled button is the confirm one.
 */
package com.uc56.ucexpress.presenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

public class OtherPresenter extends BasePresenter {
    private CoreActivity mBaseActivity;
    public OtherPresenter(CoreActivity baseActivity){
        this.mBaseActivity = baseActivity;
    }

    public void show(String msg){
        CustomDialog alertDialog = new CustomDialog(new CustomBuilder(mBaseActivity)
                .title("")
                .content(msg)
                .negativeText("")
                .positiveText("")
                .neutralText(R.string.confirm)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    // The confirm button's handler does nothing, so the click does no work of its
                    // own beyond any closing the dialog library does.
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                }));
        alertDialog.show();
    }
}
