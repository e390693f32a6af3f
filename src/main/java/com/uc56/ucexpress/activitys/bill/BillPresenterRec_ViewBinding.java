/*
 * Connects a BillPresenterRec to the views of a layout under source and routes the clicks of eight
 * of those views to the presenter's onViewClick. The constructor assigns the presenter's view
 * fields in one pass and attaches a debouncing listener wherever the presenter also handles
 * clicks. Views that are only clicked, not stored, are kept in this class's own fields. unbind
 * undoes both halves once, and a second call throws.
 */
package com.uc56.ucexpress.activitys.bill;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

/**
 * Returned handle for tearing down the bindings made in the constructor.
 */
public class BillPresenterRec_ViewBinding implements Unbinder {
    private BillPresenterRec target;

    /**
     * Raw views that carry a listener; the first four also sit in presenter fields, while the last
     * four are reachable only through these references.
     */
    private View tvRecPlaceView;
    private View siteTextView;
    private View siteImageView;
    private View siteClearView;
    private View linearAddressBookView;
    private View imgRecAddressSpeechView;
    private View siteChooseView;
    private View lookRouteView;

    /**
     * Each id must exist under source and be an instance of its cast type, or ButterKnife's Utils
     * throws IllegalStateException with the quoted description. If that happens, earlier
     * assignments stay on target.
     */
    public BillPresenterRec_ViewBinding(final BillPresenterRec target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_rec_phone, "field 'recPhoneEditText'");
        // The phone, company, name and address inputs are all FilterFaceEditText, so the layout
        // must use that widget, or a subclass of it, for these ids.
        target.recPhoneEditText = Utils.castView(view, R.id.et_rec_phone, "field 'recPhoneEditText'", FilterFaceEditText.class);
        view = Utils.findRequiredView(source, R.id.arrived_message, "field 'arrived_message'");
        target.arrived_message = Utils.castView(view, R.id.arrived_message, "field 'arrived_message'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.et_rec_company, "field 'recCompanyEditText'");
        target.recCompanyEditText = Utils.castView(view, R.id.et_rec_company, "field 'recCompanyEditText'", FilterFaceEditText.class);
        view = Utils.findRequiredView(source, R.id.et_rec_name, "field 'recNameEditText'");
        target.recNameEditText = Utils.castView(view, R.id.et_rec_name, "field 'recNameEditText'", FilterFaceEditText.class);
        // tv_rec_place is bound both as a field and as a click source, and its listener view is
        // kept in tvRecPlaceView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_rec_place, "field 'recPlaceTextView' and method 'onViewClick'");
        target.recPlaceTextView = Utils.castView(view, R.id.tv_rec_place, "field 'recPlaceTextView'", TextView.class);
        tvRecPlaceView = view;
        tvRecPlaceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_rec_address, "field 'recAddressEditText'");
        target.recAddressEditText = Utils.castView(view, R.id.et_rec_address, "field 'recAddressEditText'", FilterFaceEditText.class);
        view = Utils.findRequiredView(source, R.id.site_distance, "field 'site_distance'");
        target.site_distance = Utils.castView(view, R.id.site_distance, "field 'site_distance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.site_text, "field 'site_text' and method 'onViewClick'");
        target.site_text = Utils.castView(view, R.id.site_text, "field 'site_text'", TextView.class);
        siteTextView = view;
        siteTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.site_biz, "field 'site_biz'");
        target.site_biz = Utils.castView(view, R.id.site_biz, "field 'site_biz'", TextView.class);
        // site_image is cast to TextView, while site_clear next is an ImageView; both forward
        // their clicks to the same handler.
        view = Utils.findRequiredView(source, R.id.site_image, "field 'site_image' and method 'onViewClick'");
        target.site_image = Utils.castView(view, R.id.site_image, "field 'site_image'", TextView.class);
        siteImageView = view;
        siteImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.site_clear, "field 'site_clear' and method 'onViewClick'");
        target.site_clear = Utils.castView(view, R.id.site_clear, "field 'site_clear'", ImageView.class);
        siteClearView = view;
        siteClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.site_deptSrv, "field 'site_deptSrv'");
        target.site_deptSrv = Utils.castView(view, R.id.site_deptSrv, "field 'site_deptSrv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_village, "field 'tv_village'");
        target.tv_village = Utils.castView(view, R.id.tv_village, "field 'tv_village'", TextView.class);
        view = Utils.findRequiredView(source, R.id.forward_layout, "field 'forward_layout'");
        target.forward_layout = Utils.castView(view, R.id.forward_layout, "field 'forward_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.forward_name, "field 'forward_name'");
        target.forward_name = Utils.castView(view, R.id.forward_name, "field 'forward_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.warn_layout, "field 'warn_layout'");
        target.warn_layout = Utils.castView(view, R.id.warn_layout, "field 'warn_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.site_warn_address, "field 'site_warn_address'");
        target.site_warn_address = Utils.castView(view, R.id.site_warn_address, "field 'site_warn_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.site_hint, "field 'site_hint'");
        target.site_hint = Utils.castView(view, R.id.site_hint, "field 'site_hint'", TextView.class);
        // From here on the bindings are listener-only: no presenter field receives these views, so
        // onViewClick sees them only as its v argument.
        view = Utils.findRequiredView(source, R.id.linear_address_book, "method 'onViewClick'");
        linearAddressBookView = view;
        linearAddressBookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Like the other listeners, this goes through DebouncingOnClickListener, so a
                // second tap arriving before the posted re-enable runs is ignored.
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_rec_address_speech, "method 'onViewClick'");
        imgRecAddressSpeechView = view;
        imgRecAddressSpeechView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.site_choose, "method 'onViewClick'");
        siteChooseView = view;
        siteChooseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.look_route, "method 'onViewClick'");
        lookRouteView = view;
        lookRouteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Throws on a repeat call because target is cleared first, then nulls the eighteen presenter
     * fields and detaches all eight listeners.
     */
    @Override
    public void unbind() {
        BillPresenterRec target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recPhoneEditText = null;
        target.arrived_message = null;
        target.recCompanyEditText = null;
        target.recNameEditText = null;
        target.recPlaceTextView = null;
        target.recAddressEditText = null;
        target.site_distance = null;
        target.site_text = null;
        target.site_biz = null;
        target.site_image = null;
        target.site_clear = null;
        target.site_deptSrv = null;
        target.tv_village = null;
        target.forward_layout = null;
        target.forward_name = null;
        target.warn_layout = null;
        target.site_warn_address = null;
        target.site_hint = null;

        // Detaching removes the anonymous listeners that capture target, so views that outlive the
        // binding no longer reach the presenter.
        tvRecPlaceView.setOnClickListener(null);
        tvRecPlaceView = null;
        siteTextView.setOnClickListener(null);
        siteTextView = null;
        siteImageView.setOnClickListener(null);
        siteImageView = null;
        siteClearView.setOnClickListener(null);
        siteClearView = null;
        linearAddressBookView.setOnClickListener(null);
        linearAddressBookView = null;
        imgRecAddressSpeechView.setOnClickListener(null);
        imgRecAddressSpeechView = null;
        siteChooseView.setOnClickListener(null);
        siteChooseView = null;
        lookRouteView.setOnClickListener(null);
        lookRouteView = null;
    }
}
