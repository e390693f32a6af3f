/*
 * Binds SendMechNameActivity's view fields to views in a layout and routes clicks on the choose
 * button and its label to onViewClicked. The one-argument constructor searches the activity
 * window's decor view, and unbind undoes every binding and may run only once.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;

public class SendMechNameActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; while it is non-null the bindings are live.
   */
  private SendMechNameActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View view2131296693;

  private View view2131296702;

  @UiThread
  public SendMechNameActivity_ViewBinding(SendMechNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMechNameActivity_ViewBinding(final SendMechNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.orgRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'orgRecyclerView'", RecyclerView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'searchEditText'", ClearEditText.class);
    target.linearNote = Utils.findRequiredViewAsType(source, 2131297809, "field 'linearNote'", LinearLayout.class);
    target.layout_choose = Utils.findRequiredViewAsType(source, R.id.layout_choose, "field 'layout_choose'", LinearLayout.class);
    // One view serves as both the choose_bt field and a click source.
    view = Utils.findRequiredView(source, R.id.choose_bt, "field 'choose_bt' and method 'onViewClicked'");
    target.choose_bt = Utils.castView(view, R.id.choose_bt, "field 'choose_bt'", TextView.class);
    view2131296693 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // choose_tv has no field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.choose_tv, "method 'onViewClicked'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMechNameActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeContainer = null;
    target.orgRecyclerView = null;
    target.searchEditText = null;
    target.linearNote = null;
    target.layout_choose = null;
    target.choose_bt = null;

    // Removing the listeners keeps these views from holding on to the activity.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
  }
}
