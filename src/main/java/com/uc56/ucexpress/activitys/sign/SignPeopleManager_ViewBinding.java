/*
 * Fills SignPeopleManager's recyclerView, tv_sign_people_add and tv_tip from a view tree, and
 * clears them again on unbind.
 */
package com.uc56.ucexpress.activitys.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class SignPeopleManager_ViewBinding implements Unbinder {
    private SignPeopleManager target;

    public SignPeopleManager_ViewBinding(SignPeopleManager target) {
        // Uses the window's decor view, so the activity's content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SignPeopleManager_ViewBinding(SignPeopleManager target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_sign_people_add = Utils.findRequiredViewAsType(source, R.id.tv_sign_people_add, "field 'tv_sign_people_add'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        SignPeopleManager target = this.target;
        // A second unbind throws, since target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_sign_people_add = null;
        target.tv_tip = null;
    }
}
