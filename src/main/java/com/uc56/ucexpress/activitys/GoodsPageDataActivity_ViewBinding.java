/*
 * Wires the views of a GoodsPageDataActivity layout into the activity's fields and routes clicks
 * on bt_ok to its onViewClick method, then undoes both on unbind. Either constructor looks up each
 * view by id under a root view and fails if a view is missing or has the wrong type. unbind nulls
 * the same fields, removes the click listener, and may be called only once.
 */
package com.uc56.ucexpress.activitys;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsPageDataActivity_ViewBinding implements Unbinder {
  private GoodsPageDataActivity target;

  /**
   * Keeps the bt_ok view so that unbind can remove the listener installed on it.
   */
  private View view2131296517;

  public GoodsPageDataActivity_ViewBinding(GoodsPageDataActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsPageDataActivity_ViewBinding(final GoodsPageDataActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.orgRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'orgRecyclerView'", RecyclerView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'searchEditText'", ClearEditText.class);
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClick'");
    view2131296517 = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsPageDataActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeContainer = null;
    target.orgRecyclerView = null;
    target.searchEditText = null;
    target.linearNote = null;
    target.tv_note = null;
    target.mFlowLayout = null;

    view2131296517.setOnClickListener(null);
    view2131296517 = null;
  }
}
