/*
 * Connects CollarPiecesActivity's view fields and its click handler to the views of its layout.
 * The constructor looks up each view by id, casts it and assigns it to the activity's field.
 * Clicks on the site field, the query button and the back arrow are all routed to onViewClicked,
 * which decides by view id. unbind reverses this by clearing the fields and listeners, and it may
 * be called only once.
 */
package com.uc56.ucexpress.activitys.pda.collar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class CollarPiecesActivity_ViewBinding implements Unbinder {
  private CollarPiecesActivity target;

  private View siteIdView;
  private View newReceiptQueryBtnView;
  private View imArrowLeftView;

  /**
   * The decor view is used as the root, so the activity must call setContentView before binding,
   * as onCreate does.
   */
  public CollarPiecesActivity_ViewBinding(CollarPiecesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollarPiecesActivity_ViewBinding(final CollarPiecesActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field if the id is missing from the layout
    // or the view has the wrong type.
    target.lastTextView = Utils.findRequiredViewAsType(source, R.id.new_site_title, "field 'lastTextView'", TextView.class);
    // site_id is both the orgCodeEditText field and a click target, so tapping the text field
    // opens the picker.
    view = Utils.findRequiredView(source, R.id.site_id, "field 'orgCodeEditText' and method 'onViewClicked'");
    target.orgCodeEditText = Utils.castView(view, R.id.site_id, "field 'orgCodeEditText'", EditText.class);
    siteIdView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap does not start two
    // pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buildBtn = Utils.findRequiredViewAsType(source, R.id.new_receipt_build_btn, "field 'buildBtn'", Button.class);
    // The query button is bound only for its click; the reference is kept just so unbind can
    // remove the listener.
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
    CollarPiecesActivity target = this.target;
    // target is set to null next, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastTextView = null;
    target.orgCodeEditText = null;
    target.buildBtn = null;

    // Each listener is cleared before the view reference is dropped, so the views no longer point
    // back to the activity.
    siteIdView.setOnClickListener(null);
    siteIdView = null;
    newReceiptQueryBtnView.setOnClickListener(null);
    newReceiptQueryBtnView = null;
    imArrowLeftView.setOnClickListener(null);
    imArrowLeftView = null;
  }
}
