/*
 * Sets SelectPayMethodActivity.recyclerView from the view with id recyclerView and clears it again
 * on unbind. The one-argument constructor searches the window's decor view. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.uc56.ucexpress.activitys.billprint;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class SelectPayMethodActivity_ViewBinding implements Unbinder {
  private SelectPayMethodActivity target;

  public SelectPayMethodActivity_ViewBinding(SelectPayMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPayMethodActivity_ViewBinding(SelectPayMethodActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView, so a layout change fails fast
    // here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectPayMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
