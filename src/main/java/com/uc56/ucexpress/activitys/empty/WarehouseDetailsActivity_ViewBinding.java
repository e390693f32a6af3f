/*
 * Binds nine views of WarehouseDetailsActivity from the layout into the activity's fields. It sets
 * no click listeners. unbind nulls each field once and throws on a second call.
 */
package com.uc56.ucexpress.activitys.empty;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class WarehouseDetailsActivity_ViewBinding implements Unbinder {
    private WarehouseDetailsActivity target;

    /**
     * This constructor uses the window's decor view as the search root, so it only works after
     * setContentView has run, as it does in onCreate.
     */
    public WarehouseDetailsActivity_ViewBinding(WarehouseDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WarehouseDetailsActivity_ViewBinding(WarehouseDetailsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
        // linearNoteView is found without a type cast because the activity only toggles its
        // visibility.
        target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note_view, "field 'linearNoteView'");
        // Each findRequiredViewAsType call fails with the given field description if the id is
        // missing or the view has a different class.
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTextView'", TextView.class);
        target.weightTextView = Utils.findRequiredViewAsType(source, R.id.weight_note_tv, "field 'weightTextView'", TextView.class);
        target.sendTextView = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTextView'", TextView.class);
        target.toTextView = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'toTextView'", TextView.class);
        target.leftTextView = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTextView'", TextView.class);
        target.rightTextView = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WarehouseDetailsActivity target = this.target;
        // Calling unbind after the target has been cleared throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.xrefreshview = null;
        target.linearNoteView = null;
        target.dateTextView = null;
        target.weightTextView = null;
        target.sendTextView = null;
        target.toTextView = null;
        target.leftTextView = null;
        target.rightTextView = null;
    }
}
