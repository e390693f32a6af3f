/*
 * Binds DeliveryRePrintActivity to its layout. It finds the two header labels and the pager and
 * stores them in the activity's fields. It also attaches debounced click listeners to four views,
 * and every listener forwards to onViewClicked. unbind reverses all of this and may only be called
 * once.
 */
package com.uc56.ucexpress.activitys.deliveryreprint;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class DeliveryRePrintActivity_ViewBinding implements Unbinder {
    private DeliveryRePrintActivity target;

    private View viewLeftList;
    private View viewImgLeft;
    private View viewTvRight;
    private View viewRightList;

    /**
     * This constructor uses the window's decor view as the root, so every id below must exist in
     * the activity's content view.
     */
    public DeliveryRePrintActivity_ViewBinding(DeliveryRePrintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeliveryRePrintActivity_ViewBinding(final DeliveryRePrintActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing. The description string names both the field
        // and the method that depend on this view.
        view = Utils.findRequiredView(source, R.id.left_list, "field 'left_list' and method 'onViewClicked'");
        target.left_list = Utils.castView(view, R.id.left_list, "field 'left_list'", TextView.class);
        viewLeftList = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_list, "field 'right_list' and method 'onViewClicked'");
        target.right_list = Utils.castView(view, R.id.right_list, "field 'right_list'", TextView.class);
        viewRightList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager is only stored in a field and gets no listener here. The activity adds its own
        // page-change listener in initView.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // img_left and tv_right are kept only in this class's fields, because the activity reads
        // them only through onViewClicked.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        viewImgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeliveryRePrintActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left_list = null;
        target.right_list = null;
        target.viewPager = null;

        // Clearing the listeners removes the last reference from the views back to the activity
        // through the anonymous listener classes.
        viewLeftList.setOnClickListener(null);
        viewLeftList = null;
        viewRightList.setOnClickListener(null);
        viewRightList = null;
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
