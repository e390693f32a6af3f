/*
 * Connects a BillPrintRightPresenter to the views inside a root view it is given. The constructor
 * looks up each required view, stores it in the presenter's fields, and sends taps on four of them
 * to the presenter's single onViewClicked handler. unbind undoes this by nulling those fields and
 * detaching the listeners. It works only once per instance, because a second call finds the target
 * already cleared and throws.
 */
package com.uc56.ucexpress.activitys.billprint;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class BillPrintRightPresenter_ViewBinding implements Unbinder {

    private BillPrintRightPresenter target;

    /**
     * These four fields hold the clickable views themselves, so unbind can detach their listeners
     * after the presenter's fields are nulled. The select-all row has no presenter field, so its
     * field here is the only reference to it.
     */
    private View view2131299590;
    private View view2131299348;
    private View view2131297714;
    private View view2131297820;

    /**
     * This is the only constructor, and it takes the root view explicitly because the target is a
     * presenter rather than an activity with its own window. Each lookup below throws if its id is
     * missing from that root, so the presenter's layout must contain all ten ids used here.
     */
    public BillPrintRightPresenter_ViewBinding(final BillPrintRightPresenter target, View source) {
        this.target = target;

        View view;
        // The message string names both the field and the handler, so a missing view is reported
        // against both. castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        view2131299590 = view;
        // All four click listeners call the same onViewClicked with the tapped view, so the
        // presenter has to tell them apart by view id. The debouncing base class filters out rapid
        // repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_mech, "field 'tvMech' and method 'onViewClicked'");
        target.tvMech = Utils.castView(view, R.id.tv_mech, "field 'tvMech'", TextView.class);
        view2131299348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);

        target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // linearNote and printView are kept as plain View, so no class check is made on them.
        target.linearNote = Utils.findRequiredView(source, R.id.linear_note, "field 'linearNote'");

        target.printSelectAllTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_select_all, "field 'printSelectAllTextView'", TextView.class);
        target.printCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_count, "field 'printCountTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lieaner_print_view, "field 'printView' and method 'onViewClicked'");
        target.printView = view;
        view2131297714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // This row is bound only for its click, and the presenter gets no field for it.
        view = Utils.findRequiredView(source, R.id.linear_print_select_all, "method 'onViewClicked'");
        view2131297820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillPrintRightPresenter target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvMech = null;
        target.tvTotalCount = null;
        target.xrefreshview = null;
        target.recyclerView = null;
        target.linearNote = null;

        target.printSelectAllTextView = null;
        target.printCountTextView = null;
        target.printView = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // presenter, so these views no longer keep it reachable.
        view2131299590.setOnClickListener(null);
        view2131299590 = null;
        view2131299348.setOnClickListener(null);
        view2131299348 = null;
        view2131297714.setOnClickListener(null);
        view2131297714 = null;
        view2131297820.setOnClickListener(null);
        view2131297820 = null;
    }
}
