/*
 * Connects the recognition screen's ten view fields to their layout ids and sends clicks on five
 * views to onViewClick. unbind undoes both. Listeners are DebouncingOnClickListener instances,
 * which ignore rapid repeat clicks, and every one forwards to the same switch on view id in the
 * activity.
 */
package com.uc56.ucexpress.activitys.recognition;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText2;

public class IntelligentRecognitionActivity_ViewBinding implements Unbinder {
  private IntelligentRecognitionActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View placeView;

  private View clearView;

  private View recognitionView;

  private View recognitionImageView;

  private View submitView;

  public IntelligentRecognitionActivity_ViewBinding(IntelligentRecognitionActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentRecognitionActivity_ViewBinding(final IntelligentRecognitionActivity target,
      View source) {
    this.target = target;

    View view;
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEditText'", FilterFaceEditText2.class);
    target.countDescTextView = Utils.findRequiredViewAsType(source, R.id.tv_countdesc, "field 'countDescTextView'", TextView.class);
    target.phoneLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_note_phone_label, "field 'phoneLabelTextView'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEditText'", EditText.class);
    target.companyLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_note_company_label, "field 'companyLabelTextView'", TextView.class);
    target.companyEditText = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'companyEditText'", FilterFaceEditText.class);
    target.nameLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_note_name_label, "field 'nameLabelTextView'", TextView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEditText'", FilterFaceEditText.class);
    // tv_place is both a field and a click target, so it is looked up once, then cast for the
    // field and reused for the listener. The error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_place, "field 'placeTextView' and method 'onViewClick'");
    target.placeTextView = Utils.castView(view, R.id.tv_place, "field 'placeTextView'", TextView.class);
    placeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'addressEditText'", FilterFaceEditText.class);
    // These views have no field in the activity and are bound only for their click listener.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intelligent_recognition, "method 'onViewClick'");
    recognitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_intelligent_recognition, "method 'onViewClick'");
    recognitionImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentRecognitionActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so nothing uses them after
    // unbind.
    target.contentEditText = null;
    target.countDescTextView = null;
    target.phoneLabelTextView = null;
    target.phoneEditText = null;
    target.companyLabelTextView = null;
    target.companyEditText = null;
    target.nameLabelTextView = null;
    target.nameEditText = null;
    target.placeTextView = null;
    target.addressEditText = null;

    // Listeners are removed before the stored views are dropped, which is why the views were kept
    // at bind time.
    placeView.setOnClickListener(null);
    placeView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    recognitionView.setOnClickListener(null);
    recognitionView = null;
    recognitionImageView.setOnClickListener(null);
    recognitionImageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
