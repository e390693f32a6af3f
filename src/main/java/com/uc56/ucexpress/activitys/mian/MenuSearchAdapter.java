/*
 * Shows each searchable menu as a row with its name, icon and alias tags, and opens the menu when
 * the row is tapped. The host must be a CoreActivity, because mContext is cast to Activity to
 * inflate tags and to CoreActivity to navigate. On each tap an optional listener runs before
 * navigation.
 */
package com.uc56.ucexpress.activitys.mian;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.PicturePathUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MenuSearchAdapter extends BaseQuickAdapter<PrivilegeBean, BaseViewHolder> {

    ICallBackListener listener;
    MainOperateUtils mainOperateUtils = new MainOperateUtils();

    public MenuSearchAdapter() {
        super(R.layout.adapter_menu_search);

    }


    public void setListener(ICallBackListener listener) {
        this.listener = listener;
    }




    @Override
    protected void convert(BaseViewHolder helper, final PrivilegeBean item) {

        helper.setText(R.id.app_name, item.privilegeName);

        TagFlowLayout mFlowLayout = helper.getView(R.id.id_flowlayout);

        // An empty iconCls falls back to a built-in icon; otherwise the picture path built from it
        // is loaded with Glide.
        if (!TextUtils.isEmpty(item.iconCls)) {
            ImageView iv = helper.getView(R.id.iv_icon);
            String iconurl = PicturePathUtil.getPicturePath(item.iconCls);
            Glide.with(mContext).load(iconurl).into(iv);
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_refresh);
        }

        String aliases = item.aliases;
        // Rows are recycled, so visibility is set in both branches; otherwise a row without
        // aliases could show an earlier row's tags.
        if (StringUtil.isNullEmpty(aliases)) {
            mFlowLayout.setVisibility(View.GONE);
        }else {
            mFlowLayout.setVisibility(View.VISIBLE);

            // Aliases are comma-separated, so "a,b" gives two tags.
            String[] tarray = aliases.split(",");

            mFlowLayout.setAdapter(new TagAdapter<String>(tarray) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) ((Activity)mContext).getLayoutInflater().inflate(R.layout.tv_flow_menu,
                            mFlowLayout, false);
                    // Alias tags show at most four characters plus an ellipsis, so "abcdef" shows
                    // as "abcd...".
                    tv.setText(s.length() > 4 ? s.substring(0, 4) + "..." : s);
                    return tv;
                }
            });
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs first so the activity can report the search before the menu
                // opens.
                if (listener != null) {
                    listener.onCallBack();
                }

                mainOperateUtils.mutualJumpOpenActivity(item, (CoreActivity) mContext, null);

            }
        });



    }


}
