/*
 * Binds ElectronicOrderRechargeActivity's view fields for ButterKnife. The two-argument
 * constructor looks up each required view under source and assigns it to the matching field, and
 * unbind sets those fields back to null. Both the IDs and the field list must stay in step with
 * the @BindView annotations in the activity.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.radio.RadioView;

public class ElectronicOrderRechargeActivity_ViewBinding implements Unbinder {
  private ElectronicOrderRechargeActivity target;

  public ElectronicOrderRechargeActivity_ViewBinding(ElectronicOrderRechargeActivity target) {
    // With no root given, the window's decor view is used, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicOrderRechargeActivity_ViewBinding(ElectronicOrderRechargeActivity target,
      View source) {
    this.target = target;

    target.accRadio = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'accRadio'", RadioView.class);
    target.personRadio = Utils.findRequiredViewAsType(source, R.id.account_person_type, "field 'personRadio'", RadioView.class);
    target.orderRadio = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderRadio'", RadioView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Uses plain findRequiredView because the field is typed View and needs no cast.
    target.emptyView = Utils.findRequiredView(source, 2131297809, "field 'emptyView'");
    target.text1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'text3'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectronicOrderRechargeActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accRadio = null;
    target.personRadio = null;
    target.orderRadio = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
  }
}
