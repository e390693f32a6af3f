/*
 * Connects OrderReardActivity's annotated fields to views found by id under a root view, and
 * routes clicks on tv_commit to onViewClicked through a DebouncingOnClickListener. The
 * one-argument constructor uses the window's decor view as that root. unbind can run once: it
 * nulls the target's view fields and removes the click listener, and a second call throws
 * IllegalStateException.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class OrderReardActivity_ViewBinding implements Unbinder {
    private OrderReardActivity target;

    /**
     * Holds the tv_commit view so unbind can detach its listener.
     */
    private View view2131299187;

    @UiThread
    public OrderReardActivity_ViewBinding(OrderReardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderReardActivity_ViewBinding(final OrderReardActivity target, View source) {
        this.target = target;

        View view;
        target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.emp = Utils.findRequiredViewAsType(source, R.id.emp, "field 'emp'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        view2131299187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderReardActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrefreshview = null;
        target.recyclerView = null;
        target.tvRight = null;
        target.emp = null;

        view2131299187.setOnClickListener(null);
        view2131299187 = null;
    }
}
