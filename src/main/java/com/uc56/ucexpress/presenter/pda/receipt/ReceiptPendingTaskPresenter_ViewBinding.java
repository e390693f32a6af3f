/*
 * Links ReceiptPendingTaskPresenter's four annotated view fields to views in its inflated layout
 * by id, and clears them again on unbind. The constructor fails if a required view is missing;
 * after unbind those fields are null, and a second unbind throws IllegalStateException.
 */
package com.uc56.ucexpress.presenter.pda.receipt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class ReceiptPendingTaskPresenter_ViewBinding implements Unbinder {
  private ReceiptPendingTaskPresenter target;

  public ReceiptPendingTaskPresenter_ViewBinding(ReceiptPendingTaskPresenter target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks that each view is of the declared class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.upload, "field 'uploadBtn'", Button.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    // The note view is bound as a plain View, so its class is not checked.
    target.linearNoteView = Utils.findRequiredView(source, R.id.linearNoteView, "field 'linearNoteView'");
  }

  @Override
  public void unbind() {
    ReceiptPendingTaskPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.uploadBtn = null;
    target.xrefreshview = null;
    target.linearNoteView = null;
  }
}
