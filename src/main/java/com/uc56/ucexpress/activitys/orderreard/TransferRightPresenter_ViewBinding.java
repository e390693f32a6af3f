/*
 * Binds TransferRightPresenter to its inflated layout. The constructor looks up each required
 * view, assigns it to the presenter's fields and routes commit clicks to onViewClicked; unbind
 * reverses all of this.
 */
package com.uc56.ucexpress.activitys.orderreard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class TransferRightPresenter_ViewBinding implements Unbinder {
    private TransferRightPresenter target;

    private View tvCommitView;

    public TransferRightPresenter_ViewBinding(final TransferRightPresenter target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout changes must keep these ids and types.
        target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emp = Utils.findRequiredViewAsType(source, R.id.emp, "field 'emp'", EditText.class);
        target.order_ = Utils.findRequiredViewAsType(source, R.id.order_, "field 'order_'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        tvCommitView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, which limits
        // duplicate submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TransferRightPresenter target = this.target;
        // A second unbind fails at once, because the first call cleared target.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.xrefreshview = null;
        target.recyclerView = null;
        target.emp = null;
        target.order_ = null;

        // Removing the listener drops the click path's reference to the presenter.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
