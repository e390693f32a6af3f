/*
 * Looks up the five views of ReceiptDetailActivity by id and assigns them to its public fields,
 * throwing when a view is missing or has the wrong type. unbind clears those fields and may run
 * only once per binding.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ReceiptDetailActivity_ViewBinding implements Unbinder {
  private ReceiptDetailActivity target;

  public ReceiptDetailActivity_ViewBinding(ReceiptDetailActivity target) {
    // The one-argument form uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptDetailActivity_ViewBinding(ReceiptDetailActivity target, View source) {
    this.target = target;

    target.check_1 = Utils.findRequiredViewAsType(source, R.id.check_1, "field 'check_1'", CheckBox.class);
    target.check_2 = Utils.findRequiredViewAsType(source, R.id.check_2, "field 'check_2'", CheckBox.class);
    target.check_3 = Utils.findRequiredViewAsType(source, R.id.check_3, "field 'check_3'", CheckBox.class);
    target.edit_other = Utils.findRequiredViewAsType(source, R.id.edit_other, "field 'edit_other'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
  }

  @Override
  public void unbind() {
    ReceiptDetailActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_1 = null;
    target.check_2 = null;
    target.check_3 = null;
    target.edit_other = null;
    target.commit = null;
  }
}
