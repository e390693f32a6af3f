/*
 * Connects EditMenuNewActivity's rl_root, rvCommonOperate and recycle_view fields to views found
 * by id under a source view, which defaults to the window's decor view. unbind sets those fields
 * back to null.
 */
package com.uc56.ucexpress.activitys.mian;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class EditMenuNewActivity_ViewBinding implements Unbinder {
  private EditMenuNewActivity target;

  public EditMenuNewActivity_ViewBinding(EditMenuNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMenuNewActivity_ViewBinding(EditMenuNewActivity target, View source) {
    this.target = target;

    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.rvCommonOperate = Utils.findRequiredViewAsType(source, R.id.rv_common_operate, "field 'rvCommonOperate'", RecyclerView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditMenuNewActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_root = null;
    target.rvCommonOperate = null;
    target.recycle_view = null;
  }
}
