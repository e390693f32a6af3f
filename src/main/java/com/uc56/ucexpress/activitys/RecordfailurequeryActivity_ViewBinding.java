/*
 * Binds the record-failure screen's views by ID onto the activity's fields, and routes the
 * back-to-top image's clicks to onViewClicked through a debouncing listener. unbind releases all
 * of them.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class RecordfailurequeryActivity_ViewBinding implements Unbinder {
  private RecordfailurequeryActivity target;

  private View imgMainTopView;

  public RecordfailurequeryActivity_ViewBinding(RecordfailurequeryActivity target) {
    // With no root given, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public RecordfailurequeryActivity_ViewBinding(final RecordfailurequeryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or has the wrong type, with the quoted field name in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bill_code = Utils.findRequiredViewAsType(source, R.id.bill_code, "field 'bill_code'", NumberLetterEditText.class);
    target.time_select_layout = Utils.findRequiredViewAsType(source, R.id.time_select_layout, "field 'time_select_layout'", LinearLayout.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.failnum = Utils.findRequiredViewAsType(source, R.id.failnum, "field 'failnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'imgMainTop' and method 'onViewClicked'");
    target.imgMainTop = Utils.castView(view, R.id.img_main_top, "field 'imgMainTop'", ImageView.class);
    // The clicked view is kept so that unbind can detach its listener.
    imgMainTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear_note = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linear_note'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecordfailurequeryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bill_code = null;
    target.time_select_layout = null;
    target.num = null;
    target.tvDate = null;
    target.failnum = null;
    target.imgMainTop = null;
    target.linear_note = null;

    // The click listener is removed so the view no longer points back to the activity.
    imgMainTopView.setOnClickListener(null);
    imgMainTopView = null;
  }
}
