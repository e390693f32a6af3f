/*
 * Connects WatTaskFragmentNew's view fields to the views of the inflated layout and releases them
 * again. The constructor looks up each id in source and stores the view in the matching target
 * field, throwing if a view is missing or of the wrong type. unbind nulls those same fields and
 * the stored target, so a second call throws IllegalStateException. ButterKnife.bind in the
 * fragment's onCreateView creates this object.
 */
package com.uc56.ucexpress.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class WatTaskFragmentNew_ViewBinding implements Unbinder {
    private WatTaskFragmentNew target;

    /**
     * Must be given the fragment's root view, because every id is looked up inside source.
     */
    public WatTaskFragmentNew_ViewBinding(WatTaskFragmentNew target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.wholeLl = Utils.findRequiredViewAsType(source, R.id.wholeLl, "field 'wholeLl'", LinearLayout.class);
        target.sacn_image = Utils.findRequiredViewAsType(source, R.id.sacn_image, "field 'sacn_image'", ImageView.class);
        target.waybill_code = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybill_code'", NumberLetterEditText.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
        target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
        // The layout id linear_waybillInfo feeds the field waybillInfoView, and this lookup keeps
        // it a plain View with no type check.
        target.waybillInfoView = Utils.findRequiredView(source, R.id.linear_waybillInfo, "field 'waybillInfoView'");
        target.nums = Utils.findRequiredViewAsType(source, R.id.nums, "field 'nums'", TextView.class);
    }

    @Override
    public void unbind() {
        WatTaskFragmentNew target = this.target;
        // Clearing target first makes a second unbind call fail here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.wholeLl = null;
        target.sacn_image = null;
        target.waybill_code = null;
        target.commit = null;
        target.textView4 = null;
        target.waybillInfoView = null;
        target.nums = null;
    }
}
