/*
 * Looks up the guidePages ViewPager in a GuidanceActivity's view tree and stores it in the
 * activity's field, failing if it is missing or is not a ViewPager; unbind clears the field and
 * throws if called a second time.
 */
package com.uc56.ucexpress.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class GuidanceActivity_ViewBinding implements Unbinder {
  private GuidanceActivity target;

  public GuidanceActivity_ViewBinding(GuidanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuidanceActivity_ViewBinding(GuidanceActivity target, View source) {
    this.target = target;

    target.guidePages = Utils.findRequiredViewAsType(source, R.id.guidePages, "field 'guidePages'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuidanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guidePages = null;
  }
}
