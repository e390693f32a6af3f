/*
 * Binds the printing screen's views to fields on the activity and routes every click on six of
 * those views to the activity's single onViewClicked method. The constructor looks each view up
 * under a root view, stores it on the target, and keeps the clickable views in fields. unbind
 * later clears both the target's fields and those listeners. It is meant to be called once per
 * binding; a second call throws because the target reference is already gone.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class ElectronicsinglePrintingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null as its "already cleared"
   * check.
   */
  private ElectronicsinglePrintingActivity target;

  /**
   * Each of the six view fields keeps a view that received a click listener, so unbind can detach
   * that listener later.
   */
  private View view2131299898;

  private View view2131298687;

  private View view2131297396;

  private View view2131299762;

  private View view2131298707;

  private View view2131296687;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ElectronicsinglePrintingActivity_ViewBinding(ElectronicsinglePrintingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicsinglePrintingActivity_ViewBinding(final ElectronicsinglePrintingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is what ButterKnife puts in its error when a required view is missing
    // or has the wrong type.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.waybillCode = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCode'", NumberLetterEditText.class);
    // The view is looked up once, then used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.sacn_image, "field 'sacnImage' and method 'onViewClicked'");
    target.sacnImage = Utils.castView(view, R.id.sacn_image, "field 'sacnImage'", ImageView.class);
    view2131298687 = view;
    // A debounced listener suppresses rapid repeat clicks before forwarding the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so the activity has to
        // tell the views apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.scanned = Utils.findRequiredViewAsType(source, R.id.scanned, "field 'scanned'", TextView.class);
    target.scannedrc = Utils.findRequiredViewAsType(source, R.id.scannedrc, "field 'scannedrc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewClicked'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", TextView.class);
    view2131299762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'imgMainTop' and method 'onViewClicked'");
    target.imgMainTop = Utils.castView(view, R.id.img_main_top, "field 'imgMainTop'", ImageView.class);
    view2131297396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chooseBtn = Utils.findRequiredViewAsType(source, R.id.chooseBtn, "field 'chooseBtn'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    // This view has no field on the activity, only a click handler, so only the listener reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.scannRL, "method 'onViewClicked'");
    view2131298707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wholeLl, "method 'onViewClicked'");
    view2131299898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseLl, "method 'onViewClicked'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicsinglePrintingActivity target = this.target;
    // Fails loudly on a second unbind instead of clearing an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree.
    target.imgLeft = null;
    target.txtName = null;
    target.viewLine = null;
    target.waybillCode = null;
    target.sacnImage = null;
    target.scanned = null;
    target.scannedrc = null;
    target.upload = null;
    target.imgMainTop = null;
    target.chooseBtn = null;
    target.tvChoose = null;

    // Removing each listener drops the anonymous listener, which captured the target, from the
    // view.
    view2131298687.setOnClickListener(null);
    view2131298687 = null;
    view2131299762.setOnClickListener(null);
    view2131299762 = null;
    view2131297396.setOnClickListener(null);
    view2131297396 = null;
    view2131298707.setOnClickListener(null);
    view2131298707 = null;
    view2131299898.setOnClickListener(null);
    view2131299898 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
  }
}
