/*
 * Wires the views of a layout under source into a BillPresenterOther, routes their clicks back to
 * it, and later tears that wiring down. The constructor looks up each id once, casts it to the
 * type the presenter's field declares and stores it on the presenter. Twelve of the views also get
 * a debouncing listener that forwards to the presenter's single onViewClick. unbind is the
 * matching teardown: it may run at most once, and it clears both the presenter's fields and the
 * listeners so that neither side keeps the other's objects reachable.
 */
package com.uc56.ucexpress.activitys.bill;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;

/**
 * Implements Unbinder so the caller can hold one handle and later undo everything the constructor
 * set up.
 */
public class BillPresenterOther_ViewBinding implements Unbinder {
    /**
     * Presenter being bound; set in the constructor and nulled by unbind, which uses the null
     * value to detect a second call.
     */
    private BillPresenterOther target;

    /**
     * Each of these keeps the raw view a click listener was attached to, so unbind can detach it
     * even after the presenter's matching field has been cleared.
     */
    private View layerLargeFeeView;
    private View layerCt53FeeView;
    private View layerCt09FeeView;
    private View layerCt18FeeView;
    private View layerCt05FeeView;
    private View layerCt13FeeView;
    private View layerCt15FeeView;
    private View layerCt62FeeView;
    private View layerCt63FeeView;
    private View layerCt64FeeView;
    /**
     * The upstairs and large text views have no field on the presenter, so these two references
     * are the only way the binding can reach them again in unbind.
     */
    private View tvUpstairsView;
    private View tvLargeView;

