/*
 * ButterKnife binding that assigns recyclerView (view id expendlist) and button_save from the
 * activity's decor view or a given root; unbind clears both and may run only once.
 */
package com.uc56.ucexpress.activitys.webView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
    private ImagePreviewActivity target;

    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so
        // layout and field types must match.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expendlist, "field 'recyclerView'", RecyclerView.class);
        target.button_save = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'button_save'", Button.class);
    }

    @Override
    public void unbind() {
        ImagePreviewActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.button_save = null;
    }
}
