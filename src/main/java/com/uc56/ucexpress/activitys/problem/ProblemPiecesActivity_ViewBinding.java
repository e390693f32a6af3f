/*
 * Connects ProblemPiecesActivity's fields to the views in its layout and routes every click to
 * that activity's single onViewClicked method. Fourteen views get a click listener. Ten of those
 * are also stored in typed fields on the activity. The other four (upload, img_right, img_left,
 * linear_upload_recOrg) are reachable only as the argument of onViewClicked. Each clicked view is
 * also kept in a private view-named field, so that unbind can detach its listener after it has
 * nulled the activity's fields.
 */
package com.uc56.ucexpress.activitys.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class ProblemPiecesActivity_ViewBinding implements Unbinder {
  private ProblemPiecesActivity target;

  /**
   * Each private view-named field holds one view that received a listener here. unbind reads these
   * fields rather than the activity's fields, which it has already cleared by then.
   */
  private android.view.View view2131298687;

  private android.view.View view2131298304;

  private android.view.View view2131298309;

  private android.view.View view2131298305;

  private android.view.View view2131298310;

  private android.view.View view2131298306;

  private android.view.View view2131298311;

  private android.view.View view2131298307;

  private android.view.View view2131296385;

  private android.view.View view2131298320;

  private android.view.View view2131299762;

  private android.view.View view2131297411;

  private android.view.View view2131297392;

  private android.view.View view2131297845;

  @UiThread
  public ProblemPiecesActivity_ViewBinding(ProblemPiecesActivity target) {
    // Looks up ids in the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemPiecesActivity_ViewBinding(final ProblemPiecesActivity target, View source) {
    this.target = target;

    View view;
    target.countdescTv = Utils.findRequiredViewAsType(source, R.id.countdescTv, "field 'countdescTv'", TextView.class);
    // findRequiredView throws when the id is missing. castView then checks the type against
    // ImageView, and the quoted text names the field and method in either error.
    view = Utils.findRequiredView(source, R.id.sacn_image, "field 'sacn_image' and method 'onViewClicked'");
    target.sacn_image = Utils.castView(view, R.id.sacn_image, "field 'sacn_image'", ImageView.class);
    view2131298687 = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the previous click has been
    // handled, so a double tap calls onViewClicked once. Because all listeners call the same
    // method, onViewClicked must tell the views apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two inputs use the app's own EditText subclasses; the cast fails at bind time if the
    // layout declares a different class.
    target.waybill_code = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybill_code'", NumberLetterEditText.class);
    target.problem_Text = Utils.findRequiredViewAsType(source, R.id.problem_Text, "field 'problem_Text'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.problem, "field 'problem' and method 'onViewClicked'");
    target.problem = Utils.castView(view, R.id.problem, "field 'problem'", TextView.class);
    view2131298304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problemIv1, "field 'problemIv1' and method 'onViewClicked'");
    target.problemIv1 = Utils.castView(view, R.id.problemIv1, "field 'problemIv1'", ImageView.class);
    view2131298309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problemDelTv1, "field 'problemDelTv1' and method 'onViewClicked'");
    target.problemDelTv1 = Utils.castView(view, R.id.problemDelTv1, "field 'problemDelTv1'", ImageView.class);
    view2131298305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row containers are bound without listeners; only the image and delete views inside them
    // react to taps.
    target.problemRl1 = Utils.findRequiredViewAsType(source, R.id.problemRl1, "field 'problemRl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.problemIv2, "field 'problemIv2' and method 'onViewClicked'");
    target.problemIv2 = Utils.castView(view, R.id.problemIv2, "field 'problemIv2'", ImageView.class);
    view2131298310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problemDelTv2, "field 'problemDelTv2' and method 'onViewClicked'");
    target.problemDelTv2 = Utils.castView(view, R.id.problemDelTv2, "field 'problemDelTv2'", ImageView.class);
    view2131298306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.problemRl2 = Utils.findRequiredViewAsType(source, R.id.problemRl2, "field 'problemRl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.problemIv3, "field 'problemIv3' and method 'onViewClicked'");
    target.problemIv3 = Utils.castView(view, R.id.problemIv3, "field 'problemIv3'", ImageView.class);
    view2131298311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problemDelTv3, "field 'problemDelTv3' and method 'onViewClicked'");
    target.problemDelTv3 = Utils.castView(view, R.id.problemDelTv3, "field 'problemDelTv3'", ImageView.class);
    view2131298307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.problemRl3 = Utils.findRequiredViewAsType(source, R.id.problemRl3, "field 'problemRl3'", RelativeLayout.class);
    // addRl is a RelativeLayout but is still clickable, with the same debounced routing as the
    // image slots.
    view = Utils.findRequiredView(source, R.id.addRl, "field 'addRl' and method 'onViewClicked'");
    target.addRl = Utils.castView(view, R.id.addRl, "field 'addRl'", RelativeLayout.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView and the record label are bound plainly, with no listener.
    target.problem_detail = Utils.findRequiredViewAsType(source, R.id.problem_detail, "field 'problem_detail'", RecyclerView.class);
    target.problemjilu = Utils.findRequiredViewAsType(source, R.id.problemjilu, "field 'problemjilu'", TextView.class);
    // The field name differs from the layout id tv_rec_org, so renaming either one means editing
    // this line.
    target.recOrgTextView = Utils.findRequiredViewAsType(source, R.id.tv_rec_org, "field 'recOrgTextView'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.problemAppointmentView = Utils.findRequiredView(source, R.id.problem_appointment_linear, "field 'problemAppointmentView'");
    // Only the text inside the appointment block is clickable; the surrounding linear view and the
    // line below it are not.
    view = Utils.findRequiredView(source, R.id.problem_appointment_tv, "field 'problemAppointmentTextView' and method 'onViewClicked'");
    target.problemAppointmentTextView = Utils.castView(view, R.id.problem_appointment_tv, "field 'problemAppointmentTextView'", TextView.class);
    view2131298320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.problemAppointmentLine = Utils.findRequiredView(source, R.id.problem_appointment_line, "field 'problemAppointmentLine'");
    // A listener with no field: the activity never holds this view and sees it only as the
    // argument p0 passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.upload, "method 'onViewClicked'");
    view2131299762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar's right and left images route through onViewClicked like the form controls, so
    // any back handling for img_left has to live in that method.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The upload-organisation block is clickable only as a whole; recOrgTextView inside it is a
    // separate field with no listener.
    view = Utils.findRequiredView(source, R.id.linear_upload_recOrg, "method 'onViewClicked'");
    view2131297845 = view;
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
    ProblemPiecesActivity target = this.target;
    // Unbinding twice throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 activity fields are cleared first; the listeners are removed afterwards, through the
    // private copies.
    target.countdescTv = null;
    target.sacn_image = null;
    target.waybill_code = null;
    target.problem_Text = null;
    target.problem = null;
    target.problemIv1 = null;
    target.problemDelTv1 = null;
    target.problemRl1 = null;
    target.problemIv2 = null;
    target.problemDelTv2 = null;
    target.problemRl2 = null;
    target.problemIv3 = null;
    target.problemDelTv3 = null;
    target.problemRl3 = null;
    target.addRl = null;
    target.problem_detail = null;
    target.problemjilu = null;
    target.recOrgTextView = null;
    target.problemAppointmentView = null;
    target.problemAppointmentTextView = null;
    target.problemAppointmentLine = null;

    // Removing each listener stops a late tap from calling onViewClicked on an activity whose view
    // fields are already null.
    view2131298687.setOnClickListener(null);
    view2131298687 = null;
    view2131298304.setOnClickListener(null);
    view2131298304 = null;
    view2131298309.setOnClickListener(null);
    view2131298309 = null;
    view2131298305.setOnClickListener(null);
    view2131298305 = null;
    view2131298310.setOnClickListener(null);
    view2131298310 = null;
    view2131298306.setOnClickListener(null);
    view2131298306 = null;
    view2131298311.setOnClickListener(null);
    view2131298311 = null;
    view2131298307.setOnClickListener(null);
    view2131298307 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131298320.setOnClickListener(null);
    view2131298320 = null;
    view2131299762.setOnClickListener(null);
    view2131299762 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131297845.setOnClickListener(null);
    view2131297845 = null;
  }
}
