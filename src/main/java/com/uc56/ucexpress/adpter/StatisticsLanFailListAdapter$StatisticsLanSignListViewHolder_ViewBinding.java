/*
 * Looks up the thirteen views of a StatisticsLanSignListViewHolder by their ids in the item view
 * and stores each in the matching holder field. On unbind it sets all of those fields back to
 * null. Because the binding happens in the constructor, the holder is usable as soon as the
 * constructor returns. unbind may run only once: it clears the target first and throws on any
 * later call.
 */
package com.uc56.ucexpress.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class StatisticsLanFailListAdapter$StatisticsLanSignListViewHolder_ViewBinding implements Unbinder {
  private StatisticsLanFailListAdapter.StatisticsLanSignListViewHolder target;

  public StatisticsLanFailListAdapter$StatisticsLanSignListViewHolder_ViewBinding(
      StatisticsLanFailListAdapter.StatisticsLanSignListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is absent or the view has another type, and names the
    // field in the message. A layout change that drops one of these ids therefore fails when the
    // row is created, not later when it is bound.
    target.waybillcodeTv = Utils.findRequiredViewAsType(source, R.id.waybillcodeTv, "field 'waybillcodeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.sendcompanynameTv = Utils.findRequiredViewAsType(source, R.id.sendcompanynameTv, "field 'sendcompanynameTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.sendaddressTv = Utils.findRequiredViewAsType(source, R.id.sendaddressTv, "field 'sendaddressTv'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvCarriageMoney = Utils.findRequiredViewAsType(source, R.id.tv_carriage_money, "field 'tvCarriageMoney'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.getArticle = Utils.findRequiredViewAsType(source, R.id.getArticle, "field 'getArticle'", TextView.class);
    target.emCode = Utils.findRequiredViewAsType(source, R.id.emCode, "field 'emCode'", TextView.class);
    target.itemll = Utils.findRequiredViewAsType(source, R.id.itemll, "field 'itemll'", LinearLayout.class);
    target.Sendcustomer = Utils.findRequiredViewAsType(source, R.id.Sendcustomer, "field 'Sendcustomer'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsLanFailListAdapter.StatisticsLanSignListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared is what makes a repeated unbind reach the
    // exception above.
    this.target = null;

    // Fields are cleared in the same order they were bound, so every view set in the constructor
    // is released here.
    target.waybillcodeTv = null;
    target.timeTv = null;
    target.sendcompanynameTv = null;
    target.nameTv = null;
    target.sendaddressTv = null;
    target.ivIcon = null;
    target.tvPayMethod = null;
    target.tvCarriageMoney = null;
    target.tvCount = null;
    target.getArticle = null;
    target.emCode = null;
    target.itemll = null;
    target.Sendcustomer = null;
  }
}
