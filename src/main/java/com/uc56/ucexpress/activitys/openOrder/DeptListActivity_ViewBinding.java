/*
 * Looks up five views of the department list screen (a swipe-refresh container, a recycler list, a
 * clearable search box, a note row and its text) in a root view and stores them in the activity's
 * fields; unbind clears those fields again.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;

public class DeptListActivity_ViewBinding implements Unbinder {
    private DeptListActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set or each required lookup fails.
     */
    public DeptListActivity_ViewBinding(DeptListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeptListActivity_ViewBinding(DeptListActivity target, View source) {
        this.target = target;

        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.orgRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'orgRecyclerView'", RecyclerView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'searchEditText'", ClearEditText.class);
        target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
        target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    }

    @Override
    public void unbind() {
        DeptListActivity target = this.target;
        // A second unbind throws instead of passing quietly, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeContainer = null;
        target.orgRecyclerView = null;
        target.searchEditText = null;
        target.linearNote = null;
        target.tv_note = null;
    }
}
