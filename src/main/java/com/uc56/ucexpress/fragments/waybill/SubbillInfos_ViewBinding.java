/*
 * Connects a SubbillInfos instance to its layout by setting the list, top image and note view
 * fields from a root view, and forwards clicks on the top image to onViewClick. unbind clears
 * those fields and the listener, and may be called only once.
 */
package com.uc56.ucexpress.fragments.waybill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class SubbillInfos_ViewBinding implements Unbinder {
  private SubbillInfos target;

  /**
   * Keeps the top image view so that unbind can detach its click listener.
   */
  private View view2131297396;

  @UiThread
  public SubbillInfos_ViewBinding(final SubbillInfos target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the root view or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expendlist, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'topImageView' and method 'onViewClick'");
    target.topImageView = Utils.castView(view, R.id.img_main_top, "field 'topImageView'", ImageView.class);
    view2131297396 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note, "field 'linearNoteView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubbillInfos target = this.target;
    // A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topImageView = null;
    target.linearNoteView = null;

    view2131297396.setOnClickListener(null);
    view2131297396 = null;
  }
}
