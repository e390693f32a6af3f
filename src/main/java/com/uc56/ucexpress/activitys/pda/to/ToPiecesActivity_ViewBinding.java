/*
 * Connects ToPiecesActivity's label, site field and build button to views found by id, and routes
 * clicks on the site field, query button and arrow to onViewClicked. Each click goes through a
 * debouncing listener, which ignores a second click that comes too soon after the first. unbind
 * clears the fields and removes the three listeners, and a second call throws
 * IllegalStateException.
 */
package com.uc56.ucexpress.activitys.pda.to;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ToPiecesActivity_ViewBinding implements Unbinder {
  private ToPiecesActivity target;

  /**
   * These are kept only so unbind can detach the listeners it attached.
   */
  private View siteIdView;
  private View newReceiptQueryBtnView;
  private View imArrowLeftView;

  public ToPiecesActivity_ViewBinding(ToPiecesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToPiecesActivity_ViewBinding(final ToPiecesActivity target, View source) {
    this.target = target;

    View view;
    target.lastTextView = Utils.findRequiredViewAsType(source, R.id.new_site_title, "field 'lastTextView'", TextView.class);
    // The site view is both the orgCodeEditText field and a click target, so it is found once,
    // cast to EditText and given a listener.
    view = Utils.findRequiredView(source, R.id.site_id, "field 'orgCodeEditText' and method 'onViewClicked'");
    target.orgCodeEditText = Utils.castView(view, R.id.site_id, "field 'orgCodeEditText'", EditText.class);
    siteIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buildBtn = Utils.findRequiredViewAsType(source, R.id.new_receipt_build_btn, "field 'buildBtn'", Button.class);
    // The query button and the arrow get listeners only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.new_receipt_query_btn, "method 'onViewClicked'");
    newReceiptQueryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_arrow_left, "method 'onViewClicked'");
    imArrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToPiecesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastTextView = null;
    target.orgCodeEditText = null;
    target.buildBtn = null;

    // Listeners are set to null before the references are dropped, so the views no longer call
    // back into the activity.
    siteIdView.setOnClickListener(null);
    siteIdView = null;
    newReceiptQueryBtnView.setOnClickListener(null);
    newReceiptQueryBtnView = null;
    imArrowLeftView.setOnClickListener(null);
    imArrowLeftView = null;
  }
}
