/*
 * Connects NewReserveTimeActivity's view fields to the views in its layout by id, and clears them
 * again on unbind.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class NewReserveTimeActivity_ViewBinding implements Unbinder {
    private NewReserveTimeActivity target;

    public NewReserveTimeActivity_ViewBinding(NewReserveTimeActivity target) {
        // Searches from the activity window's decor view, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public NewReserveTimeActivity_ViewBinding(NewReserveTimeActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class; ButterKnife throws
        // IllegalStateException naming the field if the view is absent.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragmen_fragment, "field 'mFrameLayout'", FrameLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvDateStartDay = Utils.findRequiredViewAsType(source, R.id.tv_date_startDay, "field 'tvDateStartDay'", TextView.class);
        target.tvDateEndDay = Utils.findRequiredViewAsType(source, R.id.tv_date_endDay, "field 'tvDateEndDay'", TextView.class);
        target.lineDay = Utils.findRequiredViewAsType(source, R.id.line_day, "field 'lineDay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewReserveTimeActivity target = this.target;
        // Unbinding works once: target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, and any later use of them in the
        // activity fails.
        target.mFrameLayout = null;
        target.titleBar = null;
        target.tvDateStartDay = null;
        target.tvDateEndDay = null;
        target.lineDay = null;
    }
}
