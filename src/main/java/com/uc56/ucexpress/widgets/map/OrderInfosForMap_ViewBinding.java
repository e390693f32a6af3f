/*
 * Connects OrderInfosForMap's package-visible view fields to views found by id inside a source
 * view, and routes clicks on seven of them to the widget's onClick. Each lookup is required, so a
 * layout without one of these ids makes construction throw, with the quoted field description in
 * the message. unbind reverses everything: it clears the widget's fields, detaches each click
 * listener and drops its own references. Calling unbind a second time throws.
 */
package com.uc56.ucexpress.widgets.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class OrderInfosForMap_ViewBinding implements Unbinder {
    /**
     * This becomes null after unbind, which is how a second unbind is detected.
     */
    private OrderInfosForMap target;

    /**
     * The clickable views are kept here as well as in the widget's fields. unbind nulls those
     * fields before it removes the listeners, so it can only reach the views through these
     * references.
     */
    private View senderphoneLayoutView;
    private View receiverPhoneLayoutView;
    private View navigationView;
    private View changeView;

    private View replyView;

    private View backView;
    private View openView;

    /**
     * This uses the widget as its own source view, matching initView, where the inflated root is
     * the widget.
     */
    public OrderInfosForMap_ViewBinding(OrderInfosForMap target) {
        this(target, target);
    }

    public OrderInfosForMap_ViewBinding(OrderInfosForMap target, View source) {
        this.target = target;

        // Non-clickable views are found and cast to their declared type in a single required
        // lookup.
        target.sendInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_send_info, "field 'sendInfoLayout'", LinearLayout.class);
        target.senderCompanyTv = Utils.findRequiredViewAsType(source, R.id.txt_sender_company, "field 'senderCompanyTv'", TextView.class);
        target.senderNameTv = Utils.findRequiredViewAsType(source, R.id.txt_sender_name, "field 'senderNameTv'", TextView.class);
        target.senderPhoneTv = Utils.findRequiredViewAsType(source, R.id.txt_sender_phone, "field 'senderPhoneTv'", TextView.class);
        target.senderAddresTv = Utils.findRequiredViewAsType(source, R.id.txt_send_addres, "field 'senderAddresTv'", TextView.class);
        // Clickable views are found first and then cast separately, so the same view can be stored
        // here and given a listener. The description names both the field and the onClick method
        // for error messages.
        View view = Utils.findRequiredView(source, R.id.txt_sender_phone_layout, "field 'senderphoneLayout' and method 'onClick'");
        target.senderphoneLayout = Utils.castView(view, R.id.txt_sender_phone_layout, "field 'senderphoneLayout'", RelativeLayout.class);
        senderphoneLayoutView = view;
        // The debouncing listener suppresses a second click that arrives before its re-enable has
        // run on the main thread, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.receiverInfoLayout = Utils.findRequiredViewAsType(source, R.id.linear_receiver_view, "field 'receiverInfoLayout'", LinearLayout.class);
        target.receiverCompanyTv = Utils.findRequiredViewAsType(source, R.id.txt_receiver_company, "field 'receiverCompanyTv'", TextView.class);
        target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.txt_receiver_name, "field 'receiverNameTv'", TextView.class);
        target.receiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.txt_receiver_phone, "field 'receiverPhoneTv'", TextView.class);
        target.receiverAddresTv = Utils.findRequiredViewAsType(source, R.id.txt_rec_addres, "field 'receiverAddresTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_receiver_phone_layout, "field 'receiverPhoneLayout' and method 'onClick'");
        target.receiverPhoneLayout = Utils.castView(view, R.id.txt_receiver_phone_layout, "field 'receiverPhoneLayout'", RelativeLayout.class);
        receiverPhoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goto_navigation, "field 'navagationLayout' and method 'onClick'");
        target.navagationLayout = Utils.castView(view, R.id.goto_navigation, "field 'navagationLayout'", RelativeLayout.class);
        navigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // distanceTv only displays text, so it needs neither a listener nor a stored reference.
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.navigation_distance_tv, "field 'distanceTv'", TextView.class);
        // The change and reply views are bound once, but their labels and actions are chosen later
        // by the widget's mode.
        view = Utils.findRequiredView(source, R.id.function_change_order, "field 'changeTv' and method 'onClick'");
        target.changeTv = Utils.castView(view, R.id.function_change_order, "field 'changeTv'", TextView.class);
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.function_reply, "field 'replyTv' and method 'onClick'");
        target.replyTv = Utils.castView(view, R.id.function_reply, "field 'replyTv'", TextView.class);
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.function_back, "field 'backTv' and method 'onClick'");
        target.backTv = Utils.castView(view, R.id.function_back, "field 'backTv'", TextView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.function_open_order, "field 'openTv' and method 'onClick'");
        target.openTv = Utils.castView(view, R.id.function_open_order, "field 'openTv'", TextView.class);
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared first while the widget's views are still
        // reachable for nulling.
        OrderInfosForMap target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target here makes any later unbind throw instead of touching views that
        // were already released.
        this.target = null;

        // Only the bound view fields are nulled. The widget's activity, records and dialog are
        // left as they are.
        target.sendInfoLayout = null;
        target.senderCompanyTv = null;
        target.senderNameTv = null;
        target.senderPhoneTv = null;
        target.senderAddresTv = null;
        target.senderphoneLayout = null;
        target.receiverInfoLayout = null;
        target.receiverCompanyTv = null;
        target.receiverNameTv = null;
        target.receiverPhoneTv = null;
        target.receiverAddresTv = null;
        target.receiverPhoneLayout = null;
        target.navagationLayout = null;
        target.distanceTv = null;
        target.changeTv = null;
        target.replyTv = null;
        target.backTv = null;
        target.openTv = null;

        // Listeners are removed through the saved views, because the matching widget fields are
        // already null at this point.
        senderphoneLayoutView.setOnClickListener(null);
        senderphoneLayoutView = null;
        receiverPhoneLayoutView.setOnClickListener(null);
        receiverPhoneLayoutView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;
        changeView.setOnClickListener(null);
        changeView = null;

        replyView.setOnClickListener(null);

        replyView = null;

        backView.setOnClickListener(null);
        backView = null;
        openView.setOnClickListener(null);
        openView = null;
    }
}
