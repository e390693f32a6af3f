/*
 * Finds the four required views by id in the given source view and stores them in the presenter's
 * bound fields; unbind sets those fields back to null.
 */
package com.uc56.ucexpress.presenter.pda.send;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class PdaSendRecordUIPresenter_ViewBinding implements Unbinder {
  private PdaSendRecordUIPresenter target;

  public PdaSendRecordUIPresenter_ViewBinding(PdaSendRecordUIPresenter target, View source) {
    this.target = target;

    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'emptyView'");
    target.scanCountTv = Utils.findRequiredViewAsType(source, R.id.scan_count_tv, "field 'scanCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PdaSendRecordUIPresenter target = this.target;
    // unbind can succeed only once: it clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrefreshview = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.scanCountTv = null;
  }
}
