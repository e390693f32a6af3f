/*
 * Fills the four view fields of ToPiecesPendingTaskUIPresenter from its inflated layout and clears
 * them on unbind; the ids match the my-task binding because both presenters inflate the same
 * layout.
 */
package com.uc56.ucexpress.presenter.pda.to;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class ToPiecesPendingTaskUIPresenter_ViewBinding implements Unbinder {
  private ToPiecesPendingTaskUIPresenter target;

  public ToPiecesPendingTaskUIPresenter_ViewBinding(ToPiecesPendingTaskUIPresenter target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type differs, and the quoted field name
    // appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.upload, "field 'uploadBtn'", Button.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    // Plain findRequiredView is enough here because linearNoteView is declared as View, so no cast
    // is needed.
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note, "field 'linearNoteView'");
  }

  @Override
  public void unbind() {
    ToPiecesPendingTaskUIPresenter target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the presenter drop its references to the views.
    target.recyclerView = null;
    target.uploadBtn = null;
    target.xrefreshview = null;
    target.linearNoteView = null;
  }
}
