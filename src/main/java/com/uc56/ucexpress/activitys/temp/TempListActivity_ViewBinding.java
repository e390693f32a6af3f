/*
 * Finds TempListActivity's search field, refresh layout, recycler view and empty-note view in a
 * view tree, using the activity's decor view when no source is given. Every lookup is required, so
 * a layout missing any id fails at bind time with a message naming the field. unbind nulls the
 * four fields and can run only once.
 */
package com.uc56.ucexpress.activitys.temp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class TempListActivity_ViewBinding implements Unbinder {
  private TempListActivity target;

  public TempListActivity_ViewBinding(TempListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TempListActivity_ViewBinding(TempListActivity target, View source) {
    this.target = target;

    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditText'", FilterFaceEditText.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // linearNoteView is used only as a plain View, so no cast is done.
    target.linearNoteView = Utils.findRequiredView(source, R.id.ll_note, "field 'linearNoteView'");
  }

  @Override
  public void unbind() {
    TempListActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.xrefreshview = null;
    target.recyclerView = null;
    target.linearNoteView = null;
  }
}
