/*
 * Connects a WeightQueryListActivity's view fields to views found under a root view, and sends
 * clicks on the scan image to the activity's onClickedView; unbind later reverses both. Every
 * lookup is required, so construction fails if the layout lacks one of the ids or holds a view of
 * another type. Call unbind at most once, after construction.
 */
package com.uc56.ucexpress.activitys.weight;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class WeightQueryListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected
     * and rejected.
     */
    private WeightQueryListActivity target;

    /**
     * Only the scan image gets a listener, and this keeps it so unbind can detach that listener.
     */
    private View view7f0a024b;

    public WeightQueryListActivity_ViewBinding(WeightQueryListActivity target) {
        // Searches the whole window from its decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WeightQueryListActivity_ViewBinding(final WeightQueryListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_Tv, "field 'totalTv'", TextView.class);
        // The quoted text names both the field and the method and only appears in the error
        // message if the id is missing.
        view = Utils.findRequiredView(source, R.id.img_scan, "field 'scanImg' and method 'onClickedView'");
        target.scanImg = Utils.castView(view, R.id.img_scan, "field 'scanImg'", ImageView.class);
        view7f0a024b = view;
        // The listener forwards the clicked view, so onClickedView can tell which view was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        target.wayBillCode = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'wayBillCode'", NumberLetterEditText.class);
        target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.ll_bg_text_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
        WeightQueryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.totalTv = null;
        target.scanImg = null;
        target.wayBillCode = null;
        target.xrefreshview = null;
        target.mEmptyView = null;

        // Removing the listener drops its hidden reference to the activity held by the view.
        view7f0a024b.setOnClickListener(null);
        view7f0a024b = null;
    }
}
