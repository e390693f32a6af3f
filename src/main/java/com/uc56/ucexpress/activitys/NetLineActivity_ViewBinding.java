/*
 * ButterKnife binding that looks up the three NetLineActivity views by id, assigns them to the
 * activity's package-visible fields and nulls them again on unbind.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class NetLineActivity_ViewBinding implements Unbinder {
  private NetLineActivity target;

  @UiThread
  public NetLineActivity_ViewBinding(NetLineActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetLineActivity_ViewBinding(NetLineActivity target, View source) {
    this.target = target;

    target.currentText = Utils.findRequiredViewAsType(source, R.id.netline_current, "field 'currentText'", TextView.class);
    target.currDelayText = Utils.findRequiredViewAsType(source, R.id.netline_current_delaytime, "field 'currDelayText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.netline_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetLineActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentText = null;
    target.currDelayText = null;
    target.recyclerView = null;
  }
}
