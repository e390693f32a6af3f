/*
 * Connects OnlineChangePieceActivity to its layout. It fills waybillCode and routes clicks on the
 * scan view to onViewClicked, which starts barcode scanning. unbind clears the field, detaches the
 * listener it kept, and throws if called again.
 */
package com.uc56.ucexpress.activitys.online;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class OnlineChangePieceActivity_ViewBinding implements Unbinder {
  private OnlineChangePieceActivity target;

  private View view2131298687;

  public OnlineChangePieceActivity_ViewBinding(OnlineChangePieceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineChangePieceActivity_ViewBinding(final OnlineChangePieceActivity target, View source) {
    this.target = target;

    View view;
    target.waybillCode = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCode'", NumberLetterEditText.class);
    // The scan view is bound only for its click, so this object is the only holder of it.
    view = Utils.findRequiredView(source, R.id.sacn_image, "method 'onViewClicked'");
    view2131298687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineChangePieceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillCode = null;

    view2131298687.setOnClickListener(null);
    view2131298687 = null;
  }
}
