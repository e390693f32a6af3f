/*
 * Connects the unpack-task presenter to its layout. The constructor finds each required view by
 * id, stores it in the presenter's fields, and routes clicks on the upload button through
 * DebouncingOnClickListener to onViewClicked. unbind nulls those fields and removes the click
 * listener. A second unbind throws IllegalStateException because target is already null.
 */
package com.uc56.ucexpress.presenter.pda.bag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class PdaUnknitBagPendingUIPresenter_ViewBinding implements Unbinder {
  private PdaUnknitBagPendingUIPresenter target;

  /**
   * Kept so unbind can remove the click listener after the presenter's uploadBtn field is cleared.
   */
  private View uploadView;

  public PdaUnknitBagPendingUIPresenter_ViewBinding(PdaUnknitBagPendingUIPresenter target,
                                                    View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.linearNote, "field 'linearNoteView'");
    // One view serves as both the uploadBtn field and the click source, so its lookup message
    // names both.
    View view = Utils.findRequiredView(source, R.id.upload, "field 'uploadBtn' and method 'onViewClicked'");
    target.uploadBtn = Utils.castView(view, R.id.upload, "field 'uploadBtn'", Button.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PdaUnknitBagPendingUIPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xrefreshview = null;
    target.linearNoteView = null;
    target.uploadBtn = null;

    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
