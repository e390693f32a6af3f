/*
 * Shows each PrintConfigBean as a checkbox labelled with its name. Each toggle is written straight
 * back to the bean's check field, and then the callback listener is told so the owner can react.
 */
package com.uc56.ucexpress.adpter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.PrintConfigBean;
import com.uc56.ucexpress.listener.ICallBackListener;

import java.util.List;

public class PrintConfigAdapter extends BaseQuickAdapter<PrintConfigBean,BaseViewHolder> {

    ICallBackListener callBackListener;


    public PrintConfigAdapter(List<PrintConfigBean> listBean){
        super(R.layout.layout_print_config,listBean);

    }

    public void setCallBackListener(ICallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintConfigBean item) {
        final PrintConfigBean config = item;
        CheckBox isSync = helper.getView(R.id.check_view);
        isSync.setText(config.name);
        // The listener is cleared before setChecked so that restoring a recycled checkbox does not
        // fire the previous row's listener and overwrite another bean.
        isSync.setOnCheckedChangeListener(null);
        isSync.setChecked(config.check);
        isSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                config.check = isChecked;
                // Called without a null check, so setCallBackListener has to be called before the
                // first toggle.
                callBackListener.onCallBack();
            }
        });
    }

}
