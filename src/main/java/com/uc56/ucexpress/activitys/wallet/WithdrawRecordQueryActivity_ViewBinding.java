/*
 * Wires the withdraw-record query screen's views into the activity's fields and routes clicks on
 * four of them to its onViewClick, then undoes both on unbind. Each view is looked up by id under
 * the given source view, and the lookup fails if the id is absent or the view has the wrong type.
 * The four clickable views are kept in the view-numbered fields so unbind can detach their
 * listeners. Construction must come before any use of the activity's fields, and unbind may run
 * only once.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class WithdrawRecordQueryActivity_ViewBinding implements Unbinder {
    private WithdrawRecordQueryActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners: the date-switch
     * label, the date label and the left and right arrow images, in that order.
     */
    private View view2131298937;
    private View view2131296843;
    private View view2131299048;
    private View view2131299049;

    public WithdrawRecordQueryActivity_ViewBinding(WithdrawRecordQueryActivity target) {
        // Uses the window's decor view as the search root, so every id must be present somewhere
        // in the activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawRecordQueryActivity_ViewBinding(final WithdrawRecordQueryActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.allLabelTv = Utils.findRequiredViewAsType(source, R.id.all_label_tv, "field 'allLabelTv'", TextView.class);
        target.allLineView = Utils.findRequiredView(source, R.id.all_line, "field 'allLineView'");
        target.incomeLabelTv = Utils.findRequiredViewAsType(source, R.id.income_label_tv, "field 'incomeLabelTv'", TextView.class);
        target.incomeLineView = Utils.findRequiredView(source, R.id.income_line, "field 'incomeLineView'");
        target.expenditureLabelTv = Utils.findRequiredViewAsType(source, R.id.expenditure_label_tv, "field 'expenditureLabelTv'", TextView.class);
        target.expenditureLineView = Utils.findRequiredView(source, R.id.expenditure_line, "field 'expenditureLineView'");
        // The date-switch label is both a field and a click source, so it is found once as a plain
        // view, cast for the field, and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.switch_date_type_tv, "field 'switchDateTypeTv' and method 'onViewClick'");
        target.switchDateTypeTv = Utils.castView(view, R.id.switch_date_type_tv, "field 'switchDateTypeTv'", TextView.class);
        view2131298937 = view;
        // All four clickable views forward to the same onViewClick, which must tell them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onViewClick'");
        target.dateTv = Utils.castView(view, R.id.date_tv, "field 'dateTv'", TextView.class);
        view2131296843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The arrow images have no field of their own, only a click handler, so they are stored
        // solely in their view-numbered fields.
        view = Utils.findRequiredView(source, R.id.to_arrow_left_img, "method 'onViewClick'");
        view2131299048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_arrow_right_img, "method 'onViewClick'");
        view2131299049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawRecordQueryActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.xrefreshview = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.allLabelTv = null;
        target.allLineView = null;
        target.incomeLabelTv = null;
        target.incomeLineView = null;
        target.expenditureLabelTv = null;
        target.expenditureLineView = null;
        target.switchDateTypeTv = null;
        target.moneyTv = null;
        target.dateTv = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // back into the released activity.
        view2131298937.setOnClickListener(null);
        view2131298937 = null;
        view2131296843.setOnClickListener(null);
        view2131296843 = null;
        view2131299048.setOnClickListener(null);
        view2131299048 = null;
        view2131299049.setOnClickListener(null);
        view2131299049 = null;
    }
}
