/*
 * Assigns the registration activity's five EditText fields from their layout ids and routes clicks
 * on the confirm view to onViewClick through a debouncing listener. The confirm view has no
 * activity field; it is kept here only so unbind can remove its listener. unbind clears the fields
 * and throws if called a second time.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class AntLoanRegisterActivity_ViewBinding implements Unbinder {
  private AntLoanRegisterActivity target;

  private View view2131296736;

  public AntLoanRegisterActivity_ViewBinding(AntLoanRegisterActivity target) {
    // Searches from the decor view, so setContentView must already have run, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AntLoanRegisterActivity_ViewBinding(final AntLoanRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEditText'", EditText.class);
    target.mIdCardEditText = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mIdCardEditText'", EditText.class);
    target.mPhoneNumEditText = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mPhoneNumEditText'", EditText.class);
    target.mEmployeeIdEditText = Utils.findRequiredViewAsType(source, R.id.et_employee_id, "field 'mEmployeeIdEditText'", EditText.class);
    target.mBelongNetSiteEditText = Utils.findRequiredViewAsType(source, R.id.et_belong_net_site, "field 'mBelongNetSiteEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClick'");
    view2131296736 = view;
    // Each click passes the clicked view on, so onViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AntLoanRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEditText = null;
    target.mIdCardEditText = null;
    target.mPhoneNumEditText = null;
    target.mEmployeeIdEditText = null;
    target.mBelongNetSiteEditText = null;

    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
