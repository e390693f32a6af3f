/*
 * Looks up the top bar and the view pager by id and assigns them to UnknitBagTaskActivity's
 * fields, and clears those fields again in unbind. A second unbind throws because target has
 * already been set to null.
 */
package com.uc56.ucexpress.activitys.pda.bagging;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class UnknitBagTaskActivity_ViewBinding implements Unbinder {
  private UnknitBagTaskActivity target;

  public UnknitBagTaskActivity_ViewBinding(UnknitBagTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnknitBagTaskActivity_ViewBinding(UnknitBagTaskActivity target, View source) {
    this.target = target;

    // Either lookup fails when the id is missing from the layout, and the view pager's also fails
    // when the view is not a NoScrollViewPager.
    target.topView = Utils.findRequiredView(source, R.id.top_linear, "field 'topView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    UnknitBagTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.viewPager = null;
  }
}
