/*
 * Butterknife binding for the activity. It finds the X5WebView with id yimi_webview in the
 * window's view tree, stores it in myWebview, and sets that field back to null on unbind.
 */
package com.uc56.ucexpress.activitys.webView.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

public class DajianQcWebAcNew_ViewBinding implements Unbinder {
  private DajianQcWebAcNew target;

  @UiThread
  public DajianQcWebAcNew_ViewBinding(DajianQcWebAcNew target) {
    // Uses the window's decor view as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DajianQcWebAcNew_ViewBinding(DajianQcWebAcNew target, View source) {
    this.target = target;

    target.myWebview = Utils.findRequiredViewAsType(source, R.id.yimi_webview, "field 'myWebview'", X5WebView.class);
  }

  @Override
  public void unbind() {
    DajianQcWebAcNew target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebview = null;
  }
}
