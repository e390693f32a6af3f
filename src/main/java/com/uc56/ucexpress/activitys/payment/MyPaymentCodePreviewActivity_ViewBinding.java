/*
 * Connects the preview screen's empty note, note label and pager to the activity's fields, and
 * clears them again on unbind, which may be called only once.
 */
package com.uc56.ucexpress.activitys.payment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class MyPaymentCodePreviewActivity_ViewBinding implements Unbinder {
  private MyPaymentCodePreviewActivity target;

  /**
   * Uses the window's decor view as the root, so binding must follow setContentView.
   */
  public MyPaymentCodePreviewActivity_ViewBinding(MyPaymentCodePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPaymentCodePreviewActivity_ViewBinding(MyPaymentCodePreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, and the pager must also be a
    // NoScrollViewPager.
    target.emptyNoteView = Utils.findRequiredView(source, R.id.empty_note_view, "field 'emptyNoteView'");
    target.noteView = Utils.findRequiredView(source, R.id.note_label_tv, "field 'noteView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyPaymentCodePreviewActivity target = this.target;
    // A second unbind is rejected here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyNoteView = null;
    target.noteView = null;
    target.viewPager = null;
  }
}
