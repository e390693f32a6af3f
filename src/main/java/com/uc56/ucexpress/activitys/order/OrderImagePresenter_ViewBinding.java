/*
 * Connects an OrderImagePresenter to the six ImageViews of its layout. Each view is looked up by
 * id, stored in the presenter's field, remembered here, and given a click listener that forwards
 * to onViewClicked. unbind reverses this and may run only once per instance.
 */
package com.uc56.ucexpress.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class OrderImagePresenter_ViewBinding implements Unbinder {
    /**
     * Presenter being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private OrderImagePresenter target;

    /**
     * Views kept only so that unbind can remove their listeners after the presenter's fields have
     * been cleared.
     */
    private View cameraOneClickable;
    private View cameraTwoClickable;
    private View cameraThreeClickable;
    private View cameraOneDelClickable;
    private View cameraTwoDelClickable;
    private View cameraThreeDelClickable;

    @UiThread
    public OrderImagePresenter_ViewBinding(final OrderImagePresenter target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.camera_one, "field 'cameraOneView' and method 'onViewClicked'");
        target.cameraOneView = Utils.castView(view, R.id.camera_one, "field 'cameraOneView'", ImageView.class);
        cameraOneClickable = view;
        // The tapped view is passed through unchanged, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_two, "field 'cameraTwoView' and method 'onViewClicked'");
        target.cameraTwoView = Utils.castView(view, R.id.camera_two, "field 'cameraTwoView'", ImageView.class);
        cameraTwoClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_three, "field 'cameraThreeView' and method 'onViewClicked'");
        target.cameraThreeView = Utils.castView(view, R.id.camera_three, "field 'cameraThreeView'", ImageView.class);
        cameraThreeClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_one_del_img, "field 'cameraOneDelView' and method 'onViewClicked'");
        target.cameraOneDelView = Utils.castView(view, R.id.camera_one_del_img, "field 'cameraOneDelView'", ImageView.class);
        cameraOneDelClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_two_del_img, "field 'cameraTwoDelView' and method 'onViewClicked'");
        target.cameraTwoDelView = Utils.castView(view, R.id.camera_two_del_img, "field 'cameraTwoDelView'", ImageView.class);
        cameraTwoDelClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_three_del_img, "field 'cameraThreeDelView' and method 'onViewClicked'");
        target.cameraThreeDelView = Utils.castView(view, R.id.camera_three_del_img, "field 'cameraThreeDelView'", ImageView.class);
        cameraThreeDelClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clears the presenter's view fields first, then detaches every listener so the views no
        // longer hold the presenter. A second call finds target null and throws
        // IllegalStateException.
        OrderImagePresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraOneView = null;
        target.cameraTwoView = null;
        target.cameraThreeView = null;
        target.cameraOneDelView = null;
        target.cameraTwoDelView = null;
        target.cameraThreeDelView = null;

        // The saved references are still needed here because the presenter's fields were nulled
        // just above.
        cameraOneClickable.setOnClickListener(null);
        cameraOneClickable = null;
        cameraTwoClickable.setOnClickListener(null);
        cameraTwoClickable = null;
        cameraThreeClickable.setOnClickListener(null);
        cameraThreeClickable = null;
        cameraOneDelClickable.setOnClickListener(null);
        cameraOneDelClickable = null;
        cameraTwoDelClickable.setOnClickListener(null);
        cameraTwoDelClickable = null;
        cameraThreeDelClickable.setOnClickListener(null);
        cameraThreeDelClickable = null;
    }
}
