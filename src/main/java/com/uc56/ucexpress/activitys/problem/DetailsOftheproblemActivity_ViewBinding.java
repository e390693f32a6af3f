/*
 * Binds DetailsOftheproblemActivity's view fields to their layout views and routes clicks on the
 * sign button and the picture preview to onClickView. The constructor looks up each required view
 * by id and casts it to the field's type. It keeps the two clickable views so unbind can detach
 * their listeners, and it clears every field so the activity stops referring to its views.
 */
package com.uc56.ucexpress.activitys.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class DetailsOftheproblemActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private DetailsOftheproblemActivity target;

  /**
   * Holds the sign button so unbind can remove its click listener.
   */
  private View view2131298864;

  /**
   * Holds the picture preview so unbind can remove its click listener.
   */
  private View view2131297524;

  @UiThread
  public DetailsOftheproblemActivity_ViewBinding(DetailsOftheproblemActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so the
    // content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsOftheproblemActivity_ViewBinding(final DetailsOftheproblemActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing or the view
    // has another type.
    target.GradeTime = Utils.findRequiredViewAsType(source, R.id.GradeTime, "field 'GradeTime'", TextView.class);
    target.Waybillnumber = Utils.findRequiredViewAsType(source, R.id.Waybillnumber, "field 'Waybillnumber'", TextView.class);
    target.Receivingcalls = Utils.findRequiredViewAsType(source, R.id.Receivingcalls, "field 'Receivingcalls'", TextView.class);
    target.Recipientaddress = Utils.findRequiredViewAsType(source, R.id.Recipientaddress, "field 'Recipientaddress'", TextView.class);
    target.problemcauses = Utils.findRequiredViewAsType(source, R.id.problemcauses, "field 'problemcauses'", TextView.class);
    target.Problemcontent = Utils.findRequiredViewAsType(source, R.id.Problemcontent, "field 'Problemcontent'", TextView.class);
    target.Signstatus = Utils.findRequiredViewAsType(source, R.id.Signstatus, "field 'Signstatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.singer, "field 'singer' and method 'onClickView'");
    target.singer = Utils.castView(view, R.id.singer, "field 'singer'", Button.class);
    view2131298864 = view;
    // The debouncing listener drops further clicks that arrive right after one is handled, so a
    // double tap opens at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ReceivName = Utils.findRequiredViewAsType(source, R.id.ReceivName, "field 'ReceivName'", TextView.class);
    target.mOprateStatus = Utils.findRequiredViewAsType(source, R.id.oprateStatus, "field 'mOprateStatus'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_problem, "field 'ivProblem' and method 'onClickView'");
    target.ivProblem = Utils.castView(view, R.id.iv_problem, "field 'ivProblem'", ImageView.class);
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.textPicNum = Utils.findRequiredViewAsType(source, R.id.text_pic_num, "field 'textPicNum'", TextView.class);
    target.llPicNum = Utils.findRequiredViewAsType(source, R.id.ll_pic_num, "field 'llPicNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsOftheproblemActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.GradeTime = null;
    target.Waybillnumber = null;
    target.Receivingcalls = null;
    target.Recipientaddress = null;
    target.problemcauses = null;
    target.Problemcontent = null;
    target.Signstatus = null;
    target.singer = null;
    target.ReceivName = null;
    target.mOprateStatus = null;
    target.textView = null;
    target.ivProblem = null;
    target.textPicNum = null;
    target.llPicNum = null;

    // Detaching the listeners drops their references to the activity held by the views.
    view2131298864.setOnClickListener(null);
    view2131298864 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
  }
}
