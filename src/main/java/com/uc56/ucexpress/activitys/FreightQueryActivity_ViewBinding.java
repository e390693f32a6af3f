/*
 * Binds FreightQueryActivity's mWebView field to the web view in its layout and nulls it again in
 * unbind. unbind can run only once, because it clears target first and a later call finds it null
 * and throws.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class FreightQueryActivity_ViewBinding implements Unbinder {
  private FreightQueryActivity target;

  public FreightQueryActivity_ViewBinding(FreightQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreightQueryActivity_ViewBinding(FreightQueryActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    FreightQueryActivity target = this.target;
    // The null check on target is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
