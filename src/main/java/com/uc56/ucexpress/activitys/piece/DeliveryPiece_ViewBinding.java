/*
 * Connects a DeliveryPiece screen to its layout through ButterKnife. The constructor looks up each
 * required view by id and casts it to the field's type. For clickable views it also installs a
 * debouncing listener that forwards the click to target.onViewClicked. Those clickable views are
 * kept in this object's fields so unbind can detach their listeners, while unbind also nulls the
 * target's view fields. Construction must happen after the layout is inflated, and unbind may run
 * only once.
 */
package com.uc56.ucexpress.activitys.piece;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class DeliveryPiece_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private DeliveryPiece target;

  /**
   * Each of these holds one clickable view so unbind can remove the listener set on it; they are
   * the only views given a click handler here.
   */
  private View optionLableView;
  private View questionLableView;
  private View lableSortView;
  private View linearSelectView;
  private View printFilterView;
  private View printSelectAllView;
  private View deleteIsSendView;
  private View imgScanView;
  private View sendMessageTipsView;

  @UiThread
  public DeliveryPiece_ViewBinding(DeliveryPiece target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryPiece_ViewBinding(final DeliveryPiece target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the
    // requested class, so a layout that lacks one of these ids fails when binding, not later.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditText'", FilterFaceEditText.class);
    // Views that are both a field and a click target are first fetched as a plain View and then
    // cast, so one reference serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_option_lable, "field 'optionLableTextView' and method 'onViewClicked'");
    target.optionLableTextView = Utils.castView(view, R.id.tv_option_lable, "field 'optionLableTextView'", TextView.class);
    optionLableView = view;
    // The debouncing listener ignores a click that comes too soon after another; every handled
    // click goes to the same onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_lable, "field 'questionLableTextView' and method 'onViewClicked'");
    target.questionLableTextView = Utils.castView(view, R.id.tv_question_lable, "field 'questionLableTextView'", TextView.class);
    questionLableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound as fields and get no click listener.
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note_view, "field 'linearNoteView'");
    view = Utils.findRequiredView(source, R.id.tv_option_lable_sort, "field 'lableSortTv' and method 'onViewClicked'");
    target.lableSortTv = Utils.castView(view, R.id.tv_option_lable_sort, "field 'lableSortTv'", TextView.class);
    lableSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_count_deliver, "field 'printCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_select, "field 'linear_select' and method 'onViewClicked'");
    target.linear_select = Utils.castView(view, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
    linearSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ends in _deliver while the field name does not; the binding goes by the id given, not
    // by the name.
    target.lieaner_print_view = Utils.findRequiredViewAsType(source, R.id.lieaner_print_view_deliver, "field 'lieaner_print_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_print_filter_deliver, "field 'tv_print_filter' and method 'onViewClicked'");
    target.tv_print_filter = Utils.castView(view, R.id.tv_print_filter_deliver, "field 'tv_print_filter'", TextView.class);
    printFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_select_all_deliver, "field 'printSelectAllTextView' and method 'onViewClicked'");
    target.printSelectAllTextView = Utils.castView(view, R.id.tv_print_select_all_deliver, "field 'printSelectAllTextView'", TextView.class);
    printSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_is_send, "field 'delete_is_send' and method 'onViewClicked'");
    target.delete_is_send = Utils.castView(view, R.id.delete_is_send, "field 'delete_is_send'", TextView.class);
    deleteIsSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan icon and the message-tips icon have no field on the target; they are fetched only
    // to attach the click handler and are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_message_tips_deliver, "method 'onViewClicked'");
    sendMessageTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryPiece target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to views of a layout that is being torn
    // down.
    target.searchEditText = null;
    target.optionLableTextView = null;
    target.questionLableTextView = null;
    target.xrefreshview = null;
    target.recyclerView = null;
    target.linearNoteView = null;
    target.lableSortTv = null;
    target.printCountTextView = null;
    target.linear_select = null;
    target.lieaner_print_view = null;
    target.tv_print_filter = null;
    target.printSelectAllTextView = null;
    target.delete_is_send = null;

    // Each listener is removed before its reference is cleared, so a click that arrives after
    // unbind no longer reaches target.onViewClicked.
    optionLableView.setOnClickListener(null);
    optionLableView = null;
    questionLableView.setOnClickListener(null);
    questionLableView = null;
    lableSortView.setOnClickListener(null);
    lableSortView = null;
    linearSelectView.setOnClickListener(null);
    linearSelectView = null;
    printFilterView.setOnClickListener(null);
    printFilterView = null;
    printSelectAllView.setOnClickListener(null);
    printSelectAllView = null;
    deleteIsSendView.setOnClickListener(null);
    deleteIsSendView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    sendMessageTipsView.setOnClickListener(null);
    sendMessageTipsView = null;
  }
}
