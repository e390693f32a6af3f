/*
 * Finds the list and the add button by id in a root view and assigns them to the manager screen's
 * fields. The root is the window's decor view by default. findRequiredViewAsType fails if a view
 * is missing or has the wrong type. unbind clears both fields, and a second call throws
 * IllegalStateException.
 */
package com.uc56.ucexpress.activitys.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class SignPeopleManagerAc_ViewBinding implements Unbinder {
    private SignPeopleManagerAc target;

    public SignPeopleManagerAc_ViewBinding(SignPeopleManagerAc target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignPeopleManagerAc_ViewBinding(SignPeopleManagerAc target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_sign_people_add = Utils.findRequiredViewAsType(source, R.id.tv_sign_people_add, "field 'tv_sign_people_add'", TextView.class);
    }

    @Override
    public void unbind() {
        SignPeopleManagerAc target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_sign_people_add = null;
    }
}
