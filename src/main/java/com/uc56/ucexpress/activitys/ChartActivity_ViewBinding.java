/*
 * Assigns ChartActivity's four header TextViews from views found by id, and clears them again in
 * unbind.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ChartActivity_ViewBinding implements Unbinder {
  private ChartActivity target;

  @UiThread
  public ChartActivity_ViewBinding(ChartActivity target) {
    // With no explicit root the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartActivity_ViewBinding(ChartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the field name, if the id is missing or the view is
    // not a TextView.
    target.mTodayBillCount = Utils.findRequiredViewAsType(source, R.id.today_bill_count, "field 'mTodayBillCount'", TextView.class);
    target.mTodayPerTotalNum = Utils.findRequiredViewAsType(source, R.id.today_per_total_num, "field 'mTodayPerTotalNum'", TextView.class);
    target.mYesterdayRank = Utils.findRequiredViewAsType(source, R.id.yesterday_rank, "field 'mYesterdayRank'", TextView.class);
    target.mYesterdayRanking = Utils.findRequiredViewAsType(source, R.id.yesterday_ranking, "field 'mYesterdayRanking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTodayBillCount = null;
    target.mTodayPerTotalNum = null;
    target.mYesterdayRank = null;
    target.mYesterdayRanking = null;
  }
}
