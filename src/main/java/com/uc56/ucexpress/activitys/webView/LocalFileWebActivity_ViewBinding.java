/*
 * Binds the container frame and progress bar of LocalFileWebActivity from the window's decor view,
 * and clears both references on unbind.
 */
package com.uc56.ucexpress.activitys.webView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class LocalFileWebActivity_ViewBinding implements Unbinder {
  private LocalFileWebActivity target;

  public LocalFileWebActivity_ViewBinding(LocalFileWebActivity target) {
    // Uses the window's decor view as the root, so the views must already be in the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LocalFileWebActivity_ViewBinding(LocalFileWebActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing view or one of the wrong type throws instead of leaving
    // the field null.
    target.contanerFrameLayout = Utils.findRequiredViewAsType(source, R.id.contaner_frame, "field 'contanerFrameLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LocalFileWebActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contanerFrameLayout = null;
    target.progressBar = null;
  }
}
