/*
 * Binds SettingActivity's views. It looks each view up under a root view, stores textView and
 * crashLinear on the activity, and gives twelve views a debouncing click listener that forwards to
 * onViewClick. Each of those views is also kept in a field here, so unbind can detach the
 * listeners and drop the references. unbind works once per binder.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null after unbind, which is how a second unbind is detected.
     */
    private SettingActivity target;

    /**
     * Each view field holds one bound view so unbind can remove its click listener; the fields are
     * set in the same order they are cleared.
     */
    private View view2131296766;
    private View view2131296342;
    private View view2131296657;
    private View view2131296347;
    private View view2131297738;
    private View view2131298130;
    private View view2131299793;
    private View view2131296283;
    private View view2131297767;
    private View view2131297807;
    private View view2131296351;
    private View view2131296888;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout,
        // which must already be set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is missing from the layout, and the quoted text
        // names the field or method in that error.
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // crash_Linear is both stored in crashLinear and given a click listener, hence the
        // combined description.
        view = Utils.findRequiredView(source, R.id.crash_Linear, "field 'crashLinear' and method 'onViewClick'");
        target.crashLinear = view;
        view2131296766 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so one tap cannot open the same screen twice. The clicked view is passed on so
        // onViewClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The remaining views are wired for clicks only; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.Update_the_basics, "method 'onViewClick'");

        view2131296342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_Password, "method 'onViewClick'");

        view2131296657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Write_off, "method 'onViewClick'");

        view2131296347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_registration_message, "method 'onViewClick'");

        view2131297738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.on_Ysb, "method 'onViewClick'");

        view2131298130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.versionUpdate, "method 'onViewClick'");

        view2131299793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Blue, "method 'onViewClick'");


        view2131296283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_blue_device, "method 'onViewClick'");

        view2131297767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_net_line, "method 'onViewClick'");

        view2131297807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // A click here starts the account-list request in onViewClick.
        view = Utils.findRequiredView(source, R.id.account_button, "method 'onViewClick'");

        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_Linear, "method 'onViewClick'");

        view2131296888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the clean-up, so the binder counts as cleared even if a later
        // step fails.
        this.target = null;

        // The activity's fields are cleared so the bound views are no longer referenced from it.
        target.textView = null;
        target.crashLinear = null;

        // Removing each listener drops that listener's reference to the activity before the view
        // field itself is cleared.
        view2131296766.setOnClickListener(null);
        view2131296766 = null;
        view2131296342.setOnClickListener(null);
        view2131296342 = null;
        view2131296657.setOnClickListener(null);
        view2131296657 = null;
        view2131296347.setOnClickListener(null);
        view2131296347 = null;
        view2131297738.setOnClickListener(null);
        view2131297738 = null;
        view2131298130.setOnClickListener(null);
        view2131298130 = null;
        view2131299793.setOnClickListener(null);
        view2131299793 = null;
        view2131296283.setOnClickListener(null);
        view2131296283 = null;
        view2131297767.setOnClickListener(null);
        view2131297767 = null;
        view2131297807.setOnClickListener(null);
        view2131297807 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        view2131296888.setOnClickListener(null);
        view2131296888 = null;
    }
}
