/*
 * View binder for PickWareHouseActivity: the constructor looks up the list, empty view and search
 * field in the given view (the decor view by default) and assigns them to the activity's fields,
 * and unbind sets them back to null.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class PickWareHouseActivity_ViewBinding implements Unbinder {
    private PickWareHouseActivity target;

    public PickWareHouseActivity_ViewBinding(PickWareHouseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PickWareHouseActivity_ViewBinding(PickWareHouseActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Untyped lookup, since emptyView is declared as a plain View.
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.search = Utils.findRequiredViewAsType(source, R.id.editText, "field 'search'", EditText.class);
    }

    @Override
    public void unbind() {
        PickWareHouseActivity target = this.target;
        // Guards against a second unbind; the target reference is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.search = null;
    }
}
