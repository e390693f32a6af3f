/*
 * Binds the fragment's web view and watermark container from the inflated layout, failing if
 * either id is missing or has the wrong type; unbind clears both fields.
 */
package com.uc56.ucexpress.fragments.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.myWebview = Utils.findRequiredViewAsType(source, R.id.yimi_webview, "field 'myWebview'", X5WebView.class);
    target.watermark_container = Utils.findRequiredViewAsType(source, R.id.watermark_container, "field 'watermark_container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebview = null;
    target.watermark_container = null;
  }
}
