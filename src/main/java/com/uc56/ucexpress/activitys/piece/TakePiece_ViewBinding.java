/*
 * Connects TakePiece's view fields to the inflated layout and sends eight clickable views to
 * TakePiece.onViewClicked, then undoes both in unbind. The constructor looks up each view by id
 * and assigns the typed field on the target. For clickable views it also keeps a reference so
 * unbind can later remove the listener. unbind may run only once; it clears the target's fields
 * and every stored listener.
 */
package com.uc56.ucexpress.activitys.piece;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class TakePiece_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already cleared.
     */
    private TakePiece target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    private View todayClickView;
    private View tomorrowClickView;
    private View chooseOutClickView;
    private View printClickView;
    private View chooseLayoutClickView;
    private View changeLabelClickView;
    private View linearSortClickView;
    private View imgScanClickView;

    public TakePiece_ViewBinding(TakePiece target) {
        // Binds against the activity's whole decor view, so ids anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    public TakePiece_ViewBinding(final TakePiece target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view has the wrong type, and the
        // quoted text names the field in that error.
        target.searchTodayEditText = Utils.findRequiredViewAsType(source, R.id.et_search_today, "field 'searchTodayEditText'", FilterFaceEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_today, "field 'todayTextView' and method 'onViewClicked'");
        target.todayTextView = Utils.castView(view, R.id.tv_today, "field 'todayTextView'", TextView.class);
        todayClickView = view;
        // The debouncing listener drops a click that arrives while another is still being handled,
        // then forwards to onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_tomorrow, "field 'tomorrowTextView' and method 'onViewClicked'");
        target.tomorrowTextView = Utils.castView(view, R.id.tv_tomorrow, "field 'tomorrowTextView'", TextView.class);
        tomorrowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.sortLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_sort_label, "field 'sortLabelTextView'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.batchLl = Utils.findRequiredViewAsType(source, R.id.batchLl, "field 'batchLl'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.choose_out, "field 'choose_out' and method 'onViewClicked'");
        target.choose_out = Utils.castView(view, R.id.choose_out, "field 'choose_out'", TextView.class);
        chooseOutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.choose_out_tv = Utils.findRequiredViewAsType(source, R.id.choose_out_tv, "field 'choose_out_tv'", TextView.class);
        target.chooseBtn = Utils.findRequiredViewAsType(source, R.id.chooseBtn, "field 'chooseBtn'", TextView.class);
        target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);

        view = Utils.findRequiredView(source, R.id.printBtn, "field 'printBtn' and method 'onViewClicked'");
        target.printBtn = Utils.castView(view, R.id.printBtn, "field 'printBtn'", TextView.class);
        printClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.chooseLl, "field 'chooseLayout' and method 'onViewClicked'");
        target.chooseLayout = Utils.castView(view, R.id.chooseLl, "field 'chooseLayout'", LinearLayout.class);
        chooseLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_chang_label, "field 'changeLableTv' and method 'onViewClicked'");
        target.changeLableTv = Utils.castView(view, R.id.tv_chang_label, "field 'changeLableTv'", TextView.class);
        changeLabelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // linear_sort and img_scan have no field on the target; only their click listener is
        // bound.
        view = Utils.findRequiredView(source, R.id.linear_sort, "method 'onViewClicked'");
        linearSortClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
        imgScanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TakePiece target = this.target;

        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity, and any later use of them in
        // TakePiece throws NullPointerException.
        target.searchTodayEditText = null;
        target.todayTextView = null;
        target.tomorrowTextView = null;
        target.sortLabelTextView = null;
        target.viewPager = null;
        target.batchLl = null;
        target.choose_out = null;
        target.choose_out_tv = null;
        target.chooseBtn = null;
        target.tvChoose = null;
        target.printBtn = null;
        target.chooseLayout = null;
        target.changeLableTv = null;

        // Each stored click view loses its listener, which also drops that listener's reference to
        // the target.
        todayClickView.setOnClickListener(null);
        todayClickView = null;
        tomorrowClickView.setOnClickListener(null);
        tomorrowClickView = null;
        chooseOutClickView.setOnClickListener(null);
        chooseOutClickView = null;
        printClickView.setOnClickListener(null);
        printClickView = null;
        chooseLayoutClickView.setOnClickListener(null);
        chooseLayoutClickView = null;
        changeLabelClickView.setOnClickListener(null);
        changeLabelClickView = null;
        linearSortClickView.setOnClickListener(null);
        linearSortClickView = null;
        imgScanClickView.setOnClickListener(null);
        imgScanClickView = null;
    }
}
