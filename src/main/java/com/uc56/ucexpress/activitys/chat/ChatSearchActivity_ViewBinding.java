/*
 * Connects ChatSearchActivity's view fields to views in its layout and routes clicks on the cancel
 * text to onViewClick, following ButterKnife's Unbinder contract. The one-argument constructor
 * looks views up from the window's decor view, so setContentView must already have run. unbind
 * clears every field and the click listener, and it may be called only once.
 */
package com.uc56.ucexpress.activitys.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class ChatSearchActivity_ViewBinding implements Unbinder {
  private ChatSearchActivity target;

  private View tvCancelView;

  public ChatSearchActivity_ViewBinding(ChatSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatSearchActivity_ViewBinding(final ChatSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is missing from the layout or the view has another
    // type, so every bound id must exist in the activity's layout.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.history_tv = Utils.findRequiredViewAsType(source, R.id.history_tv, "field 'history_tv'", TextView.class);
    target.layout_history = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layout_history'", LinearLayout.class);
    target.list_history = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'list_history'", RecyclerView.class);
    target.list_search = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'list_search'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatSearchActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_cancel = null;
    target.history_tv = null;
    target.layout_history = null;
    target.list_history = null;
    target.list_search = null;

    // The listener is removed so the cancel view no longer holds a reference back to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
