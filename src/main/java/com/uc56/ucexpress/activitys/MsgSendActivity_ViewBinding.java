/*
 * Binds MsgSendActivity's list and edit box by id and routes debounced clicks on the sendMsg view
 * to the activity's no-argument onViewClicked(). unbind clears both fields and detaches the
 * listener, and it throws if called twice.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class MsgSendActivity_ViewBinding implements Unbinder {
    private com.uc56.ucexpress.activitys.MsgSendActivity target;

    /**
     * Kept only so unbind can detach the listener, because the send view has no field on the
     * activity.
     */
    private View sendMsgClick;

    public MsgSendActivity_ViewBinding(com.uc56.ucexpress.activitys.MsgSendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Both fields are required, so a layout lacking either id throws before any listener is
     * attached.
     */
    public MsgSendActivity_ViewBinding(final MsgSendActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.sendMsgEdit = Utils.findRequiredViewAsType(source, R.id.sendMsgEdit, "field 'sendMsgEdit'", EditText.class);
        View view;

        view = Utils.findRequiredView(source, R.id.sendMsg, "method 'onViewClicked'");
        sendMsgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the target method takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        com.uc56.ucexpress.activitys.MsgSendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.sendMsgEdit = null;

        sendMsgClick.setOnClickListener(null);
        sendMsgClick = null;
    }
}
