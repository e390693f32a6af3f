/*
 * Connects MySalaryActivity's view fields to the views of its layout and clears them again later.
 * The one-argument constructor searches the activity's decor view. The two-argument one looks up
 * each id under the given source view and writes it straight into the activity's package-visible
 * fields. unbind nulls the same fields and can run only once, because it clears target on the
 * first call.
 */
package com.uc56.ucexpress.activitys.mysalary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class MySalaryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private MySalaryActivity target;

  public MySalaryActivity_ViewBinding(MySalaryActivity target) {
    // Uses the window's decor view so every id in the content layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  public MySalaryActivity_ViewBinding(MySalaryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is not a TextView. A layout missing any of these ids therefore fails at bind
    // time rather than on first use.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.realSalaryTv = Utils.findRequiredViewAsType(source, R.id.real_salary_tv, "field 'realSalaryTv'", TextView.class);
    target.baseSalaryTv = Utils.findRequiredViewAsType(source, R.id.base_salary_tv, "field 'baseSalaryTv'", TextView.class);
    target.recPieceSalaryTv = Utils.findRequiredViewAsType(source, R.id.rec_piece_salary_tv, "field 'recPieceSalaryTv'", TextView.class);
    target.deliveryPieceSalaryTv = Utils.findRequiredViewAsType(source, R.id.delivery_piece_salary_tv, "field 'deliveryPieceSalaryTv'", TextView.class);
    target.bonusSubsidyTv = Utils.findRequiredViewAsType(source, R.id.bonus_subsidy_tv, "field 'bonusSubsidyTv'", TextView.class);
    target.telephoneSubsidyTv = Utils.findRequiredViewAsType(source, R.id.telephone_subsidy_tv, "field 'telephoneSubsidyTv'", TextView.class);
    target.otherSubsidyTv = Utils.findRequiredViewAsType(source, R.id.other_subsidy_tv, "field 'otherSubsidyTv'", TextView.class);
    target.incomeTotalTv = Utils.findRequiredViewAsType(source, R.id.income_total_tv, "field 'incomeTotalTv'", TextView.class);
    target.livingExpensesTv = Utils.findRequiredViewAsType(source, R.id.living_expenses_tv, "field 'livingExpensesTv'", TextView.class);
    target.matterExpensesTv = Utils.findRequiredViewAsType(source, R.id.matter_expenses_tv, "field 'matterExpensesTv'", TextView.class);
    target.monthlyPaymentTv = Utils.findRequiredViewAsType(source, R.id.monthly_payment_tv, "field 'monthlyPaymentTv'", TextView.class);
    target.loanAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_amount_tv, "field 'loanAmountTv'", TextView.class);
    target.riskPremiumTv = Utils.findRequiredViewAsType(source, R.id.risk_premium_tv, "field 'riskPremiumTv'", TextView.class);
    target.forfeitTv = Utils.findRequiredViewAsType(source, R.id.forfeit_tv, "field 'forfeitTv'", TextView.class);
    target.socialSecurityAmountTv = Utils.findRequiredViewAsType(source, R.id.social_security_amount_tv, "field 'socialSecurityAmountTv'", TextView.class);
    target.otherDeductionsTv = Utils.findRequiredViewAsType(source, R.id.other_deductions_tv, "field 'otherDeductionsTv'", TextView.class);
    target.deductionsTotalTv = Utils.findRequiredViewAsType(source, R.id.deductions_total_tv, "field 'deductionsTotalTv'", TextView.class);
    // These two are bound as plain View because the activity only changes their visibility.
    target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.errorNoteView = Utils.findRequiredView(source, R.id.error_note_relative, "field 'errorNoteView'");
  }

  @Override
  public void unbind() {
    MySalaryActivity target = this.target;
    // A second unbind call fails here instead of quietly nulling fields on an activity that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree; any code that touches
    // these fields after unbind gets a NullPointerException.
    target.timeTv = null;
    target.realSalaryTv = null;
    target.baseSalaryTv = null;
    target.recPieceSalaryTv = null;
    target.deliveryPieceSalaryTv = null;
    target.bonusSubsidyTv = null;
    target.telephoneSubsidyTv = null;
    target.otherSubsidyTv = null;
    target.incomeTotalTv = null;
    target.livingExpensesTv = null;
    target.matterExpensesTv = null;
    target.monthlyPaymentTv = null;
    target.loanAmountTv = null;
    target.riskPremiumTv = null;
    target.forfeitTv = null;
    target.socialSecurityAmountTv = null;
    target.otherDeductionsTv = null;
    target.deductionsTotalTv = null;
    target.scrollView = null;
    target.errorNoteView = null;
  }
}
