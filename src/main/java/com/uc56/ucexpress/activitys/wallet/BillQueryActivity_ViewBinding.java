/*
 * Connects BillQueryActivity's view fields and its onViewClick handler to the layout through
 * ButterKnife. The constructor looks up each required view by id, assigns it to the activity's
 * package-visible fields, and registers a DebouncingOnClickListener on each of the seven clickable
 * views. Those views are also kept in fields so unbind can detach their listeners. unbind clears
 * the activity's view fields and every listener, and may run only once.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class BillQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private BillQueryActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View view2131298937;

  private View view2131296843;

  private View view2131297103;

  private View view2131297430;

  private View view2131296407;

  private View view2131299048;

  private View view2131299049;

  @UiThread
  public BillQueryActivity_ViewBinding(BillQueryActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillQueryActivity_ViewBinding(final BillQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a mismatched layout fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.allLabelTv = Utils.findRequiredViewAsType(source, R.id.all_label_tv, "field 'allLabelTv'", TextView.class);
    target.allLineView = Utils.findRequiredView(source, R.id.all_line, "field 'allLineView'");
    target.incomeLabelTv = Utils.findRequiredViewAsType(source, R.id.income_label_tv, "field 'incomeLabelTv'", TextView.class);
    target.incomeLineView = Utils.findRequiredView(source, R.id.income_line, "field 'incomeLineView'");
    target.expenditureLabelTv = Utils.findRequiredViewAsType(source, R.id.expenditure_label_tv, "field 'expenditureLabelTv'", TextView.class);
    target.expenditureLineView = Utils.findRequiredView(source, R.id.expenditure_line, "field 'expenditureLineView'");
    // This view is both a field and a click source, so it is found once, cast to TextView for the
    // field, then given the listener.
    view = Utils.findRequiredView(source, R.id.switch_date_type_tv, "field 'switchDateTypeTv' and method 'onViewClick'");
    target.switchDateTypeTv = Utils.castView(view, R.id.switch_date_type_tv, "field 'switchDateTypeTv'", TextView.class);
    view2131298937 = view;
    // Each listener forwards to onViewClick, which applies its own one-second guard on top of this
    // debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onViewClick'");
    target.dateTv = Utils.castView(view, R.id.date_tv, "field 'dateTv'", TextView.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Clickable containers bound only for clicks, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.expenditure_relat, "method 'onViewClick'");
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_relat, "method 'onViewClick'");
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_relat, "method 'onViewClick'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_arrow_left_img, "method 'onViewClick'");
    view2131299048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_arrow_right_img, "method 'onViewClick'");
    view2131299049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillQueryActivity target = this.target;
    // A second unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xrefreshview = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.allLabelTv = null;
    target.allLineView = null;
    target.incomeLabelTv = null;
    target.incomeLineView = null;
    target.expenditureLabelTv = null;
    target.expenditureLineView = null;
    target.switchDateTypeTv = null;
    target.moneyTv = null;
    target.dateTv = null;

    // Removing the listeners drops their references to target, so the views no longer call into
    // the released activity.
    view2131298937.setOnClickListener(null);
    view2131298937 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131299048.setOnClickListener(null);
    view2131299048 = null;
    view2131299049.setOnClickListener(null);
    view2131299049 = null;
  }
}
