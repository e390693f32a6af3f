/*
 * Lists login accounts with company, department, name, login name and job, plus a radio icon
 * driven by isSelect and one button. The button reads as the current login for the logged-in
 * account and as delete otherwise. A tap remembers the row in removeItem and tells the listener;
 * the host then calls removeItem() to drop that row.
 */
package com.uc56.ucexpress.adpter.yimi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.mobile.AccountBean;
import com.uc56.ucexpress.listener.YmValueListener;

import java.util.List;

/**
 * 选择账号
 */

public class ChooseAccountAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {

    /**
     * Holds the last tapped account, even when it is the current login; removeItem() clears it.
     */
    public AccountBean removeItem;
    /**
     * Must be non-null, because every button tap calls it.
     */
    YmValueListener listener;

    public ChooseAccountAdapter(List<AccountBean> data, YmValueListener listener) {
        super(R.layout.item_choose_account, data);
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final AccountBean item) {
        helper.setText(R.id.item_company, item.getCompName());
        helper.setText(R.id.item_dept, item.getDeptName());
        helper.setText(R.id.item_name, item.getUserName());
        helper.setText(R.id.item_code, item.getLoginName());
        helper.setText(R.id.item_job, item.getJobName());

        TextView textView = helper.getView(R.id.item_button);
        ImageView imageView = helper.getView(R.id.item_image);

        if (item.isSelect()) {
            imageView.setImageResource(R.mipmap.ic_radio_check);
        } else {
            imageView.setImageResource(R.mipmap.ic_radio_check_no);
        }

        if (item.isLoginIng()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.orange_btn));
            textView.setText("当前登录");
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color333333));
            textView.setText("删除");
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeItem = item;
                if (removeItem.isLoginIng()) {
                    // Null tells the listener the tapped account is the current login; otherwise
                    // the listener gets the account id.
                    listener.onValue(null);
                } else {
                    listener.onValue(item.id);
                }
            }
        });

    }

    /**
     * Only meaningful after a button tap. With removeItem null, remove finds no account and the
     * list is only reset.
     */
    public void removeItem() {
        getData().remove(removeItem);
        removeItem = null;
        // Passes the same list back in to redraw it.
        setNewData(getData());
    }
}
