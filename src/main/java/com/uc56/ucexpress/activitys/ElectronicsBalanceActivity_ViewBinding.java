/*
 * Binds ElectronicsBalanceActivity's view fields for ButterKnife. The two-argument constructor
 * finds each required view under source and assigns it to the matching field, and unbind clears
 * the fields. The IDs and fields here must match the activity's @BindView annotations.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.CustomListView;

public class ElectronicsBalanceActivity_ViewBinding implements Unbinder {
  private ElectronicsBalanceActivity target;

  public ElectronicsBalanceActivity_ViewBinding(ElectronicsBalanceActivity target) {
    // With no root given, the window's decor view is used, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicsBalanceActivity_ViewBinding(ElectronicsBalanceActivity target, View source) {
    this.target = target;

    target.dateTv = Utils.findRequiredViewAsType(source, R.id.balance_date, "field 'dateTv'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", CustomListView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", CustomListView.class);
    target.noteLayout = Utils.findRequiredViewAsType(source, R.id.backbill_linear_note, "field 'noteLayout'", LinearLayout.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ElectronicsBalanceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.noteLayout = null;
    target.lineLayout = null;
  }
}
