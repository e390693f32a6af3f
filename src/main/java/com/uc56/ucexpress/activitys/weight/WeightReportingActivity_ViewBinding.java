/*
 * Binds about two dozen WeightReportingActivity fields to views under a root view and attaches
 * click listeners to fourteen of them, all funnelled into the activity's single onClicked method.
 * The constructor looks up each id in turn and stores each clickable view in a private field,
 * because unbind needs those references to detach the listeners later. unbind clears the
 * activity's fields, then the listeners, and may run only once. If a required id is missing or its
 * view has the wrong type, construction stops at that point with an exception.
 */
package com.uc56.ucexpress.activitys.weight;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class WeightReportingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private WeightReportingActivity target;

    /**
     * Each of these fourteen fields holds one view that received a click listener, kept only so
     * unbind can remove it; they pair in order with the clickable lookups in the constructor.
     */
    private View view7f0a01e1;
    private View view7f0a024g;
    private View view7f0a005e;
    private View view7f0a01f1;
    private View view7f0a06f1;
    private View view7f0a0698;
    private View view7f0a0697;
    private View view7f0a06a2;
    private View view7f0a06a1;
    private View view7f0a069b;
    private View view7f0a069a;
    private View view7f0a06a4;
    private View view7f0a06a3;
    private View view7f0a069d;

    public WeightReportingActivity_ViewBinding(WeightReportingActivity target) {
        // Uses the window's decor view as the root, so this form only works once the activity has
        // set its content view.
        this(target, target.getWindow().getDecorView());
    }

    public WeightReportingActivity_ViewBinding(final WeightReportingActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is fetched untyped first so the same reference can be cast for the
        // field and also stored for unbind.
        view = Utils.findRequiredView(source, R.id.weight_reason_layout, "field 'reasonLayout' and method 'onClicked'");
        target.reasonLayout = Utils.castView(view, R.id.weight_reason_layout, "field 'reasonLayout'", LinearLayout.class);
        view7f0a01e1 = view;
        // Every listener in this constructor calls the same onClicked, so the activity must branch
        // on the clicked view, for example on its id, to know which control fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Views without a listener are fetched and cast in one call, and nothing else is kept for
        // them here.
        target.reasonText = Utils.findRequiredViewAsType(source, R.id.weight_reason_text, "field 'reasonText'", TextView.class);
        target.codeEdittext = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'codeEdittext'", NumberLetterEditText.class);
        // The scan image shares onClicked with the other controls rather than having its own
        // handler.
        view = Utils.findRequiredView(source, R.id.img_scan, "field 'scanImg' and method 'onClicked'");
        target.scanImg = Utils.castView(view, R.id.img_scan, "field 'scanImg'", ImageView.class);
        view7f0a024g = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.settlementTV = Utils.findRequiredViewAsType(source, R.id.settlement_text, "field 'settlementTV'", TextView.class);
        // actual_text and problem_Text are bound as FilterFaceEditText, so the layout must declare
        // that widget type or the cast check fails.
        target.actualEdittext = Utils.findRequiredViewAsType(source, R.id.actual_text, "field 'actualEdittext'", FilterFaceEditText.class);
        target.differenceTV = Utils.findRequiredViewAsType(source, R.id.difference_text, "field 'differenceTV'", TextView.class);
        target.problemEdit = Utils.findRequiredViewAsType(source, R.id.problem_Text, "field 'problemEdit'", FilterFaceEditText.class);
        view = Utils.findRequiredView(source, R.id.addRl, "field 'addRl' and method 'onClicked'");
        target.addRl = Utils.castView(view, R.id.addRl, "field 'addRl'", RelativeLayout.class);
        view7f0a005e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_upload_recOrg, "field 'siteLayout' and method 'onClicked'");
        target.siteLayout = Utils.castView(view, R.id.linear_upload_recOrg, "field 'siteLayout'", LinearLayout.class);
        view7f0a01f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.siteTV = Utils.findRequiredViewAsType(source, R.id.tv_rec_org, "field 'siteTV'", TextView.class);
        // The upload button goes through the same onClicked path as the layouts and images, and is
        // told apart only by the view passed in.
        view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onClicked'");
        target.upload = Utils.castView(view, R.id.upload, "field 'upload'", Button.class);
        view7f0a06f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // balanceTV is a TextView that also takes clicks, so it is both read or written as text
        // and handled in onClicked.
        view = Utils.findRequiredView(source, R.id.weight_balance, "field 'balanceTV' and method 'onClicked'");
        target.balanceTV = Utils.castView(view, R.id.weight_balance, "field 'balanceTV'", TextView.class);
        view7f0a0698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // The four numbered groups repeat one pattern: a clickable image, a clickable delete icon
        // and a RelativeLayout with no listener. Slot 1 uses problemIv1, problemDelTv1 and
        // problemRl1, and the others follow with numbers 2 to 4.
        view = Utils.findRequiredView(source, R.id.problemIv1, "field 'problemIv1' and method 'onClicked'");
        target.problemIv1 = Utils.castView(view, R.id.problemIv1, "field 'problemIv1'", ImageView.class);
        view7f0a0697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.problemDelTv1, "field 'problemDelTv1' and method 'onClicked'");
        // The delete icon is bound as an ImageView even though its field name ends in Tv, so the
        // layout must declare it as an ImageView.
        target.problemDelTv1 = Utils.castView(view, R.id.problemDelTv1, "field 'problemDelTv1'", ImageView.class);
        view7f0a06a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // The RelativeLayout of each slot gets no listener, so clicks on its free area do not
        // reach onClicked.
        target.problemRl1 = Utils.findRequiredViewAsType(source, R.id.problemRl1, "field 'problemRl1'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.problemIv2, "field 'problemIv2' and method 'onClicked'");
        target.problemIv2 = Utils.castView(view, R.id.problemIv2, "field 'problemIv2'", ImageView.class);
        view7f0a06a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.problemDelTv2, "field 'problemDelTv2' and method 'onClicked'");
        target.problemDelTv2 = Utils.castView(view, R.id.problemDelTv2, "field 'problemDelTv2'", ImageView.class);
        view7f0a069b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Slot 2's container, bound like slot 1's with no listener.
        target.problemRl2 = Utils.findRequiredViewAsType(source, R.id.problemRl2, "field 'problemRl2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.problemIv3, "field 'problemIv3' and method 'onClicked'");
        target.problemIv3 = Utils.castView(view, R.id.problemIv3, "field 'problemIv3'", ImageView.class);
        view7f0a069a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.problemDelTv3, "field 'problemDelTv3' and method 'onClicked'");
        target.problemDelTv3 = Utils.castView(view, R.id.problemDelTv3, "field 'problemDelTv3'", ImageView.class);
        view7f0a06a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Slot 3's container; like the others it is fetched after its image and delete icon.
        target.problemRl3 = Utils.findRequiredViewAsType(source, R.id.problemRl3, "field 'problemRl3'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.problemIv4, "field 'problemIv4' and method 'onClicked'");
        target.problemIv4 = Utils.castView(view, R.id.problemIv4, "field 'problemIv4'", ImageView.class);
        view7f0a06a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.problemDelTv4, "field 'problemDelTv4' and method 'onClicked'");
        target.problemDelTv4 = Utils.castView(view, R.id.problemDelTv4, "field 'problemDelTv4'", ImageView.class);
        view7f0a069d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // The last lookup. If any earlier lookup threw, the fields bound so far stay set and no
        // binder exists to clear them.
        target.problemRl4 = Utils.findRequiredViewAsType(source, R.id.problemRl4, "field 'problemRl4'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WeightReportingActivity target = this.target;
        // Guards against a double unbind, which would otherwise call setOnClickListener on the
        // fields already set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field loop, so any later call sees the bindings as
        // cleared even if a step below were to fail.
        this.target = null;

        // All 25 fields assigned in the constructor are nulled here so the activity stops holding
        // views after teardown.
        target.reasonLayout = null;
        target.reasonText = null;
        target.codeEdittext = null;
        target.scanImg = null;
        target.settlementTV = null;
        target.actualEdittext = null;
        target.differenceTV = null;
        target.problemEdit = null;
        target.addRl = null;
        target.siteLayout = null;
        target.siteTV = null;
        target.upload = null;
        target.balanceTV = null;
        target.problemIv1 = null;
        target.problemDelTv1 = null;
        target.problemRl1 = null;
        target.problemIv2 = null;
        target.problemDelTv2 = null;
        target.problemRl2 = null;
        target.problemIv3 = null;
        target.problemDelTv3 = null;
        target.problemRl3 = null;
        target.problemIv4 = null;
        target.problemDelTv4 = null;
        target.problemRl4 = null;

        // Listeners are detached pair by pair, each view before its field is nulled, since the
        // field is the only way left to reach it; missing one would keep a listener that calls
        // back into the activity.
        view7f0a01e1.setOnClickListener(null);
        view7f0a01e1 = null;
        view7f0a024g.setOnClickListener(null);
        view7f0a024g = null;
        view7f0a005e.setOnClickListener(null);
        view7f0a005e = null;
        view7f0a01f1.setOnClickListener(null);
        view7f0a01f1 = null;
        view7f0a06f1.setOnClickListener(null);
        view7f0a06f1 = null;
        view7f0a0698.setOnClickListener(null);
        view7f0a0698 = null;
        view7f0a0697.setOnClickListener(null);
        view7f0a0697 = null;
        view7f0a06a2.setOnClickListener(null);
        view7f0a06a2 = null;
        view7f0a06a1.setOnClickListener(null);
        view7f0a06a1 = null;
        view7f0a069b.setOnClickListener(null);
        view7f0a069b = null;
        view7f0a069a.setOnClickListener(null);
        view7f0a069a = null;
        view7f0a06a4.setOnClickListener(null);
        view7f0a06a4 = null;
        view7f0a06a3.setOnClickListener(null);
        view7f0a06a3 = null;
        view7f0a069d.setOnClickListener(null);
        view7f0a069d = null;
    }
}
