/*
 * Connects a SendDirectFeeQueryActivity to its layout by finding nine views and storing each in
 * one of the activity's fields; unbind sets those fields back to null. No listeners are attached
 * here, so the activity sets up its own click and scroll handling after binding.
 */
package com.uc56.ucexpress.activitys.wallet_old;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class SendDirectFeeQueryActivity_ViewBinding implements Unbinder {
  private SendDirectFeeQueryActivity target;

  @UiThread
  public SendDirectFeeQueryActivity_ViewBinding(SendDirectFeeQueryActivity target) {
    // The one-argument form searches the window's decor view, so it works only after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDirectFeeQueryActivity_ViewBinding(SendDirectFeeQueryActivity target, View source) {
    this.target = target;

    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_pickdate, "field 'mTimeTextView'", TextView.class);
    // This lookup returns a plain View, so the field's type is not checked. Like every lookup
    // here, it throws if the id is missing from the layout.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mSignVotesTextView = Utils.findRequiredViewAsType(source, R.id.tv_sign_votes, "field 'mSignVotesTextView'", TextView.class);
    target.mErrorSignVotesTextView = Utils.findRequiredViewAsType(source, R.id.tv_error_sign_votes, "field 'mErrorSignVotesTextView'", TextView.class);
    target.sendFeeTotalCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_send_fee_total_count, "field 'sendFeeTotalCountTextView'", TextView.class);
    target.errorTotalCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_error_total_count, "field 'errorTotalCountTextView'", TextView.class);
    target.mTotalIncomeTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'mTotalIncomeTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDirectFeeQueryActivity target = this.target;
    // Clearing target on the first call makes any later call fail here instead of nulling fields
    // of an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTextView = null;
    target.mEmptyView = null;
    target.mSignVotesTextView = null;
    target.mErrorSignVotesTextView = null;
    target.sendFeeTotalCountTextView = null;
    target.errorTotalCountTextView = null;
    target.mTotalIncomeTextView = null;
    target.mRecyclerView = null;
    target.titleBar = null;
  }
}
