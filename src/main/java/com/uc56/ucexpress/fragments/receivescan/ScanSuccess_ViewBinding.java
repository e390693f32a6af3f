/*
 * Attaches a ScanSuccess fragment to its layout by looking up the required list and swipe
 * container by id and storing them in the fragment's fields. unbind nulls those two fields and
 * throws IllegalStateException if the binding was already cleared.
 */
package com.uc56.ucexpress.fragments.receivescan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ScanSuccess_ViewBinding implements Unbinder {
  private ScanSuccess target;

  @UiThread
  public ScanSuccess_ViewBinding(ScanSuccess target, View source) {
    this.target = target;

    target.messageList = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'messageList'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanSuccess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.messageList = null;
    target.mSwipeContainer = null;
  }
}
