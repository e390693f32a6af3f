/*
 * Assigns CollectionAllActivity's recycler, search box and note layout from views found by id, and
 * nulls them in unbind, which throws if called a second time.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class CollectionAllActivity_ViewBinding implements Unbinder {
  private CollectionAllActivity target;

  @UiThread
  public CollectionAllActivity_ViewBinding(CollectionAllActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionAllActivity_ViewBinding(CollectionAllActivity target, View source) {
    this.target = target;

    target.RecyclerOrg = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'RecyclerOrg'", RecyclerView.class);
    // The search field is bound to R.id.editText, so the layout must use that id.
    target.search = Utils.findRequiredViewAsType(source, R.id.editText, "field 'search'", EditText.class);
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerOrg = null;
    target.search = null;
    target.linearNote = null;
  }
}
