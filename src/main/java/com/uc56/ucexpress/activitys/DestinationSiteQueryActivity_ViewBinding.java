/*
 * Binds views from a DestinationSiteQueryActivity window to that activity's fields and sends
 * clicks on seven of them to its onViewClick method, and unbind undoes both. The constructor looks
 * up each view by id under a root view and stores it on the target, cast to the field's type where
 * the field has one. It also keeps a private reference to every clickable view so unbind can later
 * detach that view's listener. unbind may be called once after construction; a second call throws.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class DestinationSiteQueryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared, which unbind checks before doing
   * anything.
   */
  private DestinationSiteQueryActivity target;

  /**
   * Private copies of every view given a listener, including four that are never stored on the
   * target, so unbind can reach all of them.
   */
  private View resultViewClickable;
  private View sendProvinceViewClickable;
  private View scalerTvClickable;
  private View queryViewClickable;
  private View sacnImageViewClickable;
  private View linearPlaceViewClickable;
  private View imgRecAddressSpeechViewClickable;

  public DestinationSiteQueryActivity_ViewBinding(DestinationSiteQueryActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DestinationSiteQueryActivity_ViewBinding(final DestinationSiteQueryActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.mWaybillCode = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'mWaybillCode'", NumberLetterEditText.class);
    target.mPlaceTextView = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mPlaceTextView'", TextView.class);
    target.mAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddressEditText'", EditText.class);
    target.mNetNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_netNumber, "field 'mNetNumberTextView'", TextView.class);
    target.mNetNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_netName, "field 'mNetNameTextView'", TextView.class);
    target.mDestSiteTextView = Utils.findRequiredViewAsType(source, R.id.tv_dest_site, "field 'mDestSiteTextView'", TextView.class);
    // The description names both a field and a method because this view is stored on the target
    // and also wired to onViewClick.
    view = Utils.findRequiredView(source, R.id.lin_result, "field 'resultView' and method 'onViewClick'");
    target.resultView = view;
    resultViewClickable = view;
    // The debouncing listener ignores a second click that arrives before clicks are re-enabled
    // after the first, so a quick double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here passes the clicked view to the same onViewClick, which must tell the
        // views apart by the view it receives.
        target.onViewClick(p0);
      }
    });
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detailTv, "field 'detailTv'", TextView.class);
    target.tvNetStatus = Utils.findRequiredViewAsType(source, R.id.tv_netStatus, "field 'tvNetStatus'", TextView.class);
    target.tvAreaType = Utils.findRequiredViewAsType(source, R.id.tv_areaType, "field 'tvAreaType'", TextView.class);
    target.sendProvinceTv = Utils.findRequiredViewAsType(source, R.id.send_province_tv, "field 'sendProvinceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_send_province, "field 'sendProvinceView' and method 'onViewClick'");
    target.sendProvinceView = view;
    sendProvinceViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.weightEd = Utils.findRequiredViewAsType(source, R.id.et_good_weight, "field 'weightEd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_scaler_value, "field 'scalerTv' and method 'onViewClick'");
    // The untyped view takes the listener, while castView checks it separately for the TextView
    // field and throws if it is another type.
    target.scalerTv = Utils.castView(view, R.id.tv_scaler_value, "field 'scalerTv'", TextView.class);
    scalerTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.tv_net_source, "field 'sourceTv'", TextView.class);
    // Only the click is bound here: the query view gets no field on the target and is kept only in
    // queryViewClickable.
    view = Utils.findRequiredView(source, R.id.query, "method 'onViewClick'");
    queryViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sacn_image, "method 'onViewClick'");
    sacnImageViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_place, "method 'onViewClick'");
    linearPlaceViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rec_address_speech, "method 'onViewClick'");
    imgRecAddressSpeechViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the target's fields can still be cleared
    // once the binding is marked released.
    DestinationSiteQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from this window.
    target.mWaybillCode = null;
    target.mPlaceTextView = null;
    target.mAddressEditText = null;
    target.mNetNumberTextView = null;
    target.mNetNameTextView = null;
    target.mDestSiteTextView = null;
    target.resultView = null;
    target.detailTv = null;
    target.tvNetStatus = null;
    target.tvAreaType = null;
    target.sendProvinceTv = null;
    target.sendProvinceView = null;
    target.weightEd = null;
    target.scalerTv = null;
    target.sourceTv = null;

    // Each anonymous listener holds the target, so its listener is removed to stop these views
    // from keeping the activity reachable.
    resultViewClickable.setOnClickListener(null);
    resultViewClickable = null;
    sendProvinceViewClickable.setOnClickListener(null);
    sendProvinceViewClickable = null;
    scalerTvClickable.setOnClickListener(null);
    scalerTvClickable = null;
    queryViewClickable.setOnClickListener(null);
    queryViewClickable = null;
    sacnImageViewClickable.setOnClickListener(null);
    sacnImageViewClickable = null;
    linearPlaceViewClickable.setOnClickListener(null);
    linearPlaceViewClickable = null;
    imgRecAddressSpeechViewClickable.setOnClickListener(null);
    imgRecAddressSpeechViewClickable = null;
  }
}
