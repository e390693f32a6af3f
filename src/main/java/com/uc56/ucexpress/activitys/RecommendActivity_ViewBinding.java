/*
 * Binds layout_wrap into RecommendActivity by id and clears it again in unbind.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class RecommendActivity_ViewBinding implements Unbinder {
    private RecommendActivity target;

    @UiThread
    public RecommendActivity_ViewBinding(RecommendActivity target) {
        // With no root given, the view is looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
        this.target = target;

        // Fails at bind time if R.id.layout_wrap is missing or is not a RelativeLayout.
        target.layout_wrap= Utils.findRequiredViewAsType(source, R.id.layout_wrap, "field 'layout_wrap'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RecommendActivity target = this.target;
        // Calling unbind a second time throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_wrap = null;
    }
}
