/*
 * Lays out a list of AllAppSection items in a RecyclerView grid with two view types: 1 for section
 * headers, which use the separate header layout, and 0 for menu items, which use the layout given
 * to the constructor. When attached to a GridLayoutManager it makes every non-item row span the
 * full width. convert fills a header's title or a menu cell's icon, name and add/remove toggle,
 * and registers the toggle for child clicks.
 */
package com.uc56.ucexpress.activitys.mian;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.AllAppSection;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.util.PicturePathUtil;

import java.util.List;

/**
 * All menus for editing, in sections: a header row (full width) per menu group, then one grid
 * cell per menu with an add (plus) or remove (minus) toggle, as MenuItemAdapter shows it in move
 * mode. Taps on the toggle come as child clicks of R.id.rv_show.
 */
public class AllAppItemAdapter extends BaseQuickAdapter<AllAppSection, BaseViewHolder> {
    /**
     * Any value other than 1 falls through to the base adapter's layout, that is the layoutResId
     * given to the constructor.
     */
    private static final int TYPE_HEADER = 1;
    private final int sectionHeadResId;

    public AllAppItemAdapter(int layoutResId, int sectionHeadResId, List<AllAppSection> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Chosen only by the section's isHeader flag, so a section must set it correctly or it
        // gets the wrong layout and span.
        return getData().get(position).isHeader ? TYPE_HEADER : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == TYPE_HEADER ? sectionHeadResId : super.getLayoutId(viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid needs span sizes; with another layout manager the lookup is skipped and
        // headers just take their own row.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 4, a menu item takes 1 cell and a header takes all 4,
                    // so each header starts a new row. Any type other than 0, including the base
                    // adapter's own special rows, also spans the full width.
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, AllAppSection section) {
        if (section.isHeader) {
            holder.setText(R.id.tv_title, section.header);
            return;
        }
        PrivilegeBean item = section.t;
        // An empty or null icon code falls back to the local placeholder instead of loading a path
        // from it.
        if (!TextUtils.isEmpty(item.iconCls)) {
            ImageView icon = holder.getView(R.id.iv_icon);
            Glide.with(mContext).load(PicturePathUtil.getPicturePath(item.iconCls)).into(icon);
        } else {
            holder.setImageResource(R.id.iv_icon, R.mipmap.main_more);
        }
        holder.setText(R.id.tv_name, item.privilegeName);
        // The count badge is always hidden and the toggle always shown, since this list exists
        // only for adding and removing menus.
        holder.setVisible(R.id.tv_num, false);
        holder.setVisible(R.id.rv_show, true);
        // A chosen menu shows minus so it can be removed; an unchosen one shows plus.
        holder.setImageResource(R.id.iv_show, item.isChooseItem ? R.mipmap.main_minus : R.mipmap.main_add);
        // Lets the adapter's child-click callback receive taps on the toggle; the handler there
        // must flip isChooseItem and refresh the item.
        holder.addOnClickListener(R.id.rv_show);
    }
}
