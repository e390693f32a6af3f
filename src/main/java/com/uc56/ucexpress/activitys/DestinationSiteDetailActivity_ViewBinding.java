/*
 * Binds the views of the destination site detail screen to fields of the activity, wires the phone
 * icon's click to the activity's onViewClicked, and undoes all of this on unbind. The one-argument
 * constructor uses the window's decor view as the lookup root. The two-argument constructor looks
 * up each view by resource id, and a missing view or a view of the wrong type fails the binding.
 * unbind may run only once: it clears the back reference first, so a second call throws
 * IllegalStateException, and it detaches the click listener it kept.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class DestinationSiteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private DestinationSiteDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the phone icon.
   */
  private View view2131297440;

  public DestinationSiteDetailActivity_ViewBinding(DestinationSiteDetailActivity target) {
    // The decor view covers the whole window, so the activity must already have set its content
    // view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DestinationSiteDetailActivity_ViewBinding(final DestinationSiteDetailActivity target,
                                                   View source) {
    this.target = target;

    View view;
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.orgNameTv, "field 'orgNameTv'",
        TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'",
        TextView.class);
    target.principalTv = Utils.findRequiredViewAsType(source, R.id.principalTv, "field 'principalTv'",
        TextView.class);
    target.principalMobileTv = Utils.findRequiredViewAsType(source, R.id.principalMobileTv, "field 'principalMobileTv'",
        TextView.class);
    // Looked up and cast in two steps because the same view both fills a field and gets a click
    // listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iphoneIv, "field 'iphoneIv' and method 'onViewClicked'");
    target.iphoneIv = Utils.castView(view, R.id.iphoneIv, "field 'iphoneIv'", ImageView.class);
    view2131297440 = view;
    // The debouncing listener lets the library drop rapid repeat clicks, and it passes the clicked
    // view on to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.limit1Layout = Utils.findRequiredViewAsType(source, R.id.layout_paymentLimit1, "field 'limit1Layout'",
            LinearLayout.class);
    target.maxGpTv = Utils.findRequiredViewAsType(source, R.id.maxGpTv, "field 'maxGpTv'", TextView.class);
    target.limit2Layout = Utils.findRequiredViewAsType(source, R.id.layout_paymentLimit2, "field 'limit2Layout'",
            LinearLayout.class);
    target.maxVipGTv = Utils.findRequiredViewAsType(source, R.id.maxVipGTv, "field 'maxVipGTv'", TextView.class);
    target.receLayout = Utils.findRequiredViewAsType(source, R.id.rece_layout, "field 'receLayout'", LinearLayout.class);
    target.componyTV = Utils.findRequiredViewAsType(source, R.id.rece_company, "field 'componyTV'", TextView.class);
    target.address_TV = Utils.findRequiredViewAsType(source, R.id.rece_address_tv, "field 'address_TV'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.rece_pay_type, "field 'payTypeTv'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.rece_freight, "field 'freightTv'", TextView.class);
    target.collectionTv = Utils.findRequiredViewAsType(source, R.id.rece_collection, "field 'collectionTv'", TextView.class);
    target.serviceContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_container_linear, "field 'serviceContainerLinearLayout'", LinearLayout.class);
    target.startAttribute1Layout = Utils.findRequiredViewAsType(source, R.id.layout_startAttribute1, "field 'startAttribute1Layout'", LinearLayout.class);
    target.startAttribute1RecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_startAttribute1, "field 'startAttribute1RecyclerView'", RecyclerView.class);
    target.startAttribute2Layout = Utils.findRequiredViewAsType(source, R.id.layout_startAttribute2, "field 'startAttribute2Layout'", LinearLayout.class);
    target.startAttribute2RecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_startAttribute2, "field 'startAttribute2RecyclerView'", RecyclerView.class);
    target.endAttribute1Layout = Utils.findRequiredViewAsType(source, R.id.layout_endAttribute1, "field 'endAttribute1Layout'", LinearLayout.class);
    target.endAttribute1RecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_endAttribute1, "field 'endAttribute1RecyclerView'", RecyclerView.class);
    target.endAttribute2Layout = Utils.findRequiredViewAsType(source, R.id.layout_endAttribute2, "field 'endAttribute2Layout'", LinearLayout.class);
    target.endAttribute2RecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_endAttribute2, "field 'endAttribute2RecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DestinationSiteDetailActivity target = this.target;
    // Guards against a second unbind, because target is null once the first call has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a partial unbind counts as done.
    this.target = null;

    target.orgNameTv = null;
    target.addressTv = null;
    target.principalTv = null;
    target.principalMobileTv = null;
    target.iphoneIv = null;

    target.limit1Layout = null;
    target.maxGpTv = null;
    target.limit2Layout = null;
    target.maxVipGTv = null;
    target.receLayout = null;
    target.componyTV = null;
    target.address_TV = null;
    target.payTypeTv = null;
    target.freightTv = null;
    target.collectionTv = null;
    target.serviceContainerLinearLayout = null;
    target.startAttribute1Layout = null;
    target.startAttribute1RecyclerView = null;
    target.startAttribute2Layout = null;
    target.startAttribute2RecyclerView = null;
    target.endAttribute1Layout = null;
    target.endAttribute1RecyclerView = null;
    target.endAttribute2Layout = null;
    target.endAttribute2RecyclerView = null;

    // The anonymous listener captures the activity, so removing it stops the icon from calling
    // into an unbound screen.
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
  }
}
