/*
 * Binds the views of an order list screen to fields of OrderNewActivity and wires up its clicks.
 * The constructor looks up each view by id under one root view and casts it to the field's type.
 * Each clickable view gets a debouncing listener that forwards to the activity's single
 * onViewClicked method. Clickable views are also kept in private fields so that unbind can later
 * detach their listeners and drop every reference, after which this binding cannot be used again.
 */
package com.uc56.ucexpress.activitys.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class OrderNewActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null once unbind has run, and that null is how a
     * second unbind call is detected.
     */
    private OrderNewActivity target;

    /**
     * Views that received a click listener, kept only so unbind can remove it; the linear_sort,
     * img_scan and choose_out_layout views are held only here, because the activity has no field
     * for them.
     */
    private View view2131297460;
    private View view2131297362;
    private View view2131296687;
    private View view2131296700;
    private View view2131299454;
    private View view2131299622;
    private View view2131297652;
    private View view2131298293;
    private View view2131297837;
    private View view2131297413;

    /**
     * Uses the activity window's decor view as the search root, so every bound id must sit
     * somewhere in the activity's view hierarchy, or construction fails with an exception.
     */
    public OrderNewActivity_ViewBinding(OrderNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id, or a view of another type, throws at once instead of
     * leaving a null field. The quoted strings only name the field and method in that error
     * message. target is final because the anonymous listeners capture it.
     */
    public OrderNewActivity_ViewBinding(final OrderNewActivity target, View source) {
        this.target = target;

        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.searchTodayEditText = Utils.findRequiredViewAsType(source, R.id.et_search_today, "field 'searchTodayEditText'", FilterFaceEditText.class);
        View view;
        // One local variable is reused for each clickable view: the view is found, cast into its
        // field, stored for unbind, and then given a listener, in that order.
        view = Utils.findRequiredView(source, R.id.item_list, "field 'item_list' and method 'onViewClicked'");
        target.item_list = Utils.castView(view, R.id.item_list, "field 'item_list'", LinearLayout.class);
        view2131297460 = view;
        // The debouncing listener drops rapid repeat taps, so a burst of taps runs the handler
        // once. All clickable views share onViewClicked, which must tell them apart by the view it
        // is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_list = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tv_list'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_status, "field 'image_status' and method 'onViewClicked'");
        target.image_status = Utils.castView(view, R.id.image_status, "field 'image_status'", ImageView.class);
        view2131297362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_print, "field 'tv_print' and method 'onViewClicked'");
        target.tv_print = Utils.castView(view, R.id.tv_print, "field 'tv_print'", TextView.class);
        view2131299454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_un_print, "field 'tv_un_print' and method 'onViewClicked'");
        target.tv_un_print = Utils.castView(view, R.id.tv_un_print, "field 'tv_un_print'", TextView.class);
        view2131299622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_order_time, "field 'layout_order_time' and method 'onViewClicked'");
        target.layout_order_time = Utils.castView(view, R.id.layout_order_time, "field 'layout_order_time'", LinearLayout.class);
        view2131297652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
        target.sortLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_sort_label, "field 'sortLabelTextView'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.batchLl = Utils.findRequiredViewAsType(source, R.id.batchLl, "field 'batchLl'", LinearLayout.class);
        target.choose_out_tv = Utils.findRequiredViewAsType(source, R.id.choose_out_tv, "field 'choose_out_tv'", TextView.class);
        target.chooseBtn = Utils.findRequiredViewAsType(source, R.id.chooseBtn, "field 'chooseBtn'", TextView.class);
        target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.printBtn, "field 'printBtn' and method 'onViewClicked'");
        target.printBtn = Utils.castView(view, R.id.printBtn, "field 'printBtn'", TextView.class);
        view2131298293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chooseLl, "field 'chooseLayout' and method 'onViewClicked'");
        target.chooseLayout = Utils.castView(view, R.id.chooseLl, "field 'chooseLayout'", LinearLayout.class);
        view2131296687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view has no activity field; it is looked up only to attach the click handler, so
        // the private reference is the only thing unbind can use to clear it.
        view = Utils.findRequiredView(source, R.id.linear_sort, "method 'onViewClicked'");
        view2131297837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
        view2131297413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_out_layout, "method 'onViewClicked'");
        view2131296700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first, so a repeated call throws instead of running again. The fields
        // are then nulled so the activity no longer holds the views. Listeners are removed because
        // each one captures the activity and would otherwise keep it reachable from the views.
        OrderNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLine = null;
        target.searchTodayEditText = null;
        target.item_list = null;
        target.tv_list = null;
        target.image_status = null;
        target.tv_print = null;
        target.tv_un_print = null;
        target.layout_order_time = null;
        target.order_time = null;
        target.sortLabelTextView = null;
        target.viewPager = null;
        target.batchLl = null;
        target.choose_out_tv = null;
        target.chooseBtn = null;
        target.tvChoose = null;
        target.printBtn = null;
        target.chooseLayout = null;

        // Each listener is detached before its reference is dropped; without this a late tap could
        // still call into an activity whose view fields are now null.
        view2131297460.setOnClickListener(null);
        view2131297460 = null;
        view2131297362.setOnClickListener(null);
        view2131297362 = null;
        view2131299454.setOnClickListener(null);
        view2131299454 = null;
        view2131299622.setOnClickListener(null);
        view2131299622 = null;
        view2131297652.setOnClickListener(null);
        view2131297652 = null;
        view2131298293.setOnClickListener(null);
        view2131298293 = null;
        view2131296687.setOnClickListener(null);
        view2131296687 = null;
        view2131297837.setOnClickListener(null);
        view2131297837 = null;
        view2131297413.setOnClickListener(null);
        view2131297413 = null;
        view2131296700.setOnClickListener(null);
        view2131296700 = null;
    }
}
