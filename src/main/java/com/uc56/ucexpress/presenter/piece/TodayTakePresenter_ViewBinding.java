/*
 * Connects TodayTakePresenter's view fields to the views of its inflated layout and routes four
 * controls to its onViewClicked handler; ButterKnife.bind in the presenter's constructor creates
 * this binding. unbind reverses all of this: it nulls the presenter's fields and detaches every
 * listener it installed.
 */
package com.uc56.ucexpress.presenter.piece;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class TodayTakePresenter_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    private TodayTakePresenter target;

    /**
     * Kept only so unbind can detach the click listeners it attached.
     */
    private View tvPrintFilterView;
    private View printSelectAllView;
    private View deleteIsSendView;
    private View sendMessageTipsView;

    public TodayTakePresenter_ViewBinding(TodayTakePresenter target, View view) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from the layout or has the wrong
        // type; the quoted text names the field in that error.
        target.xrefreshview = Utils.findRequiredViewAsType(view, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linearNoteView = Utils.findRequiredView(view, R.id.linearNoteView, "field 'linearNoteView'");
        target.printCountTextView = Utils.findRequiredViewAsType(view, R.id.tv_print_count_take, "field 'printCountTextView'", TextView.class);
        target.lieaner_print_view = Utils.findRequiredViewAsType(view, R.id.lieaner_print_view_take, "field 'lieaner_print_view'", LinearLayout.class);
        // Views with both a field and a click handler are looked up once, cast for the field, and
        // remembered for unbind.
        View viewFilter = Utils.findRequiredView(view, R.id.tv_print_filter_take, "field 'tv_print_filter' and method 'onViewClicked'");
        target.tv_print_filter = Utils.castView(viewFilter, R.id.tv_print_filter_take, "field 'tv_print_filter'", TextView.class);
        tvPrintFilterView = viewFilter;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // on top of the presenter's own time checks.
        viewFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewSelect = Utils.findRequiredView(view, R.id.tv_print_select_all_take, "field 'printSelectAllTextView' and method 'onViewClicked'");
        target.printSelectAllTextView = Utils.castView(viewSelect, R.id.tv_print_select_all_take, "field 'printSelectAllTextView'", TextView.class);
        printSelectAllView = viewSelect;
        viewSelect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewDelete = Utils.findRequiredView(view, R.id.delete_is_send, "field 'delete_is_send' and method 'onViewClicked'");
        target.delete_is_send = Utils.castView(viewDelete, R.id.delete_is_send, "field 'delete_is_send'", TextView.class);
        deleteIsSendView = viewDelete;
        viewDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tips icon has no field, only a click handler.
        View viewMsgTips = Utils.findRequiredView(view, R.id.iv_send_message_tips_take, "method 'onViewClicked'");
        sendMessageTipsView = viewMsgTips;
        viewMsgTips.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TodayTakePresenter target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The presenter's view fields are nulled so it no longer holds the views after unbinding.
        target.xrefreshview = null;
        target.recyclerView = null;
        target.linearNoteView = null;
        target.printCountTextView = null;
        target.lieaner_print_view = null;
        target.tv_print_filter = null;
        target.printSelectAllTextView = null;
        target.delete_is_send = null;
        // Removing the listeners stops the views from keeping the presenter reachable through
        // these handlers.
        tvPrintFilterView.setOnClickListener(null);
        tvPrintFilterView = null;
        printSelectAllView.setOnClickListener(null);
        printSelectAllView = null;
        deleteIsSendView.setOnClickListener(null);
        deleteIsSendView = null;
        sendMessageTipsView.setOnClickListener(null);
        sendMessageTipsView = null;
    }
}
