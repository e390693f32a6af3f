/*
 * Shows a closable dialog of calling tips, each line rendered with a highlighted phrase. The
 * constructor flag decides whether the third tip line is made visible. initView runs from
 * onCreate, so it must come after setContentView for findViewById to resolve the views.
 */
package com.welravia.ipcall.view.call;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.helper.TextHtmlHelper;
import com.welravia.ipcall.widget.dlg.BaseDialog;

public class CallPhoneTipsDlg extends BaseDialog {
    public static final String TAG = CallTypeChooseDlg.class.getSimpleName();
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private ImageView mIvClose;
    private boolean mIsHasSipLandLine;

    public CallPhoneTipsDlg(Context context,boolean isHasSipLandLine) {
        super(context, R.style.ipcall_common_dlg,true, false, Position.DEFAULT);
        mIsHasSipLandLine = isHasSipLandLine;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_call_phone_tips_dlg);
        setCancelable(true);
        initView();

    }


    public void initView() {
        mTv1 = findViewById(R.id.tv_1);
        mTv2 = findViewById(R.id.tv_2);
        mTv3 = findViewById(R.id.tv_3);
        // The third line is only switched to visible when the flag is true; otherwise it keeps
        // whatever visibility the layout gives it.
        if(mIsHasSipLandLine){
            mTv3.setVisibility(View.VISIBLE);
        }
        mIvClose = findViewById(R.id.iv_close);
        String text1 = mContext.getString(R.string.callphone_tips_first);
        String text2 = mContext.getString(R.string.callphone_tips_second);
        String text3 = mContext.getString(R.string.callphone_tips_three);
        String high1 = mContext.getString(R.string.callphone_tips_first_light);
        String high2 = mContext.getString(R.string.callphone_tips_second_light);
        String high3 = mContext.getString(R.string.callphone_tips_three_light);
        // Each line gets its full text with the matching highlight string coloured by
        // TextHtmlHelper; the third line is filled even when it stays hidden.
        TextHtmlHelper.showTextHighlight(mTv1, text1, high1, "#5E8EED");
        TextHtmlHelper.showTextHighlight(mTv2, text2, high2, "#5E8EED");
        TextHtmlHelper.showTextHighlight(mTv3, text3, high3, "#5E8EED");
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded so a close click on a dialog no longer showing does nothing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

}
