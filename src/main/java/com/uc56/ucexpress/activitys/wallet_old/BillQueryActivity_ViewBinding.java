/*
 * Binds seven views of the bill query screen into BillQueryActivity's fields and routes clicks on
 * the date-picker image to onViewClick, releasing both on unbind. Each lookup fails at once when
 * its id is missing or the view has another type.
 */
package com.uc56.ucexpress.activitys.wallet_old;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class BillQueryActivity_ViewBinding implements Unbinder {
    private BillQueryActivity target;

    /**
     * The date-picker image, kept only so unbind can remove its click listener.
     */
    private View view2131297403;

    public BillQueryActivity_ViewBinding(BillQueryActivity target) {
        // Searches the whole decor view of the activity's window, so the layout must already be
        // set; BillQueryActivity binds right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public BillQueryActivity_ViewBinding(final BillQueryActivity target, View source) {
        this.target = target;

        View view;
        target.pickDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_pickdate, "field 'pickDateTextView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.sendFeeTotalCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_send_fee_total_count, "field 'sendFeeTotalCountTextView'", TextView.class);
        target.errorCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_error_total_count, "field 'errorCountTextView'", TextView.class);
        target.withdrawalCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_total_count, "field 'withdrawalCountTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_pickDate, "method 'onViewClick'");
        view2131297403 = view;
        // The listener forwards to onViewClick, whose switch acts only on this image's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillQueryActivity target = this.target;
        // Target is nulled on the first call, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickDateTextView = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.titleBar = null;
        target.sendFeeTotalCountTextView = null;
        target.errorCountTextView = null;
        target.withdrawalCountTextView = null;

        // The listener is removed before the reference is dropped, so the image stops calling into
        // the released activity.
        view2131297403.setOnClickListener(null);
        view2131297403 = null;
    }
}
