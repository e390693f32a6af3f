/*
 * Connects a PickDateActivity to its layout by finding six views and storing them in the
 * activity's fields, then giving three clickable containers a listener that forwards to the
 * activity's onViewClick. The constructors do all of this at once on the UI thread, and unbind
 * undoes it. The three clickable views are kept in fields of their own so unbind can still detach
 * their listeners after the activity's references are cleared.
 */
package com.uc56.ucexpress.activitys.wallet_old;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class PickDateActivity_ViewBinding implements Unbinder {
  private PickDateActivity target;

  private View view2131297815;

  private View view2131297744;

  private View view2131297729;

  @UiThread
  public PickDateActivity_ViewBinding(PickDateActivity target) {
    // Binding against the window's decor view searches the whole activity content, so the
    // activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickDateActivity_ViewBinding(final PickDateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change fails here rather than later on a null field.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragmen_fragment, "field 'mFrameLayout'", FrameLayout.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.tv_date_month, "field 'monthTextView'", TextView.class);
    target.pickDateLable = Utils.findRequiredViewAsType(source, R.id.tv_pickdate, "field 'pickDateLable'", TextView.class);
    target.startDateLable = Utils.findRequiredViewAsType(source, R.id.tv_date_startDay, "field 'startDateLable'", TextView.class);
    target.endDateLable = Utils.findRequiredViewAsType(source, R.id.tv_date_endDay, "field 'endDateLable'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.linear_pickdate, "method 'onViewClick'");
    view2131297815 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. All three containers call the same onViewClick, which has to tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_start, "method 'onViewClick'");
    view2131297744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_end, "method 'onViewClick'");
    view2131297729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickDateActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.monthTextView = null;
    target.pickDateLable = null;
    target.startDateLable = null;
    target.endDateLable = null;
    target.titleBar = null;

    view2131297815.setOnClickListener(null);
    view2131297815 = null;
    view2131297744.setOnClickListener(null);
    view2131297744 = null;
    view2131297729.setOnClickListener(null);
    view2131297729 = null;
  }
}
