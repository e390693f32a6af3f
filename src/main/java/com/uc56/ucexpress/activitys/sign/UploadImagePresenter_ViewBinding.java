/*
 * Binds six image views of an UploadImagePresenter out of a source view tree and sends every tap
 * on them to the presenter's single onViewClicked handler. The constructor fills the presenter's
 * three camera fields and three delete fields, and it keeps its own reference to each clicked
 * view. unbind reverses this: it nulls the presenter's fields, detaches each click listener and
 * drops the kept references. A second unbind throws, so each instance supports one bind followed
 * by one unbind.
 */
package com.uc56.ucexpress.activitys.sign;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class UploadImagePresenter_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, and its null value is what marks the bindings as already released.
   */
  private UploadImagePresenter target;

  /**
   * Each view field keeps a bound view only so unbind can still detach its listener after the
   * presenter's fields are nulled.
   */
  private View view2131296719;

  private View view2131296724;

  private View view2131296720;

  private View view2131296725;

  private View view2131296721;

  private View view2131296726;

  /**
   * Utils.findRequiredView fails if an id is absent from source, so the layout must contain all
   * six views or binding stops partway.
   */
  public UploadImagePresenter_ViewBinding(final UploadImagePresenter target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.camera_one, "field 'cameraOneView' and method 'onViewClicked'");
    target.cameraOneView = Utils.castView(view, R.id.camera_one, "field 'cameraOneView'", ImageView.class);
    view2131296719 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so onViewClicked
    // is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // One handler serves all six views, so onViewClicked must tell them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_two, "field 'cameraTwoView' and method 'onViewClicked'");
    target.cameraTwoView = Utils.castView(view, R.id.camera_two, "field 'cameraTwoView'", ImageView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_three, "field 'cameraThreeView' and method 'onViewClicked'");
    target.cameraThreeView = Utils.castView(view, R.id.camera_three, "field 'cameraThreeView'", ImageView.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_one_del_img, "field 'cameraOneDelView' and method 'onViewClicked'");
    target.cameraOneDelView = Utils.castView(view, R.id.camera_one_del_img, "field 'cameraOneDelView'", ImageView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_two_del_img, "field 'cameraTwoDelView' and method 'onViewClicked'");
    target.cameraTwoDelView = Utils.castView(view, R.id.camera_two_del_img, "field 'cameraTwoDelView'", ImageView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_three_del_img, "field 'cameraThreeDelView' and method 'onViewClicked'");
    target.cameraThreeDelView = Utils.castView(view, R.id.camera_three_del_img, "field 'cameraThreeDelView'", ImageView.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UploadImagePresenter target = this.target;
    // A second call finds target already null and fails here instead of dereferencing fields of a
    // presenter that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraOneView = null;
    target.cameraTwoView = null;
    target.cameraThreeView = null;
    target.cameraOneDelView = null;
    target.cameraTwoDelView = null;
    target.cameraThreeDelView = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // presenter reachable through the view.
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}
