/*
 * Connects a WaybillImagePresenter to its three camera ImageViews. The constructor looks up each
 * view in source by id, stores it in the presenter's field, and sets a click listener that
 * forwards to onViewClicked. unbind reverses this by clearing those fields and detaching the
 * listeners.
 */
package com.uc56.ucexpress.fragments.waybill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class WaybillImagePresenter_ViewBinding implements Unbinder {
    private WaybillImagePresenter target;

    /**
     * The views are kept here so that unbind can detach their listeners after the presenter's
     * fields are nulled.
     */
    private View view7f08059c;
    private View view7f08059d;
    private View view7f08059e;

    @UiThread
    public WaybillImagePresenter_ViewBinding(final WaybillImagePresenter target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and the message names the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.camera_one, "field 'cameraOneView' and method 'onViewClicked'");
        target.cameraOneView = Utils.castView(view, R.id.camera_one, "field 'cameraOneView'", ImageView.class);
        view7f08059c = view;
        // A DebouncingOnClickListener ignores a click that arrives before the previous one has
        // been reset, so a quick double tap opens one viewer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_two, "field 'cameraTwoView' and method 'onViewClicked'");
        target.cameraTwoView = Utils.castView(view, R.id.camera_two, "field 'cameraTwoView'", ImageView.class);
        view7f08059d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_three, "field 'cameraThreeView' and method 'onViewClicked'");
        target.cameraThreeView = Utils.castView(view, R.id.camera_three, "field 'cameraThreeView'", ImageView.class);
        view7f08059e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WaybillImagePresenter target = this.target;
        // Calling unbind a second time throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraOneView = null;
        target.cameraTwoView = null;
        target.cameraThreeView = null;

        view7f08059c.setOnClickListener(null);
        view7f08059c = null;
        view7f08059d.setOnClickListener(null);
        view7f08059d = null;
        view7f08059e.setOnClickListener(null);
        view7f08059e = null;
    }
}
