/*
 * Connects ChangePieceRecordActivity to its layout. It fills eight activity fields: the refresh
 * view, the list, the search box and the print-selection views. It then attaches click listeners
 * to four more views, which are not stored in the activity and all lead to the one onViewClicked
 * method. This object keeps those four views so unbind can detach their listeners. Once unbind has
 * cleared the binding, a second call throws.
 */
package com.uc56.ucexpress.activitys.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class ChangePieceRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind call throw.
   */
  private ChangePieceRecordActivity target;

  /**
   * Kept only for unbind. The click-only views here and in the next three fields have no activity
   * field, so this object is the only place that holds them.
   */
  private View view2131297413;

  private View view2131297820;

  private View view2131299458;

  private View view2131297829;

  public ChangePieceRecordActivity_ViewBinding(ChangePieceRecordActivity target) {
    // The decor view is the search root, so setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePieceRecordActivity_ViewBinding(final ChangePieceRecordActivity target, View source) {
    this.target = target;

    View view;
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search_today, "field 'searchEditText'", FilterFaceEditText.class);
    target.printSelectAllTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_select_all, "field 'printSelectAllTextView'", TextView.class);
    target.printCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_count, "field 'printCountTextView'", TextView.class);
    // Bound as a plain View, so no cast is checked for printView.
    target.printView = Utils.findRequiredView(source, R.id.lieaner_print_view, "field 'printView'");
    target.optionLableTextView = Utils.findRequiredViewAsType(source, R.id.tv_option_lable, "field 'optionLableTextView'", TextView.class);
    // The scan view is only needed for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_print_select_all, "method 'onViewClicked'");
    view2131297820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_filter, "method 'onViewClicked'");
    view2131299458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_select, "method 'onViewClicked'");
    view2131297829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePieceRecordActivity target = this.target;
    // Guards against unbinding twice, since target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrefreshview = null;
    target.recyclerView = null;
    target.linearNote = null;
    target.searchEditText = null;
    target.printSelectAllTextView = null;
    target.printCountTextView = null;
    target.printView = null;
    target.optionLableTextView = null;

    // Detached through the stored views, because the activity has no fields for these four.
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131297820.setOnClickListener(null);
    view2131297820 = null;
    view2131299458.setOnClickListener(null);
    view2131299458 = null;
    view2131297829.setOnClickListener(null);
    view2131297829 = null;
  }
}