    /**
     * source must contain every id below. findRequiredView throws IllegalStateException for a
     * missing id, castView throws for a view of another type, and the quoted description string is
     * what appears in that message. A failure partway leaves the fields already assigned on target
     * set, and no binding object is returned to unbind them.
     */
    public BillPresenterOther_ViewBinding(final BillPresenterOther target, View source) {
        this.target = target;

        // One local is reused for every lookup, since each result is stored on target or in a
        // field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.forward_fee, "field 'forward_fee'");
        target.forward_fee = Utils.castView(view, R.id.forward_fee, "field 'forward_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.large_fee, "field 'large_fee'");
        target.large_fee = Utils.castView(view, R.id.large_fee, "field 'large_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.cb_large, "field 'cb_large'");
        target.cb_large = Utils.castView(view, R.id.cb_large, "field 'cb_large'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.send_fee, "field 'send_fee'");
        target.send_fee = Utils.castView(view, R.id.send_fee, "field 'send_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.upstairs_fee, "field 'upstairs_fee'");
        target.upstairs_fee = Utils.castView(view, R.id.upstairs_fee, "field 'upstairs_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.arrived_fee, "field 'arrived_fee'");
        target.arrived_fee = Utils.castView(view, R.id.arrived_fee, "field 'arrived_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.ct05_fee, "field 'ct05_fee'");
        // ct05_fee is cast to a plain EditText and paired with a separate ct05_clear image, unlike
        // its neighbours, which are ClearEditText; a layout change to that pair must keep these
        // types.
        target.ct05_fee = Utils.castView(view, R.id.ct05_fee, "field 'ct05_fee'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ct05_clear, "field 'ct05_clear'");
        target.ct05_clear = Utils.castView(view, R.id.ct05_clear, "field 'ct05_clear'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ct53_fee, "field 'ct53_fee'");
        target.ct53_fee = Utils.castView(view, R.id.ct53_fee, "field 'ct53_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.cb_ct53, "field 'cb_ct53'");
        target.cb_ct53 = Utils.castView(view, R.id.cb_ct53, "field 'cb_ct53'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ct18_fee, "field 'ct18_fee'");
        target.ct18_fee = Utils.castView(view, R.id.ct18_fee, "field 'ct18_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.ct09_fee, "field 'ct09_fee'");
        target.ct09_fee = Utils.castView(view, R.id.ct09_fee, "field 'ct09_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.cb_ct09, "field 'cb_ct09'");
        target.cb_ct09 = Utils.castView(view, R.id.cb_ct09, "field 'cb_ct09'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ct10_fee, "field 'ct10_fee'");
        target.ct10_fee = Utils.castView(view, R.id.ct10_fee, "field 'ct10_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.ct21_fee, "field 'ct21_fee'");
        target.ct21_fee = Utils.castView(view, R.id.ct21_fee, "field 'ct21_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.ct19_fee, "field 'ct19_fee'");
        target.ct19_fee = Utils.castView(view, R.id.ct19_fee, "field 'ct19_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.ct13_fee, "field 'ct13_fee'");
        target.ct13_fee = Utils.castView(view, R.id.ct13_fee, "field 'ct13_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.ct60_fee, "field 'ct60_fee'");
        target.ct60_fee = Utils.castView(view, R.id.ct60_fee, "field 'ct60_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.ct15_fee, "field 'ct15_fee'");
        target.ct15_fee = Utils.castView(view, R.id.ct15_fee, "field 'ct15_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.ct11_fee, "field 'ct11_fee'");
        target.ct11_fee = Utils.castView(view, R.id.ct11_fee, "field 'ct11_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.cb_ct11, "field 'cb_ct11'");
        target.cb_ct11 = Utils.castView(view, R.id.cb_ct11, "field 'cb_ct11'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ct06_fee, "field 'ct06_fee'");
        target.ct06_fee = Utils.castView(view, R.id.ct06_fee, "field 'ct06_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.ct62_fee, "field 'ct62_fee'");
        // Both views of the ct62 and ct63 pairs, the fee and the cb_ view, are cast to TextView,
        // so the layout may use TextView or any subclass of it for those ids.
        target.ct62_fee = Utils.castView(view, R.id.ct62_fee, "field 'ct62_fee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_ct62, "field 'cb_ct62'");
        target.cb_ct62 = Utils.castView(view, R.id.cb_ct62, "field 'cb_ct62'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ct63_fee, "field 'ct63_fee'");
        target.ct63_fee = Utils.castView(view, R.id.ct63_fee, "field 'ct63_fee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_ct63, "field 'cb_ct63'");
        target.cb_ct63 = Utils.castView(view, R.id.cb_ct63, "field 'cb_ct63'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ct64_fee, "field 'ct64_fee'");
        target.ct64_fee = Utils.castView(view, R.id.ct64_fee, "field 'ct64_fee'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.cb_ct64, "field 'cb_ct64'");
        target.cb_ct64 = Utils.castView(view, R.id.cb_ct64, "field 'cb_ct64'", CheckBox.class);
        // From here on each layer_ container is both stored on target and made clickable, and the
        // description names both so that a lookup failure says which binding needed the view.
        view = Utils.findRequiredView(source, R.id.layer_large_fee, "field 'layer_large_fee' and method 'onViewClick'");
        target.layer_large_fee = Utils.castView(view, R.id.layer_large_fee, "field 'layer_large_fee'", LinearLayout.class);
        layerLargeFeeView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // re-enable it posts after the previous click, so a double tap yields one onViewClick call
        // rather than two.
        layerLargeFeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here passes the clicked view through unchanged, so onViewClick on
                // the presenter has to tell the twelve sources apart itself, for example by
                // v.getId().
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layer_ct53_fee, "field 'layer_ct53_fee' and method 'onViewClick'");
        target.layer_ct53_fee = Utils.castView(view, R.id.layer_ct53_fee, "field 'layer_ct53_fee'", LinearLayout.class);
        layerCt53FeeView = view;
        layerCt53FeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layer_ct09_fee, "field 'layer_ct09_fee' and method 'onViewClick'");
        target.layer_ct09_fee = Utils.castView(view, R.id.layer_ct09_fee, "field 'layer_ct09_fee'", LinearLayout.class);
        layerCt09FeeView = view;
        layerCt09FeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layer_ct18_fee, "field 'layer_ct18_fee' and method 'onViewClick'");
        target.layer_ct18_fee = Utils.castView(view, R.id.layer_ct18_fee, "field 'layer_ct18_fee'", LinearLayout.class);
        layerCt18FeeView = view;
        layerCt18FeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layer_ct05_fee, "field 'layer_ct05_fee' and method 'onViewClick'");
        target.layer_ct05_fee = Utils.castView(view, R.id.layer_ct05_fee, "field 'layer_ct05_fee'", LinearLayout.class);
        layerCt05FeeView = view;
        layerCt05FeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layer_ct13_fee, "field 'layer_ct13_fee' and method 'onViewClick'");
        target.layer_ct13_fee = Utils.castView(view, R.id.layer_ct13_fee, "field 'layer_ct13_fee'", LinearLayout.class);
        layerCt13FeeView = view;
        layerCt13FeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layer_ct15_fee, "field 'layer_ct15_fee' and method 'onViewClick'");
        target.layer_ct15_fee = Utils.castView(view, R.id.layer_ct15_fee, "field 'layer_ct15_fee'", LinearLayout.class);
        layerCt15FeeView = view;
        layerCt15FeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layer_ct62_fee, "field 'layer_ct62_fee' and method 'onViewClick'");
        target.layer_ct62_fee = Utils.castView(view, R.id.layer_ct62_fee, "field 'layer_ct62_fee'", LinearLayout.class);
        layerCt62FeeView = view;
        layerCt62FeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layer_ct63_fee, "field 'layer_ct63_fee' and method 'onViewClick'");
        target.layer_ct63_fee = Utils.castView(view, R.id.layer_ct63_fee, "field 'layer_ct63_fee'", LinearLayout.class);
        layerCt63FeeView = view;
        layerCt63FeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layer_ct64_fee, "field 'layer_ct64_fee' and method 'onViewClick'");
        target.layer_ct64_fee = Utils.castView(view, R.id.layer_ct64_fee, "field 'layer_ct64_fee'", LinearLayout.class);
        layerCt64FeeView = view;
        layerCt64FeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Only a listener is bound for tv_upstairs, so the binding never hands the presenter a
        // reference to this view.
        view = Utils.findRequiredView(source, R.id.tv_upstairs, "method 'onViewClick'");
        tvUpstairsView = view;
        tvUpstairsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_large, "method 'onViewClick'");
        tvLargeView = view;
        tvLargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Reverses the constructor: first nulls every field it assigned on the presenter, then
     * detaches and drops each listener view.
     */
    @Override
    public void unbind() {
        BillPresenterOther target = this.target;
        // A second unbind call finds target already null and throws, so the fields and listeners
        // are never cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so a repeat call is rejected even if a later step
        // threw.
        this.target = null;

        // Nulling these stops the presenter from keeping the layout's views reachable after
        // unbind; any presenter code that reads these fields afterwards sees null.
        target.forward_fee = null;
        target.large_fee = null;
        target.cb_large = null;
        target.send_fee = null;
        target.upstairs_fee = null;
        target.arrived_fee = null;
        target.ct05_fee = null;
        target.ct05_clear = null;
        target.ct53_fee = null;
        target.cb_ct53 = null;
        target.ct18_fee = null;
        target.ct09_fee = null;
        target.cb_ct09 = null;
        target.ct10_fee = null;
        target.ct21_fee = null;
        target.ct19_fee = null;
        target.ct13_fee = null;
        target.ct60_fee = null;
        target.ct15_fee = null;
        target.ct11_fee = null;
        target.cb_ct11 = null;
        target.ct06_fee = null;
        target.ct62_fee = null;
        target.cb_ct62 = null;
        target.ct63_fee = null;
        target.cb_ct63 = null;
        target.ct64_fee = null;
        target.cb_ct64 = null;
        target.layer_large_fee = null;
        target.layer_ct53_fee = null;
        target.layer_ct09_fee = null;
        target.layer_ct18_fee = null;
        target.layer_ct05_fee = null;
        target.layer_ct13_fee = null;
        target.layer_ct15_fee = null;
        target.layer_ct62_fee = null;
        target.layer_ct63_fee = null;
        target.layer_ct64_fee = null;

        // setOnClickListener(null) removes the anonymous listener, which captures target, so a
        // view that survives unbind no longer holds the presenter; nulling the field then makes
        // this binding drop the view too.
        layerLargeFeeView.setOnClickListener(null);
        layerLargeFeeView = null;
        layerCt53FeeView.setOnClickListener(null);
        layerCt53FeeView = null;
        layerCt09FeeView.setOnClickListener(null);
        layerCt09FeeView = null;
        layerCt18FeeView.setOnClickListener(null);
        layerCt18FeeView = null;
        layerCt05FeeView.setOnClickListener(null);
        layerCt05FeeView = null;
        layerCt13FeeView.setOnClickListener(null);
        layerCt13FeeView = null;
        layerCt15FeeView.setOnClickListener(null);
        layerCt15FeeView = null;
        layerCt62FeeView.setOnClickListener(null);
        layerCt62FeeView = null;
        layerCt63FeeView.setOnClickListener(null);
        layerCt63FeeView = null;
        layerCt64FeeView.setOnClickListener(null);
        layerCt64FeeView = null;
        tvUpstairsView.setOnClickListener(null);
        tvUpstairsView = null;
        tvLargeView.setOnClickListener(null);
        tvLargeView = null;
    }
}
