/*
 * Assigns the fragment's eleven bound view fields from a view hierarchy and clears them again. The
 * constructor does all lookups at once, and unbind undoes them by nulling the same fields.
 */
package com.uc56.ucexpress.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class RookieelectronicWaybillFragment_ViewBinding implements Unbinder {
  private RookieelectronicWaybillFragment target;

  public RookieelectronicWaybillFragment_ViewBinding(RookieelectronicWaybillFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up each id in source and checks its type. The quoted
    // field name is used in the error raised when the view is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.wholeLl = Utils.findRequiredViewAsType(source, R.id.wholeLl, "field 'wholeLl'", LinearLayout.class);
    target.sacn_image = Utils.findRequiredViewAsType(source, R.id.sacn_image, "field 'sacn_image'", ImageView.class);
    target.waybill_code = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybill_code'", NumberLetterEditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.numPi = Utils.findRequiredViewAsType(source, R.id.numPi, "field 'numPi'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.picType = Utils.findRequiredViewAsType(source, R.id.picType, "field 'picType'", TextView.class);
    target.piciLayout = Utils.findRequiredViewAsType(source, R.id.piciLayout, "field 'piciLayout'", LinearLayout.class);
    target.numsyes = Utils.findRequiredViewAsType(source, R.id.numsyes, "field 'numsyes'", TextView.class);
    target.nums = Utils.findRequiredViewAsType(source, R.id.nums, "field 'nums'", TextView.class);
  }

  @Override
  public void unbind() {
    RookieelectronicWaybillFragment target = this.target;
    // Works only once, because target is nulled, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.wholeLl = null;
    target.sacn_image = null;
    target.waybill_code = null;
    target.commit = null;
    target.numPi = null;
    target.desc = null;
    target.picType = null;
    target.piciLayout = null;
    target.numsyes = null;
    target.nums = null;
  }
}
