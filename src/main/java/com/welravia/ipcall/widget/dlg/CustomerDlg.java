/*
 * Confirm/cancel dialog whose title, message, button texts, button visibility, cancelability and
 * listener are written into fields by the nested builder and applied once in onCreate. Builder
 * calls therefore must happen before the dialog is first shown. Each button asks the listener
 * whether to close, and every dismissal is reported back through the listener.
 */
package com.welravia.ipcall.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welravia.ipcall.R;

/**
 * custom dialog, you can base class for your diff type dialog
 */
public class CustomerDlg extends BaseDialog implements View.OnClickListener{

    protected TextView mTvTitle;

    protected Button mBtnConfirm;

    protected Button mBtnCancel;

    protected TextView mTvContent;

    protected String mTitle;

    protected String mConfirm;

    protected String mCancel;

    protected String mContent;

    /**
     * Both buttons show unless turned off through the builder.
     */
    protected boolean mIsShowConfirm = true;

    protected boolean mIsShowCancel = true;

    protected boolean mIsCancelable = true;

    protected DlgListener mListener;

    public CustomerDlg(Context context) {
        // Uses the common dialog theme with the default BaseDialog layout options: no full-screen
        // sizing and theme gravity.
        super(context, R.style.ipcall_common_dlg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseDialog's override so the window sizing applies; initView must follow
        // because its lookups need the content installed.
        setContentView(R.layout.customer_dialog);
        initView();

        // Set without an empty check, so a null message leaves the content view blank, whereas
        // empty title and button texts below keep the layout's own text.
        mTvContent.setText(mContent);

        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mConfirm)) {
            mBtnConfirm.setText(mConfirm);
        }

        if (!TextUtils.isEmpty(mCancel)) {
            mBtnCancel.setText(mCancel);
        }

        if (mIsShowConfirm) {
            mBtnConfirm.setVisibility(View.VISIBLE);
        } else {
            mBtnConfirm.setVisibility(View.GONE);
        }

        if (mIsShowCancel) {
            mBtnCancel.setVisibility(View.VISIBLE);
        } else {
            mBtnCancel.setVisibility(View.GONE);
        }

        // Replacing the key listener drops BaseDialog's back-key dismissal, and
        // setCancelable(false) stops back and outside touches from cancelling.
        if (!mIsCancelable) {
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return false;
                }
            });
            setCancelable(false);
        }

        mBtnConfirm.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);

    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
    }


    @Override
    public void onClick(View view) {
        // With a listener, a button closes the dialog only when its callback returns true; without
        // one, either button always closes it.
        if (view == mBtnConfirm) {
            if (mListener != null) {
                if (mListener.onConfirm()) {
                    this.dismiss();
                }
            } else {
                this.dismiss();
            }
        } else if (view == mBtnCancel) {
            if (mListener != null) {
                if (mListener.onCancel()) {
                    this.dismiss();
                }
            } else {
                this.dismiss();
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /**
     * Wraps one dialog created up front; each setter writes into it directly, and build returns
     * that same instance every time.
     */
    public static class CustomerDlgBuilder {
        protected CustomerDlg mDlg;

        public CustomerDlgBuilder(Context context) {
            mDlg = new CustomerDlg(context);
        }

        public static CustomerDlgBuilder with(Context context) {
            return new CustomerDlgBuilder(context);
        }

        public CustomerDlgBuilder isCancelable(boolean isCancelable) {
            mDlg.mIsCancelable = isCancelable;
            return this;
        }

        public CustomerDlgBuilder title(String title) {
            mDlg.mTitle = title;
            return this;
        }

        public CustomerDlgBuilder content(String content) {
            mDlg.mContent = content;
            return this;
        }

        public CustomerDlgBuilder confirmTxt(String confirm) {
            mDlg.mConfirm = confirm;
            return this;
        }

        public CustomerDlgBuilder cancelTxt(String cancel) {
            mDlg.mCancel = cancel;
            return this;
        }

        public CustomerDlgBuilder showConfirm(boolean isShowConfirm) {
            mDlg.mIsShowConfirm = isShowConfirm;
            return this;
        }

        public CustomerDlgBuilder showCancel(boolean isShowCancel) {
            mDlg.mIsShowCancel = isShowCancel;
            return this;
        }


        public CustomerDlgBuilder listener(DlgListener listener) {
            mDlg.mListener = listener;
            return this;
        }

        public CustomerDlg build() {
            return mDlg;
        }

        /**
         * Shows the wrapped dialog without needing build; the first show triggers onCreate, which
         * reads the fields.
         */
        public void show() {
            mDlg.show();
        }
    }

    /**
     * onConfirm and onCancel return true to let the dialog close; onDismiss is optional and does
     * nothing by default.
     */
    public abstract static class DlgListener {
        public abstract boolean onConfirm();

        public abstract boolean onCancel();

        public void onDismiss() {
        }

    }
}
