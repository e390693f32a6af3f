/*
 * Wires HomeBannerActivity's views to its fields and sends clicks on its four text buttons to its
 * single onViewClicked handler. The constructor looks up each view once by id and stores it in the
 * activity; unbind later reverses this. The four clickable views are also kept here so their
 * listeners can be removed on unbind. Calling unbind a second time throws, so the binding has to
 * be released exactly once.
 */
package com.uc56.ucexpress.activitys.mian;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.CustomViewPager;

public class HomeBannerActivity_ViewBinding implements Unbinder {
  private HomeBannerActivity target;

  private View tvSkipView;

  private View tvPreviousView;

  private View tvMainView;

  private View tvNextView;

  public HomeBannerActivity_ViewBinding(HomeBannerActivity target) {
    // Uses the window's decor view as the lookup root, so any id anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HomeBannerActivity_ViewBinding(final HomeBannerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, since the view is needed both for the cast into the activity
    // field and for attaching the listener.
    View view;
    // A required lookup fails with an exception naming the field if the id is missing or has the
    // wrong type, rather than leaving the field null.
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    // Kept so unbind can detach this listener after the activity's own field has been cleared.
    tvSkipView = view;
    // All four listeners call the same onViewClicked, so the activity has to tell the buttons
    // apart by view id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    tvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main, "field 'tvMain' and method 'onViewClicked'");
    target.tvMain = Utils.castView(view, R.id.tv_main, "field 'tvMain'", TextView.class);
    tvMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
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
    // Copies the target and clears it first, so a second unbind sees null and throws instead of
    // running again.
    HomeBannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.viewPager = null;
    target.tvSkip = null;
    target.tvPrevious = null;
    target.tvMain = null;
    target.tvNext = null;
    target.dotLayout = null;

    // Detaching each listener stops the view from holding the anonymous listener, which captures
    // the activity.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
    tvMainView.setOnClickListener(null);
    tvMainView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
