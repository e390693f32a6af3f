/*
 * Attaches the waybill row holder's two fields, txtBillcode and lLayoutItem, to their views by id
 * and clears both on unbind.
 */
package com.uc56.ucexpress.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class MemoryWaybillAdpter$MemoryWaybillAdpterViewHolder_ViewBinding implements Unbinder {
  private MemoryWaybillAdpter.MemoryWaybillAdpterViewHolder target;

  public MemoryWaybillAdpter$MemoryWaybillAdpterViewHolder_ViewBinding(MemoryWaybillAdpter.MemoryWaybillAdpterViewHolder target,
      View source) {
    this.target = target;

    target.txtBillcode = Utils.findRequiredViewAsType(source, R.id.txt_billcode, "field 'txtBillcode'", TextView.class);
    // Each lookup throws with the field name if the id is missing or the view has another type.
    target.lLayoutItem = Utils.findRequiredViewAsType(source, R.id.lLayout_item, "field 'lLayoutItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemoryWaybillAdpter.MemoryWaybillAdpterViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind is caught and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBillcode = null;
    target.lLayoutItem = null;
  }
}
