/*
 * Binds and unbinds the four view fields of PdaUnknitBagMyUIPresenter for ButterKnife.
 */
package com.uc56.ucexpress.presenter.pda.bag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class PdaUnknitBagMyUIPresenter_ViewBinding implements Unbinder {
  private PdaUnknitBagMyUIPresenter target;

  @UiThread
  public PdaUnknitBagMyUIPresenter_ViewBinding(PdaUnknitBagMyUIPresenter target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails here with an exception
    // naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note_view, "field 'linearNoteView'");
    target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.upload, "field 'uploadBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the target's view references. A second call throws because target is already null.
    PdaUnknitBagMyUIPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xrefreshview = null;
    target.linearNoteView = null;
    target.uploadBtn = null;
  }
}
