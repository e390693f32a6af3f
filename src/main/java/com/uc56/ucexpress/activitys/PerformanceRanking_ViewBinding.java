/*
 * Binds PerformanceRanking's title bar, pager and two label fields to views found by id under a
 * root view, which is the window's decor view when only the activity is passed. Both labels are
 * assigned to fields and given a DebouncingOnClickListener that forwards to onViewClicked, so one
 * handler serves both tabs. unbind clears the fields, detaches both listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class PerformanceRanking_ViewBinding implements Unbinder {
    private PerformanceRanking target;

    /**
     * Both label views are kept so unbind can remove their click listeners.
     */
    private View view2131297576;
    private View view2131298856;

    @UiThread
    public PerformanceRanking_ViewBinding(PerformanceRanking target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerformanceRanking_ViewBinding(final PerformanceRanking target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // Each label is found once as a plain View for the listener and then cast to TextView for
        // the field; castView fails if the view is of another type.
        view = Utils.findRequiredView(source, R.id.lan_piece_tv, "field 'lanPieceTextView' and method 'onViewClicked'");
        target.lanPieceTextView = Utils.castView(view, R.id.lan_piece_tv, "field 'lanPieceTextView'", TextView.class);
        view2131297576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_piece_tv, "field 'signPieceTextView' and method 'onViewClicked'");
        target.signPieceTextView = Utils.castView(view, R.id.sign_piece_tv, "field 'signPieceTextView'", TextView.class);
        view2131298856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformanceRanking target = this.target;
        // A cleared target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.viewpager = null;
        target.lanPieceTextView = null;
        target.signPieceTextView = null;

        // Detaching the listeners drops their reference to the activity.
        view2131297576.setOnClickListener(null);
        view2131297576 = null;
        view2131298856.setOnClickListener(null);
        view2131298856 = null;
    }
}
