/*
 * Connects the four view fields of CollarPiecesMyTaskUIPresenter to views found by id in the
 * inflated layout, and sets them back to null on unbind.
 */
package com.uc56.ucexpress.presenter.pda.collar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class CollarPiecesMyTaskUIPresenter_ViewBinding implements Unbinder {
    private CollarPiecesMyTaskUIPresenter target;

    public CollarPiecesMyTaskUIPresenter_ViewBinding(CollarPiecesMyTaskUIPresenter target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.upload, "field 'uploadBtn'", Button.class);
        target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
        target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note, "field 'linearNoteView'");

    }

    @Override
    public void unbind() {
        CollarPiecesMyTaskUIPresenter target = this.target;
        // unbind works only once; a second call throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        target.uploadBtn = null;
        target.xrefreshview = null;
        target.linearNoteView = null;
    }
}
