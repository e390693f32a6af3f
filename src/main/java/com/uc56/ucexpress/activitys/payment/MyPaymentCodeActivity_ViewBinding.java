/*
 * Connects the payment-code screen's layout to the activity's fields and routes clicks on the six
 * slot buttons to onViewClick. The constructor looks up each view by id and stores it in the
 * activity. It also keeps its own reference to each clickable view. unbind later uses those
 * references to detach the listeners and clears the activity's fields, and it may be called only
 * once.
 */
package com.uc56.ucexpress.activitys.payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class MyPaymentCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to reject a second call.
   */
  private MyPaymentCodeActivity target;

  /**
   * This and the other click-view fields are kept only so unbind can remove the listener from the
   * same view it was set on.
   */
  private View oneDelClickView;

  private View oneLoadClickView;

  private View onePreClickView;

  private View twoDelClickView;

  private View twoLoadClickView;

  private View twoPreClickView;

  /**
   * Uses the window's decor view as the root, so lookups cover everything set by setContentView;
   * binding must therefore follow setContentView.
   */
  public MyPaymentCodeActivity_ViewBinding(MyPaymentCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPaymentCodeActivity_ViewBinding(final MyPaymentCodeActivity target, final View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in its message.
    target.onePreviewImageView = Utils.findRequiredViewAsType(source, R.id.one_preview_img, "field 'onePreviewImageView'", ImageView.class);
    target.twoPreviewImageView = Utils.findRequiredViewAsType(source, R.id.two_preview_img, "field 'twoPreviewImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.one_del_img, "field 'oneDelView' and method 'onViewClick'");
    target.oneDelView = view;
    oneDelClickView = view;
    // The debouncing listener filters rapid repeat clicks, then hands the clicked view to
    // onViewClick, which picks the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_load_linear, "field 'oneLoadView' and method 'onViewClick'");
    target.oneLoadView = view;
    oneLoadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_pre_img, "field 'onePreView' and method 'onViewClick'");
    target.onePreView = view;
    onePreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_del_img, "field 'twoDelView' and method 'onViewClick'");
    target.twoDelView = view;
    twoDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_load_linear, "field 'twoLoadView' and method 'onViewClick'");
    target.twoLoadView = view;
    twoLoadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_pre_img, "field 'twoPreView' and method 'onViewClick'");
    target.twoPreView = view;
    twoPreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.oneFirstChoiceCheckBox = Utils.findRequiredViewAsType(source, R.id.one_first_choice_cb, "field 'oneFirstChoiceCheckBox'", CheckBox.class);
    target.twoFirstChoiceCheckBox = Utils.findRequiredViewAsType(source, R.id.two_first_choice_cb, "field 'twoFirstChoiceCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MyPaymentCodeActivity target = this.target;
    // A second call fails here instead of going on to call setOnClickListener on fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onePreviewImageView = null;
    target.twoPreviewImageView = null;
    target.oneDelView = null;
    target.oneLoadView = null;
    target.onePreView = null;
    target.twoDelView = null;
    target.twoLoadView = null;
    target.twoPreView = null;
    target.oneFirstChoiceCheckBox = null;
    target.twoFirstChoiceCheckBox = null;

    // Removing the listeners drops the references to the activity that the views held through
    // them.
    oneDelClickView.setOnClickListener(null);
    oneDelClickView = null;
    oneLoadClickView.setOnClickListener(null);
    oneLoadClickView = null;
    onePreClickView.setOnClickListener(null);
    onePreClickView = null;
    twoDelClickView.setOnClickListener(null);
    twoDelClickView = null;
    twoLoadClickView.setOnClickListener(null);
    twoLoadClickView = null;
    twoPreClickView.setOnClickListener(null);
    twoPreClickView = null;
  }
}
