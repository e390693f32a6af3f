/*
 * Finds the view with id webView in the activity's layout, assigns it to mWebView, and clears that
 * field in unbind, which throws if called a second time.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.BmsWebView;

public class AliPayLoanActivity_ViewBinding implements Unbinder {
  private AliPayLoanActivity target;

  public AliPayLoanActivity_ViewBinding(AliPayLoanActivity target) {
    // Searches from the decor view, so the content view must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AliPayLoanActivity_ViewBinding(AliPayLoanActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BmsWebView.class);
  }

  @Override
  public void unbind() {
    AliPayLoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
