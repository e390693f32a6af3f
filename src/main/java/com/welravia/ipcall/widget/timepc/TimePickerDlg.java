/*
 * Wraps TimePickView in a bottom dialog with title, cancel and confirm texts, all configured
 * through TimePickerBuilder. The builder writes straight into the dialog's fields, and onCreate
 * applies them when the dialog is first shown, so builder calls have to come before show. Confirm
 * hands the picked Calendar to OnTimeSelectedListener, whose return value decides whether the
 * dialog closes.
 */
package com.welravia.ipcall.widget.timepc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.widget.dlg.BaseDialog;

import java.util.Calendar;

public class TimePickerDlg extends BaseDialog implements View.OnClickListener {
    private TimePickView mTpcContent;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvTitle;
    private String mCancelStr;
    private String mConfirmStr;
    private String mTitleStr;
    private OnTimeSelectedListener mListner;
    /**
     * Null unless the builder's style method was called; in that case setView falls back to a
     * default TimePickerStyle.
     */
    private TimePickerStyle mStyle;

    private TimePickerDlg(Context context) {
        // Defaults are the bottom animation theme, cancelable, not closed by touching outside, and
        // placed at the bottom.
        this(context, R.style.bottom_animation_dlg, true, false, Position.BOTTOM);
    }

    private TimePickerDlg(Context context, int theme, boolean cancelable, boolean canceledOnTouchOutside, Position position) {
        super(context, theme, cancelable, canceledOnTouchOutside, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timepc_dlg);
        mTpcContent = (TimePickView) findViewById(R.id.tpc_content);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        setView();
    }

    private void setView() {
        if (mStyle == null) {
            mStyle = new TimePickerStyle();
        }
        // The picker has not been measured yet at this point, so setStyle only stores the style,
        // and the picker builds its columns from it on its first measure.
        mTpcContent.setStyle(mStyle);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        // Each text is replaced only when the builder supplied it; otherwise the layout's own text
        // stays.
        if (mCancelStr != null) {
            mTvCancel.setText(mCancelStr);
        }
        if (mConfirmStr != null) {
            mTvConfirm.setText(mConfirmStr);
        }
        if (mTitleStr != null) {
            mTvTitle.setText(mTitleStr);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTvConfirm) {
            if (mListner != null) {
                // A listener that returns false keeps the dialog open, for example to reject a
                // date. With no listener, confirm simply closes the dialog.
                if (mListner.onConfirm(mTpcContent.getCurCalendar())) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else if (v == mTvCancel) {
            dismiss();
        }
    }

    public interface OnTimeSelectedListener {
        /**
         * 点击确定
         *
         * @param calendar calendar对象，代表选择的日期
         * @return 是否关闭时间选择dialog
         */
        boolean onConfirm(Calendar calendar);
    }

    /**
     * 日期选择dialog
     * 可链式调用
     */
    public static class TimePickerBuilder {
        private TimePickerDlg mTimePicker;

        /**
         * The constructors are private, so instances come only from the static with methods, which
         * create the dialog right away.
         */
        private TimePickerBuilder(Context context) {
            mTimePicker = new TimePickerDlg(context);
        }

        private TimePickerBuilder(Context context, int theme, boolean cancelable, boolean canceledOnTouchOutside, Position position) {
            mTimePicker = new TimePickerDlg(context, theme, cancelable, canceledOnTouchOutside, position);
        }

        public static TimePickerBuilder with(Context context) {
            return new TimePickerBuilder(context);
        }

        public static TimePickerBuilder with(Context context, int theme, boolean cancelable, boolean canceledOnTouchOutside, Position position) {
            return new TimePickerBuilder(context, theme, cancelable, canceledOnTouchOutside, position);
        }

        public TimePickerBuilder cancelStr(String cancelStr) {
            mTimePicker.mCancelStr = cancelStr;
            return this;
        }

        public TimePickerBuilder confirmStr(String confirmStr) {
            mTimePicker.mConfirmStr = confirmStr;
            return this;
        }

        public TimePickerBuilder titleStr(String titleStr) {
            mTimePicker.mTitleStr = titleStr;
            return this;
        }

        public TimePickerBuilder listener(OnTimeSelectedListener listener) {
            mTimePicker.mListner = listener;
            return this;
        }

        public TimePickerBuilder style(TimePickerStyle style) {
            mTimePicker.mStyle = style;
            return this;
        }

        /**
         * Ends the chain and returns nothing; the dialog's onCreate then reads the fields set by
         * the calls above.
         */
        public void show() {
            mTimePicker.show();
        }
    }
}
