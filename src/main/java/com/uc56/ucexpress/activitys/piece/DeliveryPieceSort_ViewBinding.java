/*
 * Binds the recyclerView field of DeliveryPieceSort to its layout view through ButterKnife and
 * clears it again on unbind.
 */
package com.uc56.ucexpress.activitys.piece;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class DeliveryPieceSort_ViewBinding implements Unbinder {
  private DeliveryPieceSort target;

  @UiThread
  public DeliveryPieceSort_ViewBinding(DeliveryPieceSort target) {
    // With no explicit root, views are searched for from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryPieceSort_ViewBinding(DeliveryPieceSort target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryPieceSort target = this.target;
    // Unbind may run only once; a second call throws because the first one has already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
