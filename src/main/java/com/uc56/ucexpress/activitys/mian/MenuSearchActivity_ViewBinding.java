/*
 * Binds each view field of MenuSearchActivity to its view in the layout and releases the fields
 * again. The constructors look up every field by resource id and expected type and fail if a view
 * is missing or of another type. unbind clears the fields.
 */
package com.uc56.ucexpress.activitys.mian;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MenuSearchActivity_ViewBinding implements Unbinder {
  private MenuSearchActivity target;

  public MenuSearchActivity_ViewBinding(MenuSearchActivity target) {
    // Without a given root, views are looked up in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MenuSearchActivity_ViewBinding(MenuSearchActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", LinearLayout.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    // The flow layout field is bound to the id_flowlayout id, not to an id named after the field.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
    target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", FilterFaceEditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.ic_delete = Utils.findRequiredViewAsType(source, R.id.ic_delete, "field 'ic_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuSearchActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target and then each field keeps this binding from holding the activity's views
    // after unbinding.
    this.target = null;

    target.recyclerView = null;
    target.mEmptyView = null;
    target.tv_note = null;
    target.mFlowLayout = null;
    target.tv_expand = null;
    target.img_left = null;
    target.layout_search = null;
    target.et_search = null;
    target.tv_search = null;
    target.ic_delete = null;
  }
}
