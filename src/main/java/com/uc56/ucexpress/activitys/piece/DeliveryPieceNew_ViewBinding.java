/*
 * Binds the views of a DeliveryPieceNew screen into its fields and sends clicks on four views to
 * its onViewClicked method, then undoes both in unbind. The constructor finds each view by id
 * through Butter Knife's Utils, which throws if a required view is missing or has the wrong type,
 * so the layout must contain every id used here. The clickable views are also kept in this
 * object's own fields, so unbind can still detach their listeners after the target's fields are
 * cleared. unbind may run only once, because a second call throws.
 */
package com.uc56.ucexpress.activitys.piece;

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

public class DeliveryPieceNew_ViewBinding implements Unbinder {
  private DeliveryPieceNew target;

  /**
   * These views are held apart from the target so their listeners can still be removed after the
   * target's fields are set to null.
   */
  private View optionLableView;
  private View lableSortView;
  private View linearSelectView;
  private View imgScanView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * binding is built.
   */
  public DeliveryPieceNew_ViewBinding(DeliveryPieceNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryPieceNew_ViewBinding(final DeliveryPieceNew target, View source) {
    this.target = target;

    View view;
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditText'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_option_lable, "field 'optionLableTextView' and method 'onViewClicked'");
    target.optionLableTextView = Utils.castView(view, R.id.tv_option_lable, "field 'optionLableTextView'", TextView.class);
    optionLableView = view;
    // The debouncing listener drops clicks that come in quick succession. All four views call the
    // same onViewClicked, which gets the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_notes, "field 'linearNoteView'");
    view = Utils.findRequiredView(source, R.id.tv_option_lable_sort, "field 'lableSortTv' and method 'onViewClicked'");
    target.lableSortTv = Utils.castView(view, R.id.tv_option_lable_sort, "field 'lableSortTv'", TextView.class);
    lableSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_select, "field 'linear_select' and method 'onViewClicked'");
    target.linear_select = Utils.castView(view, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
    linearSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets only a click listener and no target field, so unbind clears only its
    // listener.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryPieceNew target = this.target;
    // Setting target to null first makes a repeat call fail here rather than touch views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.optionLableTextView = null;
    target.xrefreshview = null;
    target.recyclerView = null;
    target.linearNoteView = null;
    target.lableSortTv = null;
    target.linear_select = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the views
    // no longer hold the activity after unbind.
    optionLableView.setOnClickListener(null);
    optionLableView = null;
    lableSortView.setOnClickListener(null);
    lableSortView = null;
    linearSelectView.setOnClickListener(null);
    linearSelectView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
  }
}
