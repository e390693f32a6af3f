/*
 * Binds the four view fields of an InsuredpriceActivity to views found by id under a root view,
 * and sets them back to null on unbind. Each lookup is a required one, so construction fails when
 * the layout lacks any of the four ids.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class InsuredpriceActivity_ViewBinding implements Unbinder {
  private InsuredpriceActivity target;

  public InsuredpriceActivity_ViewBinding(InsuredpriceActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InsuredpriceActivity_ViewBinding(InsuredpriceActivity target, View source) {
    this.target = target;

    target.etInsuredprices = Utils.findRequiredViewAsType(source, R.id.et_insuredprice, "field 'etInsuredprices'", EditText.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'upload'", Button.class);
    target.nul = Utils.findRequiredViewAsType(source, R.id.nul, "field 'nul'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InsuredpriceActivity target = this.target;
    // target is cleared before the views are, so a second unbind call finds it null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInsuredprices = null;
    target.upload = null;
    target.nul = null;
    target.recyclerView = null;
  }
}
