/*
 * Shows a plain list of names, one per row, by writing each string into the row's text view; there
 * is no click, swipe or drag handling. The constructor keeps in sortDatas the same list it passes
 * to the base adapter.
 */
package com.uc56.ucexpress.activitys.sign;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;

import java.util.ArrayList;
import java.util.List;

public class SignPeopleSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    protected CoreActivity coreActivity;
    protected Context context;
    private boolean mIsNeedClickBackground;
    private long lastClickTime = 0L;
    List<String> sortDatas = new ArrayList<>();

    public SignPeopleSelectAdapter(List<String> data) {
        super(R.layout.sign_people_select_item, data);
        sortDatas = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_sign_select, item);
    }

}
