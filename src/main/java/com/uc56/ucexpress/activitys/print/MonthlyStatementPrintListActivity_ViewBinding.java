/*
 * Wires the views of MonthlyStatementPrintListActivity's layout into its fields and sends clicks
 * from four views to its single onViewClicked handler, then undoes all of it in unbind. Each view
 * is looked up under the given root and the lookup throws if a required view is absent. The four
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind may run only once, because it clears target first and a second call finds it
 * null.
 */
package com.uc56.ucexpress.activitys.print;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class MonthlyStatementPrintListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is what makes a second unbind call fail.
   */
  private MonthlyStatementPrintListActivity target;

  private View view7f0904df;

  private View view7f0904ee;

  private View view7f0901c3;

  private View view7f0904bd;

  public MonthlyStatementPrintListActivity_ViewBinding(MonthlyStatementPrintListActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set before this constructor runs; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MonthlyStatementPrintListActivity_ViewBinding(final MonthlyStatementPrintListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view7f0904df = view;
    // The debouncing listener filters out rapid repeat taps before they reach onViewClicked, which
    // then has to tell the views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound the same way as tvTime: the view is stored in the field, kept for unbind and routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_mech, "field 'tvMech' and method 'onViewClicked'");
    target.tvMech = Utils.castView(view, R.id.tv_mech, "field 'tvMech'", TextView.class);
    view7f0904ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up as a plain View with no cast, so linearNote keeps the View type.
    target.linearNote = Utils.findRequiredView(source, 2131297809, "field 'linearNote'");
    target.printSelectAllTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_select_all, "field 'printSelectAllTextView'", TextView.class);
    target.printCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_count, "field 'printCountTextView'", TextView.class);
    // printView is both a field and a click source, so it is stored twice: once in the target and
    // once here for unbind.
    view = Utils.findRequiredView(source, R.id.lieaner_print_view, "field 'printView' and method 'onViewClicked'");
    target.printView = view;
    view7f0901c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field in the target; view7f0904bd is the only reference kept, and unbind
    // needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.linear_print_select_all, "method 'onViewClicked'");
    view7f0904bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonthlyStatementPrintListActivity target = this.target;
    // Reading target before clearing it makes a repeated unbind fail with a clear message instead
    // of a null-pointer error on the listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvMech = null;
    target.tvTotalCount = null;
    target.xrefreshview = null;
    target.recyclerView = null;
    target.linearNote = null;
    target.printSelectAllTextView = null;
    target.printCountTextView = null;
    target.printView = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    view7f0904df.setOnClickListener(null);
    view7f0904df = null;
    view7f0904ee.setOnClickListener(null);
    view7f0904ee = null;
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f0904bd.setOnClickListener(null);
    view7f0904bd = null;
  }
}
