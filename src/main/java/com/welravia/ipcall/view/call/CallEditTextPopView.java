/*
 * Shows a small copy and paste menu beside an input field and passes the chosen action to an
 * EditTextActionListener. The constructor builds the popup at once, so showAtLocation and dismiss
 * can be called right away; both work on the inner FixedPopupWindow, not on this PopupWindow
 * itself. Either button calls the listener if one is set and then closes the menu; copy also shows
 * a success toast.
 */
package com.welravia.ipcall.view.call;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.helper.PhoneDisplay;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.widget.FixedPopupWindow;

/**
 * 输入框弹出PopView
 */

public class CallEditTextPopView extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private FixedPopupWindow mPopupWindow;
    private View mView;
    private TextView mTvCopy;
    private TextView mTvPaste;
    private EditTextActionListener mListener;

    public CallEditTextPopView(Context context, EditTextActionListener listener) {
        this.mContext = context;
        this.mListener = listener;
        initView();
    }

    public void initView() {
        mView = LinearLayout.inflate(mContext, R.layout.view_call_edit_popview, null);
        mPopupWindow = new FixedPopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty bitmap background, together with setOutsideTouchable, lets a touch outside the
        // popup close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        mTvCopy = mView.findViewById(R.id.tv_copy);
        mTvPaste = mView.findViewById(R.id.tv_paste);
        mTvCopy.setOnClickListener(this);
        mTvPaste.setOnClickListener(this);
    }

    public void showAtLocation(View v) {
        // Anchors under the view, right-aligned and moved up by 125 dp, so the menu appears higher
        // than a plain drop-down would.
        mPopupWindow.showAsDropDown(v, 0, -PhoneDisplay.dp2px(125.0F), Gravity.RIGHT);
    }

    @Override
    public void dismiss() {
        mPopupWindow.dismiss();
    }


    @Override
    public void onClick(View v) {
        if (v == mTvPaste) {
            if (null != mListener) {
                mListener.paste();
            }
            dismiss();
        } else if (v == mTvCopy) {
            if (null != mListener) {
                mListener.copy();
            }
            // The toast shows even when no listener is set.
            ToastHelper.toast(R.string.copy_success);
            dismiss();
        }
    }


    /**
     * 输入框复制/粘贴操作侦听器
     */
    public interface EditTextActionListener {

        /**
         * Called when paste is tapped, before the menu closes.
         */
        void paste();

        /**
         * Called when copy is tapped, before the toast and dismissal.
         */
        void copy();
    }
}
