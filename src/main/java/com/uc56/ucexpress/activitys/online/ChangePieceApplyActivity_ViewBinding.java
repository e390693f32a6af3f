/*
 * Connects ChangePieceApplyActivity to its layout. The second constructor looks up each required
 * view under a root view and stores it in the activity's fields. It also sends clicks on the
 * company, send-place and submit views to the activity's onViewClicked. Those three clicked views
 * are kept in this object as well, so unbind can remove their listeners after it has nulled the
 * activity's fields. Each binding can be unbound only once.
 */
package com.uc56.ucexpress.activitys.online;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class ChangePieceApplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ChangePieceApplyActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view. The next two fields serve
   * the same purpose.
   */
  private View view2131299189;

  private View view2131299534;

  private View view2131298916;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public ChangePieceApplyActivity_ViewBinding(ChangePieceApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePieceApplyActivity_ViewBinding(final ChangePieceApplyActivity target, View source) {
    this.target = target;

    View view;
    target.billTv = Utils.findRequiredViewAsType(source, R.id.tv_bill_code, "field 'billTv'", TextView.class);
    // One lookup serves both the field and the click listener. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'companyTv' and method 'onViewClicked'");
    target.companyTv = Utils.castView(view, R.id.tv_company, "field 'companyTv'", TextView.class);
    view2131299189 = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iphoneEd = Utils.findRequiredViewAsType(source, R.id.et_iphone, "field 'iphoneEd'", FilterFaceEditText.class);
    target.personEd = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'personEd'", FilterFaceEditText.class);
    target.addressEd = Utils.findRequiredViewAsType(source, R.id.et_send_address, "field 'addressEd'", FilterFaceEditText.class);
    target.markEd = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'markEd'", FilterFaceEditText.class);
    target.weightEd = Utils.findRequiredViewAsType(source, R.id.et_sender_weight, "field 'weightEd'", FilterFaceEditText.class);
    target.numEd = Utils.findRequiredViewAsType(source, R.id.et_send_num, "field 'numEd'", FilterFaceEditText.class);
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEd'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_place, "field 'placeTv' and method 'onViewClicked'");
    target.placeTv = Utils.castView(view, R.id.tv_send_place, "field 'placeTv'", TextView.class);
    view2131299534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.billCostTv = Utils.findRequiredViewAsType(source, R.id.tv_bill_cost, "field 'billCostTv'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131298916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePieceApplyActivity target = this.target;
    // Because target is cleared on the next line, any call after the first one fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billTv = null;
    target.companyTv = null;
    target.iphoneEd = null;
    target.personEd = null;
    target.addressEd = null;
    target.markEd = null;
    target.weightEd = null;
    target.numEd = null;
    target.nameEd = null;
    target.placeTv = null;
    target.billCostTv = null;
    target.submit = null;

    // Listeners are removed through the stored views, because the activity's own fields were just
    // set to null.
    view2131299189.setOnClickListener(null);
    view2131299189 = null;
    view2131299534.setOnClickListener(null);
    view2131299534 = null;
    view2131298916.setOnClickListener(null);
    view2131298916 = null;
  }
}
