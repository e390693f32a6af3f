/*
 * Connects five views of DeliveryPiecePrintActivity to its fields and routes clicks on the
 * select-all row and the filter button to onViewClicked. It keeps the two clicked views so that
 * unbind can remove their listeners. unbind sets everything back to null and throws if it is
 * called a second time.
 */
package com.uc56.ucexpress.activitys.piece;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class DeliveryPiecePrintActivity_ViewBinding implements Unbinder {
    private DeliveryPiecePrintActivity target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View linearPrintSelectAllView;
    private View tvPrintFilterView;

    @UiThread
    public DeliveryPiecePrintActivity_ViewBinding(DeliveryPiecePrintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryPiecePrintActivity_ViewBinding(final DeliveryPiecePrintActivity target, View source) {
        this.target = target;

        target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // linearNoteView is a plain View field, so the untyped lookup is enough.
        target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note_view, "field 'linearNoteView'");
        target.printSelectAllTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_select_all, "field 'printSelectAllTextView'", TextView.class);
        target.printCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_count, "field 'printCountTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.linear_print_select_all, "method 'onViewClicked'");
        linearPrintSelectAllView = view;
        // Butterknife's debouncing listener drops a repeat click that arrives before the previous
        // one has finished dispatching.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both views call the same method, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_print_filter, "method 'onViewClicked'");
        tvPrintFilterView = view;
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
        DeliveryPiecePrintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrefreshview = null;
        target.recyclerView = null;
        target.linearNoteView = null;
        target.printSelectAllTextView = null;
        target.printCountTextView = null;

        // Removing the listeners stops these views from calling into the activity after unbind.
        linearPrintSelectAllView.setOnClickListener(null);
        linearPrintSelectAllView = null;
        tvPrintFilterView.setOnClickListener(null);
        tvPrintFilterView = null;
    }
}
