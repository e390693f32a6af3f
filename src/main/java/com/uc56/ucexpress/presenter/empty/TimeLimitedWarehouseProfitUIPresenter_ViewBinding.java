/*
 * Connects a TimeLimitedWarehouseProfitUIPresenter to the views of its inflated layout. The
 * constructor looks up each required view by id, casts it to the expected type and stores it in
 * the presenter's fields, then routes clicks on the month picker row to onViewClicked. unbind
 * undoes this, nulling those fields and removing the click listener, and may be called only once.
 */
package com.uc56.ucexpress.presenter.empty;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class TimeLimitedWarehouseProfitUIPresenter_ViewBinding implements Unbinder {
  private TimeLimitedWarehouseProfitUIPresenter target;

  /**
   * Kept so that unbind can remove the click listener it installs.
   */
  private View view2131298053;

  public TimeLimitedWarehouseProfitUIPresenter_ViewBinding(
      final TimeLimitedWarehouseProfitUIPresenter target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source layout, naming the field in
    // the message, so the layout must contain every id listed here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note, "field 'linearNoteView'");
    target.useProfitMonthTextView = Utils.findRequiredViewAsType(source, R.id.use_profit_mouth_tv, "field 'useProfitMonthTextView'", TextView.class);
    target.useProfitMoneyTextView = Utils.findRequiredViewAsType(source, R.id.use_profit_money_tv, "field 'useProfitMoneyTextView'", TextView.class);
    target.useProfitBillCountTextView = Utils.findRequiredViewAsType(source, R.id.use_profit_bill_count_tv, "field 'useProfitBillCountTextView'", TextView.class);
    target.useProfitPieceCountTextView = Utils.findRequiredViewAsType(source, R.id.use_profit_piece_count_tv, "field 'useProfitPieceCountTextView'", TextView.class);
    target.useProfitWeightTextView = Utils.findRequiredViewAsType(source, R.id.use_profit_weight_tv, "field 'useProfitWeightTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.month_pick_linear, "method 'onViewClicked'");
    view2131298053 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // opens the month dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeLimitedWarehouseProfitUIPresenter target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xrefreshview = null;
    target.linearNoteView = null;
    target.useProfitMonthTextView = null;
    target.useProfitMoneyTextView = null;
    target.useProfitBillCountTextView = null;
    target.useProfitPieceCountTextView = null;
    target.useProfitWeightTextView = null;

    view2131298053.setOnClickListener(null);
    view2131298053 = null;
  }
}
