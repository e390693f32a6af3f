/*
 * Wires ScanRecordListActivity's view fields and tab click handlers from a source view, and clears
 * them again. The one-argument constructor uses the window's decor view as the source. The
 * two-argument one looks up each required view by id, assigns the activity's fields, and attaches
 * debouncing listeners on both tab containers that forward to onViewClicked. unbind reverses all
 * of this and may run only once.
 */
package com.uc56.ucexpress.activitys.pda.send;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class ScanRecordListActivity_ViewBinding implements Unbinder {
    private ScanRecordListActivity target;

    private View linOneView;
    private View linTwoView;

    public ScanRecordListActivity_ViewBinding(ScanRecordListActivity target) {
        // The decor view holds the whole window hierarchy, so this must run after setContentView
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ScanRecordListActivity_ViewBinding(final ScanRecordListActivity target, View source) {
        this.target = target;
        // Required lookups throw an exception naming the field when the id is missing from the
        // layout.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.oneTextView = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'oneTextView'", TextView.class);
        target.twoTextView = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'twoTextView'", TextView.class);
        target.leftLineView = Utils.findRequiredView(source, R.id.view_line_left, "field 'leftLineView'");
        target.rightLineView = Utils.findRequiredView(source, R.id.view_line_right, "field 'rightLineView'");
        View view;
        view = Utils.findRequiredView(source, R.id.lin_one, "method 'onViewClicked'");
        // Kept so unbind can detach this listener later.
        linOneView = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap
        // triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_two, "method 'onViewClicked'");
        linTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        ScanRecordListActivity target = this.target;
        // target is nulled below, so a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.oneTextView = null;
        target.twoTextView = null;
        target.leftLineView = null;
        target.rightLineView = null;

        // Removing the listeners drops their reference to the activity through target.
        linOneView.setOnClickListener(null);
        linOneView = null;
        linTwoView.setOnClickListener(null);
        linTwoView = null;
    }
}
