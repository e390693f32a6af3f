/*
 * Links a WaybillImages object's recyclerView to the recycler_view view under the given root when
 * constructed, and sets it back to null on unbind, which may run once per binding.
 */
package com.uc56.ucexpress.fragments.waybill;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

/**
 * Binds the fragment's image list by id. A missing required view throws when binding.
 */
public class WaybillImages_ViewBinding implements Unbinder {
  private WaybillImages target;

  public WaybillImages_ViewBinding(WaybillImages target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaybillImages target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of passing silently.
    this.target = null;

    target.recyclerView = null;
  }
}
