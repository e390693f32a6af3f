/*
 * Binds the main screen's bottom_num_1, tv_time and layout_time views into the activity. It sends
 * clicks on seven views, including those with ids line_oprate, line_home, line_myself, voice_img
 * and line_find, to the activity's onViewClicked. unbind clears the three activity fields,
 * detaches all seven listeners and throws if called a second time.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0801db;

  private View view7f0801da;

  private View view7f08018d;

  private View view7f080202;

  private View view7f0801cd;

  private View view7f0801de;

  private View view7f08017c;

  /**
   * Searches under the window's decor view, so the content view must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * bottom_num_1 must be a TextView; a missing or retyped view throws at binding time.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bottom_num_1 = Utils.findRequiredViewAsType(source, R.id.bottom_num_1, "field 'bottom_num_1'", TextView.class);
    // tv_time and layout_time both get listeners that call the same onViewClicked, so the handler
    // receives either view and must branch on it.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    view7f0801db = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. It captures target, so it must be detached in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'layout_time' and method 'onViewClicked'");
    target.layout_time = Utils.castView(view, R.id.layout_time, "field 'layout_time'", FrameLayout.class);
    view7f0801da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five views are bound only for clicks and have no activity field.
    view = Utils.findRequiredView(source, R.id.line_oprate, "method 'onViewClicked'");
    view7f08018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_home, "method 'onViewClicked'");
    view7f080202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_myself, "method 'onViewClicked'");
    view7f0801cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_img, "method 'onViewClicked'");
    view7f0801de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_find, "method 'onViewClicked'");
    view7f08017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat unbind hits the null check and throws.
    this.target = null;

    target.bottom_num_1 = null;
    target.tv_time = null;
    target.layout_time = null;

    // Detaching the seven listeners releases the activity that each anonymous listener captured.
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
    view7f08018d.setOnClickListener(null);
    view7f08018d = null;
    view7f080202.setOnClickListener(null);
    view7f080202 = null;
    view7f0801cd.setOnClickListener(null);
    view7f0801cd = null;
    view7f0801de.setOnClickListener(null);
    view7f0801de = null;
    view7f08017c.setOnClickListener(null);
    view7f08017c = null;
  }
}
