/*
 * Binds the order-modification screen. The constructor finds each required view in a root view and
 * stores it in a field of the activity. For thirteen clickable views (back arrow, four tabs, four
 * section headers, submit, two recognition controls and the image header) it installs a debouncing
 * listener that calls the activity's single onViewClicked, which therefore has to tell them apart
 * by the view passed in. The thirteen view fields keep those clickable views so unbind can detach
 * their listeners; unbind also nulls every activity field and may run only once.
 */
package com.uc56.ucexpress.activitys.openOrder;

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
import com.uc56.ucexpress.widgets.MyScrollView;

public class ModifyOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private ModifyOrderActivity target;

    /**
     * Each of these thirteen fields holds one view that received a click listener, kept so unbind
     * can remove that listener; three of them belong to views that have no field in the activity.
     */
    private View view2131297702;
    private View view2131298949;
    private View view2131298947;
    private View view2131298944;
    private View view2131298946;
    private View view2131297678;
    private View view2131297670;
    private View view2131297637;
    private View view2131297655;
    private View view2131298916;
    private View view2131299321;
    private View view2131299322;
    private View view2131297644;

    /**
     * Searches the window's decor view, so the activity's layout must already be set, or the first
     * required lookup throws.
     */
    public ModifyOrderActivity_ViewBinding(ModifyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All lookups and listeners are set up in one pass; if a required view is missing,
     * construction stops with an exception and the fields assigned so far stay in place.
     */
    public ModifyOrderActivity_ViewBinding(final ModifyOrderActivity target, View source) {
        this.target = target;

        // Reused for every clickable view: it is found untyped first, so the same reference can be
        // cast into the activity field, saved for unbind and given a listener.
        View view;
        // Required lookup: if the layout lacks this id, Butter Knife throws an
        // IllegalStateException whose message includes the description string.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
        target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
        view2131297702 = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous click
        // has been handled and the shared enable flag reset. A rapid double tap, even across two
        // bound views, therefore runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handling are found and cast in one step.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.right_txt_1 = Utils.findRequiredViewAsType(source, R.id.right_txt_1, "field 'right_txt_1'", TextView.class);
        target.right_txt_2 = Utils.findRequiredViewAsType(source, R.id.right_txt_2, "field 'right_txt_2'", TextView.class);
        target.right_txt_3 = Utils.findRequiredViewAsType(source, R.id.right_txt_3, "field 'right_txt_3'", TextView.class);
        target.mTopTabViewLayout = Utils.findRequiredViewAsType(source, R.id.ll_tabTopView, "field 'mTopTabViewLayout'", LinearLayout.class);
        target.mScrollTabViewLayout = Utils.findRequiredViewAsType(source, R.id.ll_tabScrollView, "field 'mScrollTabViewLayout'", LinearLayout.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.tv_topView, "field 'mTopView'", LinearLayout.class);
        // Bound as a TextView, so code using this field sees only TextView methods whatever the
        // name suggests.
        target.waybillCodeEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCodeEditText'", TextView.class);
        // Stored as a plain View without a type check, so any view class under this id is
        // accepted.
        target.orderCodeView = Utils.findRequiredView(source, R.id.linear_bill_view, "field 'orderCodeView'");
        target.orderCodeTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'orderCodeTextView'", TextView.class);
        // Cast to the project's MyScrollView, so the view under this id must be that class or the
        // cast check throws.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        // The four tabs, like the back arrow, are both stored in the activity and routed to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tab_send, "field 'tab_send' and method 'onViewClicked'");
        target.tab_send = Utils.castView(view, R.id.tab_send, "field 'tab_send'", TextView.class);
        view2131298949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_rec, "field 'tab_rec' and method 'onViewClicked'");
        target.tab_rec = Utils.castView(view, R.id.tab_rec, "field 'tab_rec'", TextView.class);
        view2131298947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_goods, "field 'tab_goods' and method 'onViewClicked'");
        target.tab_goods = Utils.castView(view, R.id.tab_goods, "field 'tab_goods'", TextView.class);
        view2131298944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_other, "field 'tab_other' and method 'onViewClicked'");
        target.tab_other = Utils.castView(view, R.id.tab_other, "field 'tab_other'", TextView.class);
        view2131298946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain View with no cast, like orderCodeView.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.layout_send_view = Utils.findRequiredViewAsType(source, R.id.layout_send_view, "field 'layout_send_view'", RelativeLayout.class);
        // Each section (send, receive, goods, other) has a container, a clickable header routed to
        // onViewClicked, a content layout and an icon, bound in that order.
        view = Utils.findRequiredView(source, R.id.layout_send_header, "field 'layout_send_header' and method 'onViewClicked'");
        target.layout_send_header = Utils.castView(view, R.id.layout_send_header, "field 'layout_send_header'", RelativeLayout.class);
        view2131297678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sendView = Utils.findRequiredViewAsType(source, R.id.layout_send, "field 'sendView'", FrameLayout.class);
        target.icon_image = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'icon_image'", ImageView.class);
        target.layout_rec_view = Utils.findRequiredViewAsType(source, R.id.layout_rec_view, "field 'layout_rec_view'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_rec_header, "field 'layout_rec_header' and method 'onViewClicked'");
        target.layout_rec_header = Utils.castView(view, R.id.layout_rec_header, "field 'layout_rec_header'", RelativeLayout.class);
        view2131297670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recView = Utils.findRequiredViewAsType(source, R.id.layout_rec, "field 'recView'", FrameLayout.class);
        target.icon_image2 = Utils.findRequiredViewAsType(source, R.id.icon_image2, "field 'icon_image2'", ImageView.class);
        target.layout_goods_view = Utils.findRequiredViewAsType(source, R.id.layout_goods_view, "field 'layout_goods_view'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_goods_header, "field 'layout_goods_header' and method 'onViewClicked'");
        target.layout_goods_header = Utils.castView(view, R.id.layout_goods_header, "field 'layout_goods_header'", RelativeLayout.class);
        view2131297637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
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
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layout_other = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layout_other'", FrameLayout.class);
        target.icon_image4 = Utils.findRequiredViewAsType(source, R.id.icon_image4, "field 'icon_image4'", ImageView.class);
        // The image section's header gets a click listener at the end of the constructor but no
        // field; only its content, text and icon are stored here.
        target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", FrameLayout.class);
        target.image_text = Utils.findRequiredViewAsType(source, R.id.image_text, "field 'image_text'", TextView.class);
        target.icon_image5 = Utils.findRequiredViewAsType(source, R.id.icon_image5, "field 'icon_image5'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view2131298916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are only click sources. They are found without a cast and not stored
        // in the activity, so their only reference is the view field kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_intelligent_recognition, "method 'onViewClicked'");
        view2131299321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_intelligent_recognition2, "method 'onViewClicked'");
        view2131299322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last listener attached; unbind detaches all thirteen in the same order they were
        // attached.
        view = Utils.findRequiredView(source, R.id.layout_image_header, "method 'onViewClicked'");
        view2131297644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Order matters: the target reference is read and cleared first, so a second call throws
     * before touching any view.
     */
    @Override
    public void unbind() {
        ModifyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field set in the constructor is nulled, so the activity no longer holds
        // the old views.
        target.left_back = null;
        target.title_txt = null;
        target.right_txt_1 = null;
        target.right_txt_2 = null;
        target.right_txt_3 = null;
        target.mTopTabViewLayout = null;
        target.mScrollTabViewLayout = null;
        target.mTopView = null;
        target.waybillCodeEditText = null;
        target.orderCodeView = null;
        target.orderCodeTextView = null;
        target.scrollView = null;
        target.tab_send = null;
        target.tab_rec = null;
        target.tab_goods = null;
        target.tab_other = null;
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
        target.submit = null;

        // Detaches each listener, then drops the reference. The listeners capture target, so
        // removing them stops later clicks from reaching an unbound activity.
        view2131297702.setOnClickListener(null);
        view2131297702 = null;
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
        view2131298916.setOnClickListener(null);
        view2131298916 = null;
        view2131299321.setOnClickListener(null);
        view2131299321 = null;
        view2131299322.setOnClickListener(null);
        view2131299322 = null;
        view2131297644.setOnClickListener(null);
        view2131297644 = null;
    }
}
