/*
 * Renders the company/branch tree and turns a tap into the host activity's result. View type 0
 * rows are CompanyItem headers using layout_signer_item; type 1 rows are DeptItem branches using
 * layout_signer_item1. Tapping a branch, or a company with no branches, puts the item under
 * "pick_item", sets RESULT_OK and finishes the activity. A branch tap also puts its code under
 * "dept_code". Tapping a company that has branches expands it.
 */
package com.uc56.ucexpress.activitys.online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.online.beans.CompanyItem;
import com.uc56.ucexpress.activitys.online.beans.DeptItem;

import java.util.ArrayList;

public class SelectDataAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Host activity, used from row clicks to set the result and finish.
     */
    CoreActivity mContext;

    public static final int TYPE_HAVE_CHILD = 0;
    public static final String Result_Pick = "pick_item";
    public static final String DEPT_CODE = "dept_code";

    public SelectDataAdapter(ArrayList<MultiItemEntity> data, CoreActivity context) {
        super(data);
        mContext = context;
        addItemType(TYPE_HAVE_CHILD, R.layout.layout_signer_item);
        addItemType(1, R.layout.layout_signer_item1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity entity) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // Any non-zero view type is treated as a branch row and cast to DeptItem.
        if (helper.getItemViewType() != 0) {
            DeptItem branchItem = (DeptItem) entity;
            tv_name.setText(branchItem.getBranchName());
        } else {
            CompanyItem item = (CompanyItem) entity;
            tv_name.setText(item.getCpName());
        }
        // The listener re-reads the view type at click time and casts the entity captured at bind
        // time.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (helper.getItemViewType() != 0) {
                    DeptItem item = (DeptItem) entity;
                    Intent intent = new Intent();
                    intent.putExtra(Result_Pick, item);
                    intent.putExtra(DEPT_CODE, item.getBranchCode());
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                } else {
                    CompanyItem item = (CompanyItem) entity;
                    // A company without branches is itself the pick, so it is returned without a
                    // dept_code extra.
                    if (item.getSubItems().size() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra(Result_Pick, item);
                        mContext.setResult(Activity.RESULT_OK, intent);
                        mContext.finish();
                    } else {
                        expand(helper.getPosition());
                    }
                }
            }
        });
    }

    /**
     * 展开所有
     */
    @Override
    public void expandAll() {
        // Walks from the last index down because expanding a header inserts its children after it.
        // Going backwards keeps the indexes of headers not yet expanded unchanged. Example: with
        // headers at 0 and 1, each with two branches, expanding 1 first leaves header 0 still at
        // index 0.
        int count = getData().size();
        for (int i = count - 1; i >= 0; i--) {
            expand(i);
        }
    }
}
