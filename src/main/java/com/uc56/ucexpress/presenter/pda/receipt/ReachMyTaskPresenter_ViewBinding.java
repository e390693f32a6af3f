/*
 * Assigns ReachMyTaskPresenter's four view fields from views found by id under the given root. It
 * throws if a view is missing or of the wrong type, and unbind sets the fields back to null.
 * ButterKnife.bind in the presenter's constructor creates this class.
 */
package com.uc56.ucexpress.presenter.pda.receipt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class ReachMyTaskPresenter_ViewBinding implements Unbinder {
  private ReachMyTaskPresenter target;

  public ReachMyTaskPresenter_ViewBinding(ReachMyTaskPresenter target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.upload, "field 'uploadBtn'", Button.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_noteview, "field 'linearNoteView'");
  }

  @Override
  public void unbind() {
    ReachMyTaskPresenter target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.uploadBtn = null;
    target.xrefreshview = null;
    target.linearNoteView = null;
  }
}
