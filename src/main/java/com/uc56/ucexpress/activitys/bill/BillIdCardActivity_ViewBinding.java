/*
 * Binds the views of the ID card screen into fields of a BillIdCardActivity and sends clicks on
 * four of them to the activity's onViewClick. The constructor finds each view under the given
 * root, so the content view must already be set before it runs, and each required lookup fails if
 * its id is absent. Every clickable view is also held in a field here so that unbind can detach
 * its listener. unbind clears all of this and can run only once.
 */
package com.uc56.ucexpress.activitys.bill;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class BillIdCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private BillIdCardActivity target;

  /**
   * Each clickable view is held only so that unbind can remove its listener later.
   */
  private View view2131299164;

  private View view2131296998;

  private View view2131299315;

  private View view2131297334;

  public BillIdCardActivity_ViewBinding(BillIdCardActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated into its window.
    this(target, target.getWindow().getDecorView());
  }

  public BillIdCardActivity_ViewBinding(final BillIdCardActivity target, View source) {
    this.target = target;

    View view;
    target.sexRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_sex, "field 'sexRadioGroup'", RadioGroup.class);
    target.maleRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'maleRadioButton'", RadioButton.class);
    target.famaleRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_famale, "field 'famaleRadioButton'", RadioButton.class);
    // This view is both a field and a click source, so it is found once and then cast, rather than
    // found with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'cardTypeTextView' and method 'onViewClick'");
    target.cardTypeTextView = Utils.castView(view, R.id.tv_card_type, "field 'cardTypeTextView'", TextView.class);
    view2131299164 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the view runs, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_idcard_num, "field 'idcardNumEditText' and method 'onViewClick'");
    target.idcardNumEditText = Utils.castView(view, R.id.et_idcard_num, "field 'idcardNumEditText'", FilterFaceEditText.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.idcardAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_idcard_address, "field 'idcardAddressEditText'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_idcard_area, "field 'sendIdCardAreaView' and method 'onViewClick'");
    target.sendIdCardAreaView = Utils.castView(view, R.id.tv_idcard_area, "field 'sendIdCardAreaView'", TextView.class);
    view2131299315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The scan view only forwards clicks; no activity field keeps it.
    view = Utils.findRequiredView(source, R.id.idcard_scan, "method 'onViewClick'");
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillIdCardActivity target = this.target;
    // A second unbind fails here, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sexRadioGroup = null;
    target.maleRadioButton = null;
    target.famaleRadioButton = null;
    target.cardTypeTextView = null;
    target.idcardNumEditText = null;
    target.idcardAddressEditText = null;
    target.sendIdCardAreaView = null;

    // Removing the listeners breaks the link from each view back to the anonymous listener, which
    // captures target.
    view2131299164.setOnClickListener(null);
    view2131299164 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131299315.setOnClickListener(null);
    view2131299315 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
  }
}
