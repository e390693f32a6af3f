/*
 * Connects a BillImagePresenter to its layout. The constructor finds six image views inside the
 * given source view and stores them in the presenter's fields, and it sends every click on them to
 * onViewClicked. unbind undoes all of this. The three camera slots and their three delete icons
 * share one handler, which receives the clicked view and so has to tell them apart from it. The
 * constructor must run before the presenter reads those fields, and unbind may be called only once
 * after that.
 */
package com.uc56.ucexpress.activitys.bill;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class BillImagePresenter_ViewBinding implements Unbinder {
    /**
     * Holds the presenter only until unbind. When it is null the bindings are cleared, and a
     * second unbind throws.
     */
    private BillImagePresenter target;

    /**
     * These fields keep each clicked view so unbind can remove its listener after the presenter's
     * own fields have been set to null. view7f0f04fb through view7f0f0505 follow the order in
     * which the six views are bound below.
     */
    private View view7f0f04fb;
    private View view7f0f04fc;
    private View view7f0f04fd;
    private View view7f0f04ff;
    private View view7f0f0502;
    private View view7f0f0505;

    public BillImagePresenter_ViewBinding(final BillImagePresenter target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the described field and method,
        // when source has no view with this id. A layout without camera_one therefore fails here
        // instead of leaving a null field to fail later.
        view = Utils.findRequiredView(source, R.id.camera_one, "field 'cameraOneView' and method 'onViewClicked'");
        // castView throws if the view found under camera_one is not an ImageView. The field is
        // assigned only after both checks pass.
        target.cameraOneView = Utils.castView(view, R.id.camera_one, "field 'cameraOneView'", ImageView.class);
        view7f0f04fb = view;
        // The debouncing listener ignores a second click that comes before the main thread resets
        // it. A quick double tap on a camera slot reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_two, "field 'cameraTwoView' and method 'onViewClicked'");
        target.cameraTwoView = Utils.castView(view, R.id.camera_two, "field 'cameraTwoView'", ImageView.class);
        view7f0f04fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_three, "field 'cameraThreeView' and method 'onViewClicked'");
        target.cameraThreeView = Utils.castView(view, R.id.camera_three, "field 'cameraThreeView'", ImageView.class);
        view7f0f04fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each delete icon is bound the same way as the camera slots, with the same handler, so a
        // click on a delete icon also reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.camera_one_del_img, "field 'cameraOneDelView' and method 'onViewClicked'");
        target.cameraOneDelView = Utils.castView(view, R.id.camera_one_del_img, "field 'cameraOneDelView'", ImageView.class);
        view7f0f04ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_two_del_img, "field 'cameraTwoDelView' and method 'onViewClicked'");
        target.cameraTwoDelView = Utils.castView(view, R.id.camera_two_del_img, "field 'cameraTwoDelView'", ImageView.class);
        view7f0f0502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_three_del_img, "field 'cameraThreeDelView' and method 'onViewClicked'");
        target.cameraThreeDelView = Utils.castView(view, R.id.camera_three_del_img, "field 'cameraThreeDelView'", ImageView.class);
        view7f0f0505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillImagePresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind fails at the check above, even while the
        // rest of this method is still running.
        this.target = null;

        // Setting the presenter's fields and the listeners to null removes the references in both
        // directions. The views no longer keep the presenter reachable, and the presenter no
        // longer keeps the views.
        target.cameraOneView = null;
        target.cameraTwoView = null;
        target.cameraThreeView = null;
        target.cameraOneDelView = null;
        target.cameraTwoDelView = null;
        target.cameraThreeDelView = null;

        view7f0f04fb.setOnClickListener(null);
        view7f0f04fb = null;
        view7f0f04fc.setOnClickListener(null);
        view7f0f04fc = null;
        view7f0f04fd.setOnClickListener(null);
        view7f0f04fd = null;
        view7f0f04ff.setOnClickListener(null);
        view7f0f04ff = null;
        view7f0f0502.setOnClickListener(null);
        view7f0f0502 = null;
        view7f0f0505.setOnClickListener(null);
        view7f0f0505 = null;
    }
}
