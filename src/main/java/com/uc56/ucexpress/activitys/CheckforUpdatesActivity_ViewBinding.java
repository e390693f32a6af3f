/*
 * Assigns CheckforUpdatesActivity's button and three TextViews from views found by id and routes
 * the button's clicks to onViewClick. The button view is also kept in updataView so unbind can
 * remove its click listener before nulling every field; a second unbind throws because target is
 * already null.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class CheckforUpdatesActivity_ViewBinding implements Unbinder {
  private CheckforUpdatesActivity target;

  private View updataView;

  @UiThread
  public CheckforUpdatesActivity_ViewBinding(CheckforUpdatesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckforUpdatesActivity_ViewBinding(final CheckforUpdatesActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, and appears in the error
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClick'");
    target.updata = Utils.castView(view, R.id.updata, "field 'updata'", Button.class);
    updataView = view;
    // Clicks go through a DebouncingOnClickListener, which passes the clicked view on to
    // onViewClick, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.Current_versionNumber = Utils.findRequiredViewAsType(source, R.id.Current_versionNumber, "field 'Current_versionNumber'", TextView.class);
    target.Latest_versionNumber = Utils.findRequiredViewAsType(source, R.id.Latest_versionNumber, "field 'Latest_versionNumber'", TextView.class);
    target.Latest_Data = Utils.findRequiredViewAsType(source, R.id.Latest_Data, "field 'Latest_Data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckforUpdatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updata = null;
    target.Current_versionNumber = null;
    target.Latest_versionNumber = null;
    target.Latest_Data = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    updataView.setOnClickListener(null);
    updataView = null;
  }
}
