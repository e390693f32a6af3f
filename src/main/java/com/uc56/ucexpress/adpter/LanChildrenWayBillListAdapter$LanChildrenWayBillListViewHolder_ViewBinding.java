/*
 * Connects the holder's waybillcodeTv field to the R.id.waybillcodeTv view in the row, failing
 * with an error that names the field if the view is absent or not a TextView.
 */
package com.uc56.ucexpress.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class LanChildrenWayBillListAdapter$LanChildrenWayBillListViewHolder_ViewBinding implements Unbinder {
  private LanChildrenWayBillListAdapter.LanChildrenWayBillListViewHolder target;

  public LanChildrenWayBillListAdapter$LanChildrenWayBillListViewHolder_ViewBinding(LanChildrenWayBillListAdapter.LanChildrenWayBillListViewHolder target,
      View source) {
    this.target = target;

    target.waybillcodeTv = Utils.findRequiredViewAsType(source, R.id.waybillcodeTv, "field 'waybillcodeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LanChildrenWayBillListAdapter.LanChildrenWayBillListViewHolder target = this.target;
    // Allows one unbind only; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillcodeTv = null;
  }
}
