/*
 * Binds ChatListActivity's title, icon, text, swipe container and list fields to views found by id
 * under a root view. Clicks on img_right, img_set and img_back go to onViewClick through
 * debouncing listeners. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind also sets every bound field to null and throws if it is called a second time.
 */
package com.uc56.ucexpress.activitys.chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ChatListActivity_ViewBinding implements Unbinder {
  private ChatListActivity target;

  /**
   * Keeps the img_right view so unbind can remove its listener.
   */
  private View view2131297411;

  /**
   * Keeps the img_set view so unbind can remove its listener.
   */
  private View view2131297417;

  /**
   * Keeps the img_back view so unbind can remove its listener.
   */
  private View view2131297382;

  public ChatListActivity_ViewBinding(ChatListActivity target) {
    // Binds from the decor view, so setContentView has to run first, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ChatListActivity_ViewBinding(final ChatListActivity target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    // Found untyped first because the same view serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onViewClick'");
    target.img_right = Utils.castView(view, R.id.img_right, "field 'img_right'", ImageView.class);
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set, "field 'img_set' and method 'onViewClick'");
    target.img_set = Utils.castView(view, R.id.img_set, "field 'img_set'", ImageView.class);
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // The layout id swipe_container differs from the field name mSwipeContainer, and this line
    // links the two.
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // img_back gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view2131297382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChatListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later unbind reaches the exception above.
    this.target = null;

    target.title_name = null;
    target.img_right = null;
    target.img_set = null;
    target.tv_right = null;
    target.mSwipeContainer = null;
    target.recycler_view = null;

    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297382.setOnClickListener(null);
    view2131297382 = null;
  }
}
