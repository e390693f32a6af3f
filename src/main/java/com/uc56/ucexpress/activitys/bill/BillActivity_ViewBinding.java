/*
 * Connects BillActivity's view fields to views found under a root view and sends clicks on about
 * twenty of them to the activity's single onViewClicked handler. Construction does all the work:
 * each lookup either finds the view or throws, optionally checks its type, stores it on the
 * activity, and for clickable views attaches a listener and keeps the view in a field here. unbind
 * undoes both halves and may run only once per instance, because it clears target and later calls
 * fail on that check. The activity's fields stay set between the constructor and unbind, and must
 * not be used after unbind.
 */
package com.uc56.ucexpress.activitys.bill;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.MyScrollView;

public class BillActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the bindings are live; unbind sets it to null, and that null is what
   * rejects a second unbind.
   */
  private BillActivity target;

  /**
   * Each of these view fields keeps one clickable view only so that unbind can detach its
   * listener. Several of those views (submit, temp_submit and others) have no field on the
   * activity, so this is the only reference that reaches them.
   */
  private View view2131299138;

  private View view2131297387;

  private View view2131297413;

  private View view2131298949;

  private View view2131298947;

  private View view2131298944;

  private View view2131298946;

  private View view2131297678;

  private View view2131297670;

  private View view2131297637;

  private View view2131297655;

  private View view2131297681;

  private View view2131298916;

  private View view2131298991;

  private View view2131298990;

  private View view2131299321;

  private View view2131299322;

  private View view2131297644;

  private View view2131297702;

  private View view2131299511;

  /**
   * Searches the activity's decor view, so the activity's layout must already be inflated into its
   * window; otherwise the first required lookup throws.
   */
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Lookups run in order, so if one throws partway, the
   * fields and listeners set before it stay in place, and no Unbinder instance is returned to
   * clear them.
   */
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a click listener, so each block must store it in its own
    // field before the next lookup overwrites it.
    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.waybill_txt_1 = Utils.findRequiredViewAsType(source, R.id.waybill_txt_1, "field 'waybill_txt_1'", TextView.class);
    target.waybill_txt_2 = Utils.findRequiredViewAsType(source, R.id.waybill_txt_2, "field 'waybill_txt_2'", TextView.class);
    target.waybill_txt_3 = Utils.findRequiredViewAsType(source, R.id.waybill_txt_3, "field 'waybill_txt_3'", TextView.class);
    target.mTopTabViewLayout = Utils.findRequiredViewAsType(source, R.id.ll_tabTopView, "field 'mTopTabViewLayout'", LinearLayout.class);
    target.mScrollTabViewLayout = Utils.findRequiredViewAsType(source, R.id.ll_tabScrollView, "field 'mScrollTabViewLayout'", LinearLayout.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.tv_topView, "field 'mTopView'", LinearLayout.class);
    // Bound as a plain View with no type check, so any view type with this id is accepted.
    target.agreementView = Utils.findRequiredView(source, R.id.linear_agreement_view, "field 'agreementView'");
    // The description string is used only to build the error message when the view is missing; it
    // names both the field and the handler that depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_agreement_lable, "field 'agreementLableTextView' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here at bind time rather than later in the activity.
    target.agreementLableTextView = Utils.castView(view, R.id.tv_agreement_lable, "field 'agreementLableTextView'", TextView.class);
    view2131299138 = view;
    // Every listener in this class forwards to the same onViewClicked and passes the clicked view,
    // so the activity has to tell the controls apart from that argument. DebouncingOnClickListener
    // drops a click that arrives while an earlier click from any such listener is still being
    // handed off, so rapid double taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // FilterFaceEditText is a project widget; the type check only makes sure the view is that
    // class or a subclass.
    target.waybillCodeEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCodeEditText'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.img_getbill, "field 'getBillView' and method 'onViewClicked'");
    target.getBillView = Utils.castView(view, R.id.img_getbill, "field 'getBillView'", TextView.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'scanBillView' and method 'onViewClicked'");
    // Stored without a cast, so the activity sees it only as a View even though it is clickable.
    target.scanBillView = view;
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderCodeView = Utils.findRequiredView(source, R.id.linear_bill_view, "field 'orderCodeView'");
    target.orderCodeTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'orderCodeTextView'", TextView.class);
    // The scroll container is bound by type only; the activity gets no listener for it from this
    // class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    // The four tab views are both stored on the activity and clickable, so the handler can react
    // to a tab and the activity can also change the tabs' appearance through these fields.
    view = Utils.findRequiredView(source, R.id.tab_send, "field 'tab_send' and method 'onViewClicked'");
    target.tab_send = Utils.castView(view, R.id.tab_send, "field 'tab_send'", TextView.class);
    view2131298949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_rec, "field 'tab_rec' and method 'onViewClicked'");
    target.tab_rec = Utils.castView(view, R.id.tab_rec, "field 'tab_rec'", TextView.class);
    view2131298947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_goods, "field 'tab_goods' and method 'onViewClicked'");
    target.tab_goods = Utils.castView(view, R.id.tab_goods, "field 'tab_goods'", TextView.class);
    view2131298944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_other, "field 'tab_other' and method 'onViewClicked'");
    target.tab_other = Utils.castView(view, R.id.tab_other, "field 'tab_other'", TextView.class);
    view2131298946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The balance texts and the divider have no listeners, so unbind only needs to null these
    // fields.
    target.availableBalance = Utils.findRequiredViewAsType(source, R.id.availableBalance, "field 'availableBalance'", TextView.class);
    target.contractorAvailableBalance = Utils.findRequiredViewAsType(source, R.id.contractorAvailableBalance, "field 'contractorAvailableBalance'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // Each section has an outer layout with no listener, a clickable header and a content
    // container. Only the header routes clicks to the handler; the activity holds the outer and
    // content views directly.
    target.layout_send_view = Utils.findRequiredViewAsType(source, R.id.layout_send_view, "field 'layout_send_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_send_header, "field 'layout_send_header' and method 'onViewClicked'");
    target.layout_send_header = Utils.castView(view, R.id.layout_send_header, "field 'layout_send_header'", RelativeLayout.class);
    view2131297678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendView = Utils.findRequiredViewAsType(source, R.id.layout_send, "field 'sendView'", FrameLayout.class);
    // The icon next to each section header is bound without a listener, so clicks on it reach the
    // handler only if they fall through to the clickable header around it.
    target.icon_image = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'icon_image'", ImageView.class);
    target.layout_rec_view = Utils.findRequiredViewAsType(source, R.id.layout_rec_view, "field 'layout_rec_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_rec_header, "field 'layout_rec_header' and method 'onViewClicked'");
    target.layout_rec_header = Utils.castView(view, R.id.layout_rec_header, "field 'layout_rec_header'", RelativeLayout.class);
    view2131297670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recView = Utils.findRequiredViewAsType(source, R.id.layout_rec, "field 'recView'", FrameLayout.class);
    target.icon_image2 = Utils.findRequiredViewAsType(source, R.id.icon_image2, "field 'icon_image2'", ImageView.class);
    target.layout_goods_view = Utils.findRequiredViewAsType(source, R.id.layout_goods_view, "field 'layout_goods_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_goods_header, "field 'layout_goods_header' and method 'onViewClicked'");
    // Type is checked as RelativeLayout, unlike the content view below, which is a LinearLayout in
    // this section but a FrameLayout in the send, receive and other sections.
    target.layout_goods_header = Utils.castView(view, R.id.layout_goods_header, "field 'layout_goods_header'", RelativeLayout.class);
    view2131297637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_goods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layout_goods'", LinearLayout.class);
    target.icon_image3 = Utils.findRequiredViewAsType(source, R.id.icon_image3, "field 'icon_image3'", ImageView.class);
    target.layout_other_view = Utils.findRequiredViewAsType(source, R.id.layout_other_view, "field 'layout_other_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_other_header, "field 'layout_other_header' and method 'onViewClicked'");
    target.layout_other_header = Utils.castView(view, R.id.layout_other_header, "field 'layout_other_header'", RelativeLayout.class);
    view2131297655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_other = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layout_other'", FrameLayout.class);
    target.icon_image4 = Utils.findRequiredViewAsType(source, R.id.icon_image4, "field 'icon_image4'", ImageView.class);
    // The image section's header has no field on the activity and is wired further down for clicks
    // only, while its container, text and icon are stored here without listeners.
    target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", FrameLayout.class);
    target.image_text = Utils.findRequiredViewAsType(source, R.id.image_text, "field 'image_text'", TextView.class);
    target.icon_image5 = Utils.findRequiredViewAsType(source, R.id.icon_image5, "field 'icon_image5'", ImageView.class);
    // Last view that is both stored on the activity and clickable; every later lookup is for
    // clicks only.
    view = Utils.findRequiredView(source, R.id.layout_setting, "field 'layout_setting' and method 'onViewClicked'");
    target.layout_setting = Utils.castView(view, R.id.layout_setting, "field 'layout_setting'", RelativeLayout.class);
    view2131297681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Description names only the method, because nothing on the activity receives this view; its
    // only reference is the field set next.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131298916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_submit, "method 'onViewClicked'");
    view2131298991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_read, "method 'onViewClicked'");
    view2131298990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_image_header, "method 'onViewClicked'");
    view2131297644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both recognition controls share the single handler as well, so the activity can tell them
    // apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_intelligent_recognition, "method 'onViewClicked'");
    view2131299321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intelligent_recognition2, "method 'onViewClicked'");
    view2131299322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and right-hand title controls are also sent to onViewClicked rather than to
    // separate methods.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    view2131297702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view2131299511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so target can be set to null before the activity's fields are cleared.
    BillActivity target = this.target;
    // Throws on a second call instead of ignoring it, so callers must keep to one unbind per
    // binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from keeping references to views after unbind. Any
    // activity code that reads them afterwards gets null.
    target.title_txt = null;
    target.waybill_txt_1 = null;
    target.waybill_txt_2 = null;
    target.waybill_txt_3 = null;
    target.mTopTabViewLayout = null;
    target.mScrollTabViewLayout = null;
    target.mTopView = null;
    target.agreementView = null;
    target.agreementLableTextView = null;
    target.waybillCodeEditText = null;
    target.getBillView = null;
    target.scanBillView = null;
    target.orderCodeView = null;
    target.orderCodeTextView = null;
    target.scrollView = null;
    target.tab_send = null;
    target.tab_rec = null;
    target.tab_goods = null;
    target.tab_other = null;
    target.availableBalance = null;
    target.contractorAvailableBalance = null;
    target.viewLine = null;
    target.layout_send_view = null;
    target.layout_send_header = null;
    target.sendView = null;
    target.icon_image = null;
    target.layout_rec_view = null;
    target.layout_rec_header = null;
    target.recView = null;
    target.icon_image2 = null;
    target.layout_goods_view = null;
    target.layout_goods_header = null;
    target.layout_goods = null;
    target.icon_image3 = null;
    target.layout_other_view = null;
    target.layout_other_header = null;
    target.layout_other = null;
    target.icon_image4 = null;
    target.layout_image = null;
    target.image_text = null;
    target.icon_image5 = null;
    target.layout_setting = null;

    // Each anonymous listener holds the final target from the constructor, so removing it from the
    // view is what releases that reference. The views are then dropped from this object too. All
    // of these fields are set in the constructor, so none can be null here unless construction
    // threw partway.
    view2131299138.setOnClickListener(null);
    view2131299138 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131298949.setOnClickListener(null);
    view2131298949 = null;
    view2131298947.setOnClickListener(null);
    view2131298947 = null;
    view2131298944.setOnClickListener(null);
    view2131298944 = null;
    view2131298946.setOnClickListener(null);
    view2131298946 = null;
    view2131297678.setOnClickListener(null);
    view2131297678 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
    view2131297681.setOnClickListener(null);
    view2131297681 = null;
    view2131298916.setOnClickListener(null);
    view2131298916 = null;
    view2131298991.setOnClickListener(null);
    view2131298991 = null;
    view2131298990.setOnClickListener(null);
    view2131298990 = null;
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    view2131299321.setOnClickListener(null);
    view2131299321 = null;
    view2131299322.setOnClickListener(null);
    view2131299322 = null;
    view2131297702.setOnClickListener(null);
    view2131297702 = null;
    view2131299511.setOnClickListener(null);
    view2131299511 = null;
  }
}
