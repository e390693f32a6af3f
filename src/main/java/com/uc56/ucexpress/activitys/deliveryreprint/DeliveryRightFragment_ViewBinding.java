/*
 * Binds DeliveryRightFragment's TabLayout and NoScrollViewPager from the inflated fragment root.
 * unbind nulls both fields and may run only once.
 */
package com.uc56.ucexpress.activitys.deliveryreprint;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class DeliveryRightFragment_ViewBinding implements Unbinder {
    private DeliveryRightFragment target;

    public DeliveryRightFragment_ViewBinding(DeliveryRightFragment target, View source) {
        this.target = target;

        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        // The pager id is view_pager2, not view_pager, so this lookup does not collide with the
        // activity's own pager id.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        DeliveryRightFragment target = this.target;
        // A repeated unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.viewPager = null;
    }
}
