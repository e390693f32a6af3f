/*
 * Connects the list, search box and empty view fields of QareaAllActivity to views found by id.
 * When no source view is passed it uses the window's decor view, and each id must be present.
 * unbind clears those fields and its own target, so calling it again throws IllegalStateException.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class QareaAllActivity_ViewBinding implements Unbinder {
  private QareaAllActivity target;

  @UiThread
  public QareaAllActivity_ViewBinding(QareaAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QareaAllActivity_ViewBinding(QareaAllActivity target, View source) {
    this.target = target;

    target.RecyclerOrg = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'RecyclerOrg'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.editText, "field 'search'", EditText.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    QareaAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks these bindings as released.
    this.target = null;

    target.RecyclerOrg = null;
    target.search = null;
    target.emptyView = null;
  }
}
