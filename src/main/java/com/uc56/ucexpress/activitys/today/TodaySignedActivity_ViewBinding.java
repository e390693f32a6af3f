/*
 * Finds the views of the today-signed screen's layout, assigns them to the activity's fields, and
 * sends clicks on seven of them to the activity's single onViewClick handler. The two-argument
 * constructor looks each id up under the source view, and the required lookups throw if an id is
 * missing or has the wrong type, so the layout must contain every id listed. Each clickable view
 * is also kept in a field of this class so that unbind can remove its listener. unbind may run
 * only once; after it, the activity's bound fields are null.
 */
package com.uc56.ucexpress.activitys.today;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class TodaySignedActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, so a second unbind call throws.
   */
  private TodaySignedActivity target;

  /**
   * Each of the seven View fields holds one clickable view. They are set in the two-argument
   * constructor and cleared in unbind after their listeners are removed.
   */
  private View view2131297396;

  private View view2131297829;

  private View view2131299462;

  private View view2131296856;

  private View view2131297413;

  private View view2131299458;

  private View view2131297537;

  public TodaySignedActivity_ViewBinding(TodaySignedActivity target) {
    // The window's decor view is the search root, so the activity must already have set its
    // content view when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public TodaySignedActivity_ViewBinding(final TodaySignedActivity target, View source) {
    this.target = target;

    View view;
    // Looks the id up under source and casts the result to the given class. The quoted field
    // description appears in the exception thrown for a missing or mistyped view.
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is first found as a plain View, then stored
    // here, then cast for the activity field, so the same object carries the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'imgMainTop' and method 'onViewClick'");
    target.imgMainTop = Utils.castView(view, R.id.img_main_top, "field 'imgMainTop'", ImageView.class);
    view2131297396 = view;
    // The debouncing listener ignores further clicks until the current one has been handled.
    // onViewClick receives the clicked view and can tell the source apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
    target.waybillCodeEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCodeEditText'", NumberLetterEditText.class);
    target.optionLableTextView = Utils.findRequiredViewAsType(source, R.id.tv_option_lable, "field 'optionLableTextView'", TextView.class);
    target.tvSumPiece = Utils.findRequiredViewAsType(source, R.id.tv_sum_piece, "field 'tvSumPiece'", TextView.class);
    target.sumPiece = Utils.findRequiredViewAsType(source, R.id.sumPiece, "field 'sumPiece'", TextView.class);
    target.printCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_count, "field 'printCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_select, "field 'linear_select' and method 'onViewClick'");
    target.linear_select = Utils.castView(view, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
    view2131297829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lieaner_print_view = Utils.findRequiredViewAsType(source, R.id.lieaner_print_view, "field 'lieaner_print_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_print_select_all, "field 'printSelectAllTextView' and method 'onViewClick'");
    target.printSelectAllTextView = Utils.castView(view, R.id.tv_print_select_all, "field 'printSelectAllTextView'", TextView.class);
    view2131299462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_is_send, "field 'delete_is_send' and method 'onViewClick'");
    target.delete_is_send = Utils.castView(view, R.id.delete_is_send, "field 'delete_is_send'", TextView.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // A view bound only for its click gets no activity field, but it is still stored here so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClick'");
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_filter, "method 'onViewClick'");
    view2131299458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_message_tips, "method 'onViewClick'");
    view2131297537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodaySignedActivity target = this.target;
    // Fails on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views assigned in the constructor.
    target.xrefreshview = null;
    target.recyclerView = null;
    target.imgMainTop = null;
    target.linearNote = null;
    target.waybillCodeEditText = null;
    target.optionLableTextView = null;
    target.tvSumPiece = null;
    target.sumPiece = null;
    target.printCountTextView = null;
    target.linear_select = null;
    target.lieaner_print_view = null;
    target.printSelectAllTextView = null;
    target.delete_is_send = null;

    // Removing the listeners stops the views from calling into the activity after unbind. Each
    // stored view is then released.
    view2131297396.setOnClickListener(null);
    view2131297396 = null;
    view2131297829.setOnClickListener(null);
    view2131297829 = null;
    view2131299462.setOnClickListener(null);
    view2131299462 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131299458.setOnClickListener(null);
    view2131299458 = null;
    view2131297537.setOnClickListener(null);
    view2131297537 = null;
  }
}
