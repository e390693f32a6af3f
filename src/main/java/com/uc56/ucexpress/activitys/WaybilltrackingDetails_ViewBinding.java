/*
 * Binds the views of a WaybilltrackingDetails screen to its fields and sends clicks from eleven
 * views to its single onViewClicked method, then undoes all of it in unbind. The constructor looks
 * up each view by id under a root view and casts it where a typed field is expected. It also keeps
 * its own reference to every clickable view so the listener can be removed later. Eighteen fields
 * on the target are filled. Four clickable views get no target field at all, so this class holds
 * the only reference to them. unbind works once per instance; a second call throws.
 */
package com.uc56.ucexpress.activitys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.DragLinearLayout;
import com.uc56.ucexpress.widgets.TitleBar;

public class WaybilltrackingDetails_ViewBinding implements Unbinder {
  /**
   * The bound screen. unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private WaybilltrackingDetails target;

  /**
   * Each of these eleven fields holds one clickable view, kept only so unbind can detach its
   * listener. Keep them in step with the setOnClickListener calls below and the matching null-out
   * pairs in unbind.
   */
  private View view2131298844;

  private View view2131298132;

  private View view2131298045;

  private View view2131298293;

  private View view2131296543;

  private View view2131296533;

  private View view2131296923;

  private View view2131298770;

  private View view2131296422;

  private View view2131298157;

  private View view2131296658;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout. The
   * layout must already be set, or required lookups fail.
   */
  public WaybilltrackingDetails_ViewBinding(WaybilltrackingDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from source.
   * A missing or renamed id in the layout therefore stops construction at the first bad id instead
   * of leaving a null field.
   */
  public WaybilltrackingDetails_ViewBinding(final WaybilltrackingDetails target, View source) {
    this.target = target;

    // Reused temporary for each clickable view, so it can be cast, stored and given a listener
    // without a second lookup.
    View view;
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTextView'", TextView.class);
    target.waybillNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'waybillNumberTextView'", TextView.class);
    target.recordTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'recordTimeTextView'", TextView.class);
    target.pickingClerkTextView = Utils.findRequiredViewAsType(source, R.id.tv_picking_clerk, "field 'pickingClerkTextView'", TextView.class);
    target.sender_site = Utils.findRequiredViewAsType(source, R.id.sender_site, "field 'sender_site'", TextView.class);
    target.arrived_site = Utils.findRequiredViewAsType(source, R.id.arrived_site, "field 'arrived_site'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Every clickable view with a target field follows the same steps: find it once, cast it into
    // the typed field, store the raw view for unbind, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.sign_pic, "field 'signPic' and method 'onViewClicked'");
    target.signPic = Utils.castView(view, R.id.sign_pic, "field 'signPic'", ImageView.class);
    view2131298844 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-arms, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same method with the clicked view, so onViewClicked must
        // tell the sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oneMoreBtn, "field 'oneMoreBtn' and method 'onViewClicked'");
    target.oneMoreBtn = Utils.castView(view, R.id.oneMoreBtn, "field 'oneMoreBtn'", Button.class);
    view2131298132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyBtn, "field 'modifyBtn' and method 'onViewClicked'");
    target.modifyBtn = Utils.castView(view, R.id.modifyBtn, "field 'modifyBtn'", Button.class);
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.printBtn, "field 'printBtn' and method 'onViewClicked'");
    target.printBtn = Utils.castView(view, R.id.printBtn, "field 'printBtn'", Button.class);
    view2131298293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_problem, "field 'btn_problem' and method 'onViewClicked'");
    target.btn_problem = Utils.castView(view, R.id.btn_problem, "field 'btn_problem'", Button.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_ct02, "field 'btn_cancel_ct02' and method 'onViewClicked'");
    target.btn_cancel_ct02 = Utils.castView(view, R.id.btn_cancel_ct02, "field 'btn_cancel_ct02'", Button.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drag_layout, "field 'drag_layout' and method 'onViewClicked'");
    target.drag_layout = Utils.castView(view, R.id.drag_layout, "field 'drag_layout'", DragLinearLayout.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only wired for clicks and has no target field, so the stored reference is the
    // only handle on it. The same holds for the next three views.
    view = Utils.findRequiredView(source, R.id.sender_phone_image, "method 'onViewClicked'");
    view2131298770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrived_phone_image, "method 'onViewClicked'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_copy, "method 'onViewClicked'");
    view2131298157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_view, "method 'onViewClicked'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so the field can be cleared before the target's own
    // fields are.
    WaybilltrackingDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call hits the null check above and throws.
    this.target = null;

    // Nulls every bound field so the screen no longer holds views from the old layout. The target
    // must not touch these fields after unbind.
    target.viewLine = null;
    target.titleBar = null;
    target.statusTextView = null;
    target.waybillNumberTextView = null;
    target.recordTimeTextView = null;
    target.pickingClerkTextView = null;
    target.sender_site = null;
    target.arrived_site = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.signPic = null;
    target.tv_flag = null;
    target.oneMoreBtn = null;
    target.modifyBtn = null;
    target.printBtn = null;
    target.btn_problem = null;
    target.btn_cancel_ct02 = null;
    target.drag_layout = null;

    // Detaches each listener before dropping the reference. The anonymous listeners capture the
    // target, so a view that outlives the binding would otherwise still call back into it.
    view2131298844.setOnClickListener(null);
    view2131298844 = null;
    view2131298132.setOnClickListener(null);
    view2131298132 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131298293.setOnClickListener(null);
    view2131298293 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131298770.setOnClickListener(null);
    view2131298770 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131298157.setOnClickListener(null);
    view2131298157 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
  }
}
