/*
 * Binds the three views used by QueryOrgAllActivity into its package-visible fields by id and
 * clears them again in unbind.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class QueryOrgAllActivity_ViewBinding implements Unbinder {
    private QueryOrgAllActivity target;

    @UiThread
    public QueryOrgAllActivity_ViewBinding(QueryOrgAllActivity target) {
        // With no root given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QueryOrgAllActivity_ViewBinding(QueryOrgAllActivity target, View source) {
        this.target = target;

        target.RecyclerOrg = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'RecyclerOrg'", RecyclerView.class);
        // The search field is bound to R.id.editText; findRequiredViewAsType fails when the id is
        // missing or the view has another type.
        target.search = Utils.findRequiredViewAsType(source, R.id.editText, "field 'search'", EditText.class);
        target.linearNote = Utils.findRequiredViewAsType(source, R.id.linearNote, "field 'linearNote'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QueryOrgAllActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.RecyclerOrg = null;
        target.search = null;
        target.linearNote = null;
    }
}
