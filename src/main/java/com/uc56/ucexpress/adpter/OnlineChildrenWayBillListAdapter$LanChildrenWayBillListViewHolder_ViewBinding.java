/*
 * Connects the one TextView of the child-waybill row holder to its layout: the constructor finds
 * the required view by id in the row and assigns it, and unbind clears both the field and the
 * target so the holder no longer keeps the view.
 */
package com.uc56.ucexpress.adpter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class OnlineChildrenWayBillListAdapter$LanChildrenWayBillListViewHolder_ViewBinding implements Unbinder {
  private OnlineChildrenWayBillListAdapter.LanChildrenWayBillListViewHolder target;

  public OnlineChildrenWayBillListAdapter$LanChildrenWayBillListViewHolder_ViewBinding(OnlineChildrenWayBillListAdapter.LanChildrenWayBillListViewHolder target,
      View source) {
    this.target = target;

    target.waybillcodeTv = Utils.findRequiredViewAsType(source, R.id.waybillcodeTv, "field 'waybillcodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineChildrenWayBillListAdapter.LanChildrenWayBillListViewHolder target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillcodeTv = null;
  }
}
