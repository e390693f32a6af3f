/*
 * ButterKnife binder that finds ComWebViewActivity's title bar, container frame and progress bar
 * by id, assigns them to its fields, and sets them back to null on unbind.
 */
package com.uc56.ucexpress.activitys.webView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

/**
 * Provides unbinding for {@link ComWebViewActivity} Activity.
 */
public class ComWebViewActivity_ViewBinding implements Unbinder {
  private ComWebViewActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it needs the content view to be set first.
   */
  public ComWebViewActivity_ViewBinding(ComWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComWebViewActivity_ViewBinding(ComWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or the view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.contanerFrameLayout = Utils.findRequiredViewAsType(source, R.id.contaner_frame, "field 'contanerFrameLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ComWebViewActivity target = this.target;
    // target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contanerFrameLayout = null;
    target.progressBar = null;
  }
}
