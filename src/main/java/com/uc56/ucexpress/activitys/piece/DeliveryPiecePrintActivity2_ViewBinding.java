/*
 * Connects the tabs and view_pager views of DeliveryPiecePrintActivity2 to its fields. The
 * constructor looks the views up from a root view, by default the window's decor view. unbind sets
 * both fields back to null and may run only once.
 */
package com.uc56.ucexpress.activitys.piece;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class DeliveryPiecePrintActivity2_ViewBinding implements Unbinder {
    private DeliveryPiecePrintActivity2 target;

    @UiThread
    public DeliveryPiecePrintActivity2_ViewBinding(DeliveryPiecePrintActivity2 target) {
        // Uses the decor view as the root, so the lookup covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryPiecePrintActivity2_ViewBinding(DeliveryPiecePrintActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so
        // a layout mismatch fails at binding time.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryPiecePrintActivity2 target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.viewPager = null;
    }
}
