/*
 * Wires ChatFontActivity's view fields to views looked up by id under a root view. Clicks on
 * tv_right and img_back go to onViewClick through debouncing listeners. unbind clears those fields
 * and listeners and can succeed only once.
 */
package com.uc56.ucexpress.activitys.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ljx.view.FontResizeView;
import com.uc56.ucexpress.R;

public class ChatFontActivity_ViewBinding implements Unbinder {
  private ChatFontActivity target;

  /**
   * Keeps the tv_right view so unbind can detach its click listener.
   */
  private View view2131299511;

  /**
   * Keeps the img_back view so unbind can detach its click listener.
   */
  private View view2131297382;

  public ChatFontActivity_ViewBinding(ChatFontActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChatFontActivity_ViewBinding(final ChatFontActivity target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.layout_right = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    // tv_right is both a field and a click source, so it is found untyped first, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131299511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.hint_tv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hint_tv'", TextView.class);
    target.font_resize_view = Utils.findRequiredViewAsType(source, R.id.font_resize_view, "field 'font_resize_view'", FontResizeView.class);
    // img_back gets only a listener, and no field of the activity holds it.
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
    ChatFontActivity target = this.target;
    // A second call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.layout_right = null;
    target.img_right = null;
    target.tv_right = null;
    target.hint_tv = null;
    target.font_resize_view = null;

    // Removes the listeners so the views no longer call back into the activity.
    view2131299511.setOnClickListener(null);
    view2131299511 = null;
    view2131297382.setOnClickListener(null);
    view2131297382 = null;
  }
}
