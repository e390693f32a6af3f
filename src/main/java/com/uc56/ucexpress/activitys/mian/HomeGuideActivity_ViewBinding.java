/*
 * Binds HomeGuideActivity's root layout, pager, next button and dot container to its fields, and
 * sends clicks on the next button to onViewClicked through a debouncing listener. unbind clears
 * the fields and detaches the listener, and a second call throws.
 */
package com.uc56.ucexpress.activitys.mian;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.CanotSlidingViewpager;

public class HomeGuideActivity_ViewBinding implements Unbinder {
  private HomeGuideActivity target;

  private View tvNextView;

  public HomeGuideActivity_ViewBinding(HomeGuideActivity target) {
    // Looks views up under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeGuideActivity_ViewBinding(final HomeGuideActivity target, View source) {
    this.target = target;

    View view;
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CanotSlidingViewpager.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    // Kept so unbind can remove the listener once the activity field has been cleared.
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeGuideActivity target = this.target;
    // Clearing target right after the check makes any repeat unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.viewPager = null;
    target.tvNext = null;
    target.dotLayout = null;

    // Removing the listener drops the view's reference to the anonymous class that captures the
    // activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
