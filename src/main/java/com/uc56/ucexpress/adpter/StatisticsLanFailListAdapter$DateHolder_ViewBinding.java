/*
 * Binds the date TextView of a StatisticsLanFailListAdapter.DateHolder from its item view and
 * clears that reference again on unbind. A second unbind throws because the first one nulls the
 * target.
 */
package com.uc56.ucexpress.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class StatisticsLanFailListAdapter$DateHolder_ViewBinding implements Unbinder {
  private StatisticsLanFailListAdapter.DateHolder target;

  public StatisticsLanFailListAdapter$DateHolder_ViewBinding(
      StatisticsLanFailListAdapter.DateHolder target, View source) {
    this.target = target;

    // Throws if R.id.tv_date is missing or is not a TextView, and the quoted field name appears in
    // the error message.
    target.TvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'TvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsLanFailListAdapter.DateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvDate = null;
  }
}
