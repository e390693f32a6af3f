/*
 * Binds NewElectronSignActivity's views by id and routes clicks on tv_clear and tv_sign_submit to
 * onClicked through debouncing listeners. The one-argument constructor, used when the activity
 * binds itself, looks the views up under the window's decor view. unbind clears every bound field
 * and both listeners, and throws if it is called a second time.
 */
package com.uc56.ucexpress.activitys.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.SignatureView;

public class NewElectronSignActivity_ViewBinding implements Unbinder {
  private NewElectronSignActivity target;

  private View clearTvView;
  private View submitTvView;

  @UiThread
  public NewElectronSignActivity_ViewBinding(NewElectronSignActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewElectronSignActivity_ViewBinding(final NewElectronSignActivity target, View source) {
    this.target = target;

    View view;
    target.tvWayBillCode = Utils.findRequiredViewAsType(source, R.id.tvWayBillCode, "field 'tvWayBillCode'", TextView.class);
    target.mTvCurTime = Utils.findRequiredViewAsType(source, R.id.mTvCurTime, "field 'mTvCurTime'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.mTvTips, "field 'mTvTips'", TextView.class);
    target.mSignView = Utils.findRequiredViewAsType(source, R.id.mSignView, "field 'mSignView'", SignatureView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", FrameLayout.class);
    // The layout id iv_sign is bound to the field mSignName, the image view that generateImg
    // renders from.
    target.mSignName = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mSignName'", ImageView.class);
    // onClicked switches on the view id: tv_clear clears the signature, and tv_sign_submit starts
    // the submit path.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'clearTv' and method 'onClicked'");
    target.clearTv = Utils.castView(view, R.id.tv_clear, "field 'clearTv'", TextView.class);
    clearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_submit, "field 'submitTv' and method 'onClicked'");
    target.submitTv = Utils.castView(view, R.id.tv_sign_submit, "field 'submitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Every lookup here is required, so the layout must contain each of these ids or binding
    // throws.
    target.mSignAreaView = Utils.findRequiredViewAsType(source, R.id.mSignAreaView, "field 'mSignAreaView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewElectronSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWayBillCode = null;
    target.mTvCurTime = null;
    target.mTvTips = null;
    target.mSignView = null;
    target.containerLayout = null;
    target.mSignName = null;
    target.clearTv = null;
    target.submitTv = null;
    target.mSignAreaView = null;

    // Both click listeners are removed so that these views no longer hold references to the
    // activity.
    clearTvView.setOnClickListener(null);
    clearTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
