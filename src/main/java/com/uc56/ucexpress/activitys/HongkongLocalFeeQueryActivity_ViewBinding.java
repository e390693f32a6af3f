/*
 * Binds the header and body scroll views, the row container, the loading view and the search box
 * of a HongkongLocalFeeQueryActivity by id from a root view, failing if any of them is missing or
 * has the wrong type.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.HVScrollView;

public class HongkongLocalFeeQueryActivity_ViewBinding implements Unbinder {
  private HongkongLocalFeeQueryActivity target;

  public HongkongLocalFeeQueryActivity_ViewBinding(HongkongLocalFeeQueryActivity target) {
    // Uses the window's decor view as root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HongkongLocalFeeQueryActivity_ViewBinding(HongkongLocalFeeQueryActivity target,
      View source) {
    this.target = target;

    target.mHeadHVScrollView = Utils.findRequiredViewAsType(source, R.id.hvscrollview_head, "field 'mHeadHVScrollView'", HVScrollView.class);
    target.mBodyHVScrollView = Utils.findRequiredViewAsType(source, R.id.hvscrollview_body, "field 'mBodyHVScrollView'", HVScrollView.class);
    target.mBodyLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_body, "field 'mBodyLinearLayout'", LinearLayout.class);
    // Taken as a plain View, since the activity only toggles its visibility.
    target.mLoadingView = Utils.findRequiredView(source, R.id.tv_loading, "field 'mLoadingView'");
    target.mValueEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mValueEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    HongkongLocalFeeQueryActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadHVScrollView = null;
    target.mBodyHVScrollView = null;
    target.mBodyLinearLayout = null;
    target.mLoadingView = null;
    target.mValueEditText = null;
  }
}
