/*
 * Binds PickDateActivity's frame, date label and title bar fields to the layout, in ButterKnife's
 * generated form. No click listeners are added here, since the activity sets its own title bar
 * listener in initView. unbind nulls the three fields and throws if it runs twice.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class PickDateActivity_ViewBinding implements Unbinder {
  private PickDateActivity target;

  public PickDateActivity_ViewBinding(PickDateActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PickDateActivity_ViewBinding(PickDateActivity target, View source) {
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragmen_fragment, "field 'mFrameLayout'", FrameLayout.class);
    target.dateLabelTv = Utils.findRequiredViewAsType(source, R.id.date_label_tv, "field 'dateLabelTv'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    PickDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.dateLabelTv = null;
    target.titleBar = null;
  }
}
