/*
 * Binds the views of the inflated list layout to the presenter's fields and routes clicks on the
 * select-all-print text and the banner close button to onViewClicked. Each lookup fails if its
 * view is missing from the layout. unbind reverses this by clearing the fields and detaching both
 * listeners.
 */
package com.uc56.ucexpress.activitys.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class DeliveryListPresenter_ViewBinding implements Unbinder {
  private DeliveryListPresenter target;

  private View tvPrintSelectAllTakeView;
  private View vipCloseView;

  public DeliveryListPresenter_ViewBinding(DeliveryListPresenter target, View source) {
    this.target = target;

    View view;
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.linearlayout_note, "field 'linearNoteView'");
    target.tv_note_sub = Utils.findRequiredViewAsType(source, R.id.tv_note_sub, "field 'tv_note_sub'", TextView.class);
    target.layout_vip_hint = Utils.findRequiredViewAsType(source, R.id.layout_vip_hint, "field 'layout_vip_hint'", LinearLayout.class);
    target.vip_hint_tv = Utils.findRequiredViewAsType(source, R.id.vip_hint_tv, "field 'vip_hint_tv'", TextView.class);
    // Both click targets share onViewClicked; DebouncingOnClickListener wraps them so that
    // repeated taps in quick succession are collapsed into one click.
    view = Utils.findRequiredView(source, R.id.tv_print_select_all_take, "method 'onViewClicked'");
    tvPrintSelectAllTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_close, "method 'onViewClicked'");
    vipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryListPresenter target = this.target;
    // A second call throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrefreshview = null;
    target.recyclerView = null;
    target.linearNoteView = null;
    target.tv_note_sub = null;
    target.layout_vip_hint = null;
    target.vip_hint_tv = null;

    // Detaching the listeners ensures the views no longer call back into the released presenter.
    tvPrintSelectAllTakeView.setOnClickListener(null);
    tvPrintSelectAllTakeView = null;
    vipCloseView.setOnClickListener(null);
    vipCloseView = null;
  }
}
