/*
 * Links SelectDataActivity's recyclerView field to the R.id.recyclerView view and clears it again
 * on unbind. The one-argument constructor looks the view up in the window's decor view. unbind may
 * run once; a second call throws IllegalStateException.
 */
package com.uc56.ucexpress.activitys.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class SelectDataActivity_ViewBinding implements Unbinder {
    private SelectDataActivity target;

    public SelectDataActivity_ViewBinding(SelectDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectDataActivity_ViewBinding(SelectDataActivity target, View source) {
        this.target = target;

        // The description string names the field in the error ButterKnife raises when the view is
        // absent or of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the binding as spent, so a repeated unbind hits the check above.
        this.target = null;

        target.recyclerView = null;
    }
}
