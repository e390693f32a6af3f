/*
 * Looks up SiteQueryActivity's two tab TextViews and its ViewPager in a view tree and sends clicks
 * on both tabs to onViewClick. With no source given, the lookup runs against the activity window's
 * decor view. The tab views are kept so that unbind can detach their listeners. unbind clears the
 * activity's fields and can run only once.
 */
package com.uc56.ucexpress.activitys.sitequery;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class SiteQueryActivity_ViewBinding implements Unbinder {
  private SiteQueryActivity target;

  /**
   * Kept only so unbind can remove the tab_left click listener.
   */
  private View view2131298945;

  /**
   * Kept only so unbind can remove the tab_right click listener.
   */
  private View view2131298948;

  public SiteQueryActivity_ViewBinding(SiteQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SiteQueryActivity_ViewBinding(final SiteQueryActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, and the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.tab_left, "field 'tab_left' and method 'onViewClick'");
    target.tab_left = Utils.castView(view, R.id.tab_left, "field 'tab_left'", TextView.class);
    view2131298945 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before they reach
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_right, "field 'tab_right' and method 'onViewClick'");
    target.tab_right = Utils.castView(view, R.id.tab_right, "field 'tab_right'", TextView.class);
    view2131298948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SiteQueryActivity target = this.target;
    // target is set to null on the first unbind, so a second call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_left = null;
    target.tab_right = null;
    target.viewPager = null;

    view2131298945.setOnClickListener(null);
    view2131298945 = null;
    view2131298948.setOnClickListener(null);
    view2131298948 = null;
  }
}
