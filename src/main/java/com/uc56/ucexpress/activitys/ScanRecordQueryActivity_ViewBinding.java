/*
 * Binds ScanRecordQueryActivity's mRecyclerView to the RecyclerView with id recyclerview under a
 * root view, which defaults to the window's decor view, and unbind sets the field back to null.
 * Calling unbind a second time throws IllegalStateException because the first call clears target.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ScanRecordQueryActivity_ViewBinding implements Unbinder {
  private ScanRecordQueryActivity target;

  public ScanRecordQueryActivity_ViewBinding(ScanRecordQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanRecordQueryActivity_ViewBinding(ScanRecordQueryActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanRecordQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
