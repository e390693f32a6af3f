/*
 * Connects ProblemFeedbackActivity to its layout. The constructor looks up each view by id from a
 * source view and stores it in the matching activity field. On clickable views it installs a
 * DebouncingOnClickListener that forwards to onViewClicked. The seven held view fields keep those
 * clickable views so that unbind can detach their listeners. unbind reverses the constructor by
 * nulling every activity field and listener, and it may run only once.
 */
package com.uc56.ucexpress.activitys.problem;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class ProblemFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private ProblemFeedbackActivity target;

  /**
   * This and the six fields below hold the clickable views only so that unbind can remove their
   * listeners; one of them belongs to img_left, which has no activity field.
   */
  private View view2131297411;

  private View view2131298305;

  private View view2131298306;

  private View view2131298307;

  private View view2131296385;

  private View view2131299762;

  private View view2131297392;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window.
   */
  public ProblemFeedbackActivity_ViewBinding(ProblemFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type,
   * so a layout lacking any bound view fails here instead of leaving a null field. Each
   * description string names the field or method for that error message.
   */
  public ProblemFeedbackActivity_ViewBinding(final ProblemFeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    view2131297411 = view;
    // DebouncingOnClickListener ignores taps that follow too closely, so a rapid double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.descEt = Utils.findRequiredViewAsType(source, R.id.descEt, "field 'descEt'", FilterFaceEditText.class);
    target.opinionEt = Utils.findRequiredViewAsType(source, R.id.opinionEt, "field 'opinionEt'", FilterFaceEditText.class);
    target.problemIv1 = Utils.findRequiredViewAsType(source, R.id.problemIv1, "field 'problemIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.problemDelTv1, "field 'problemDelTv1' and method 'onViewClicked'");
    target.problemDelTv1 = Utils.castView(view, R.id.problemDelTv1, "field 'problemDelTv1'", ImageView.class);
    view2131298305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.problemRl1 = Utils.findRequiredViewAsType(source, R.id.problemRl1, "field 'problemRl1'", RelativeLayout.class);
    target.problemIv2 = Utils.findRequiredViewAsType(source, R.id.problemIv2, "field 'problemIv2'", ImageView.class);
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
    target.problemIv3 = Utils.findRequiredViewAsType(source, R.id.problemIv3, "field 'problemIv3'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.addRl, "field 'addRl' and method 'onViewClicked'");
    target.addRl = Utils.castView(view, R.id.addRl, "field 'addRl'", RelativeLayout.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewClicked'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", Button.class);
    view2131299762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_line is stored as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.countdescTv = Utils.findRequiredViewAsType(source, R.id.countdescTv, "field 'countdescTv'", TextView.class);
    target.countopinionTv = Utils.findRequiredViewAsType(source, R.id.countopinionTv, "field 'countopinionTv'", TextView.class);
    // img_left gets only a listener and no field, so the back action reaches onViewClicked without
    // the activity holding the view.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is already null by then.
   */
  @Override
  public void unbind() {
    ProblemFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so any use of these views after unbinding meets a
    // null reference.
    target.imgRight = null;
    target.descEt = null;
    target.opinionEt = null;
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
    target.upload = null;
    target.viewLine = null;
    target.countdescTv = null;
    target.countopinionTv = null;

    // Detaches each forwarding listener, because each one refers to the activity and would
    // otherwise still call onViewClicked.
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131298305.setOnClickListener(null);
    view2131298305 = null;
    view2131298306.setOnClickListener(null);
    view2131298306 = null;
    view2131298307.setOnClickListener(null);
    view2131298307 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131299762.setOnClickListener(null);
    view2131299762 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
  }
}
