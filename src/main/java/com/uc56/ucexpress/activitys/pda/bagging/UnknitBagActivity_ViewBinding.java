/*
 * Connects UnknitBagActivity to its layout: it looks up the three input views by id and stores
 * them in the activity's fields, then sets a click listener on five views. Each listener forwards
 * to onViewClicked through DebouncingOnClickListener. Each clickable view is kept in its own field
 * so that unbind can remove its listener. unbind also nulls the activity's fields, and it may run
 * only once.
 */
package com.uc56.ucexpress.activitys.pda.bagging;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class UnknitBagActivity_ViewBinding implements Unbinder {
  private UnknitBagActivity target;

  private View view2131296440;

  private View view2131297583;

  private View view2131296427;

  private View view2131298724;

  private View view2131298070;

  public UnknitBagActivity_ViewBinding(UnknitBagActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UnknitBagActivity_ViewBinding(final UnknitBagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the message
    // string names the field for that error.
    target.bagCodeEditText = Utils.findRequiredViewAsType(source, R.id.bag_code_et, "field 'bagCodeEditText'", NumberLetterEditText.class);
    target.lastStopTextView = Utils.findRequiredViewAsType(source, R.id.last_stop_tv, "field 'lastStopTextView'", TextView.class);
    target.assetCodingEditText = Utils.findRequiredViewAsType(source, R.id.asset_coding_et, "field 'assetCodingEditText'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.bag_code_scan_img, "method 'onViewClicked'");
    view2131296440 = view;
    // Each of the five click listeners has the same form, and all of them call onViewClicked,
    // which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_stop_view, "method 'onViewClicked'");
    view2131297583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_coding_scan_img, "method 'onViewClicked'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    view2131298724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_task_btn, "method 'onViewClicked'");
    view2131298070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnknitBagActivity target = this.target;
    // A second call throws, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bagCodeEditText = null;
    target.lastStopTextView = null;
    target.assetCodingEditText = null;

    // Detaching the listeners removes their references to the target, so the views no longer hold
    // on to the activity.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131297583.setOnClickListener(null);
    view2131297583 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131298724.setOnClickListener(null);
    view2131298724 = null;
    view2131298070.setOnClickListener(null);
    view2131298070 = null;
  }
}
