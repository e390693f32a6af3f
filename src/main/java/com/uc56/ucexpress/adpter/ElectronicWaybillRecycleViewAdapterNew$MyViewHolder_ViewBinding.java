/*
 * Fills the four view fields of a waybill item holder from its inflated layout and clears them
 * again on unbind. Each lookup must find a view of the expected type, or construction fails with
 * an error that names the field. unbind may run only once, because it empties the target reference
 * before it clears the fields.
 */
package com.uc56.ucexpress.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ElectronicWaybillRecycleViewAdapterNew$MyViewHolder_ViewBinding implements Unbinder {
    private ElectronicWaybillRecycleViewAdapterNew.MyViewHolder target;

    @UiThread
    public ElectronicWaybillRecycleViewAdapterNew$MyViewHolder_ViewBinding(ElectronicWaybillRecycleViewAdapterNew.MyViewHolder target, View source) {
        this.target = target;

        // The quoted text names the field in the error that is thrown when the id is missing or
        // the view has another type.
        target.tvWaybillcode = Utils.findRequiredViewAsType(source, R.id.tv_waybillcode, "field 'tvWaybillcode'", TextView.class);
        target.editWeight = Utils.findRequiredViewAsType(source, R.id.edit_weight, "field 'editWeight'", EditText.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
        target.layout_content = Utils.findRequiredViewAsType(source, R.id.item_left, "field 'layout_content'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectronicWaybillRecycleViewAdapterNew.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWaybillcode = null;
        target.editWeight = null;
        target.btnDelete = null;
        target.layout_content = null;
    }
}
