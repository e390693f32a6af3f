/*
 * The two-argument constructor looks up each view by id in a root view and stores it in a field of
 * the waybill details activity. It then attaches a DebouncingOnClickListener to every id in
 * CLICKS, and each listener forwards the tapped view to that activity's onViewClicked. The clicked
 * array keeps those views so unbind can detach their listeners after the activity's fields are
 * nulled. A missing id or a view of the wrong class stops the constructor with an exception, and
 * unbind can run only once per binding.
 */
package com.uc56.ucexpress.activitys.billdetail;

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

/**
 * Binds the views of WaybillDetailsMainActivity to its fields and its click handler, as its
 * BindView and OnClick annotations name them; unbind() releases them again.
 */
public class WaybillDetailsMainActivity_ViewBinding implements Unbinder {
  /**
   * Index i here pairs with clicked[i], so order only has to stay in step with that array. Adding
   * an id is enough to bind its click, but the id must exist in the layout or the constructor
   * throws. Several ids, such as printBtn and sign_pic, are also field bindings; both lookups
   * return the same view.
   */
  private static final int[] CLICKS = {R.id.order_copy, R.id.change_view, R.id.printBtn, R.id.modifyBtn, R.id.oneMoreBtn,
      R.id.btn_problem, R.id.sender_phone_image, R.id.arrived_phone_image, R.id.sign_pic, R.id.btn_cancel_ct02};

  private WaybillDetailsMainActivity target;

  /**
   * Sized from CLICKS so each slot lines up with one id; filled by the constructor loop, emptied
   * by unbind.
   */
  private View[] clicked = new View[CLICKS.length];

  public WaybillDetailsMainActivity_ViewBinding(WaybillDetailsMainActivity target) {
    // Searches the whole window from its decor view, so this only works once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public WaybillDetailsMainActivity_ViewBinding(final WaybillDetailsMainActivity target, View source) {
    // Stays non-null until unbind; that null check is what rejects a second unbind.
    this.target = target;

    target.waybillNumberTextView = Utils.findRequiredViewAsType(source, R.id.help_bill_num, "field 'waybillNumberTextView'", TextView.class);
    target.recordTimeTextView = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTimeTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTextView'", TextView.class);
    target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
    target.pickingClerkTextView = Utils.findRequiredViewAsType(source, R.id.picking_clerk, "field 'pickingClerkTextView'", TextView.class);
    target.btn_problem = Utils.findRequiredViewAsType(source, R.id.btn_problem, "field 'btn_problem'", Button.class);
    target.btn_cancel_ct02 = Utils.findRequiredViewAsType(source, R.id.btn_cancel_ct02, "field 'btn_cancel_ct02'", Button.class);
    target.oneMoreBtn = Utils.findRequiredViewAsType(source, R.id.oneMoreBtn, "field 'oneMoreBtn'", Button.class);
    target.modifyBtn = Utils.findRequiredViewAsType(source, R.id.modifyBtn, "field 'modifyBtn'", Button.class);
    target.arrived_site = Utils.findRequiredViewAsType(source, R.id.arrived_site, "field 'arrived_site'", TextView.class);
    target.drag_layout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'drag_layout'", DragLinearLayout.class);
    target.sender_site = Utils.findRequiredViewAsType(source, R.id.sender_site, "field 'sender_site'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.printBtn = Utils.findRequiredViewAsType(source, R.id.printBtn, "field 'printBtn'", Button.class);
    // Bound without a class, so viewLine accepts any kind of view in the layout.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.signPic = Utils.findRequiredViewAsType(source, R.id.sign_pic, "field 'signPic'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Every listed view calls the same onViewClicked, which tells them apart by id.
    for (int i = 0; i < CLICKS.length; i++) {
      // The description text goes into the error if this id is missing, naming the handler that
      // needs it.
      clicked[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      // The debouncing listener drops a tap that follows an earlier debounced tap before the main
      // thread re-enables clicks, so a fast double tap runs the handler once.
      clicked[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view itself is passed on, so onViewClicked must branch on its id to know
          // which of the ten views fired.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    WaybillDetailsMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above and throws.
    this.target = null;

    target.waybillNumberTextView = null;
    target.recordTimeTextView = null;
    target.statusTextView = null;
    target.tv_flag = null;
    target.pickingClerkTextView = null;
    target.btn_problem = null;
    target.btn_cancel_ct02 = null;
    target.oneMoreBtn = null;
    target.modifyBtn = null;
    target.arrived_site = null;
    target.drag_layout = null;
    target.sender_site = null;
    target.viewpager = null;
    target.tabLayout = null;
    target.printBtn = null;
    target.viewLine = null;
    target.signPic = null;
    target.titleBar = null;

    for (int i = 0; i < clicked.length; i++) {
      // Removing the listener matters because each one holds the activity through the captured
      // target; nulling the slot alone would leave it attached to the view.
      clicked[i].setOnClickListener(null);
      clicked[i] = null;
    }
  }
}
