/*
 * Connects IntelligentRecognitionPhotoActivity to its layout. It looks up the crop view and frame
 * overlay by id and gives the rotate, reselect and crop views debouncing click listeners that all
 * call onViewClick. unbind reverses this: it nulls the activity's view fields and detaches the
 * listeners, and it can run only once.
 */
package com.uc56.ucexpress.activitys.recognition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ocr.CropView;
import com.uc56.ucexpress.widgets.ocr.FrameOverlayView;

public class IntelligentRecognitionPhotoActivity_ViewBinding implements Unbinder {
  private IntelligentRecognitionPhotoActivity target;

  /**
   * Clicked views are kept here so unbind can detach their listeners.
   */
  private View view2131297412;

  private View view2131296548;

  private View view2131296545;

  public IntelligentRecognitionPhotoActivity_ViewBinding(IntelligentRecognitionPhotoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentRecognitionPhotoActivity_ViewBinding(final IntelligentRecognitionPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout mismatch fails at bind time.
    target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", CropView.class);
    target.frameOverlayView = Utils.findRequiredViewAsType(source, R.id.overlay_view, "field 'frameOverlayView'", FrameOverlayView.class);
    view = Utils.findRequiredView(source, R.id.img_rotate, "method 'onViewClick'");
    view2131297412 = view;
    // DebouncingOnClickListener drops clicks that come in too quickly after a previous one, so a
    // double tap cannot start two crops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reSelection, "method 'onViewClick'");
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shear, "method 'onViewClick'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentRecognitionPhotoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropView = null;
    target.frameOverlayView = null;

    view2131297412.setOnClickListener(null);
    view2131297412 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
