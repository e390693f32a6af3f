/*
 * Base RecyclerView adapter for Bluetooth device lists: it inflates one row layout per item and
 * builds a holder that exposes the name, address and divider views. It also offers a modal
 * confirm/cancel dialog. On its own it shows no rows, because the item count is zero. Subclasses
 * supply a list, override the count, and call super.onBindViewHolder before filling the texts and
 * tying row clicks to the dialog.
 */
package com.uc56.ucexpress.adpter.blue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

class BlueDeviceAdpter extends RecyclerView.Adapter<BlueDeviceAdpter.DeviceViewHolder> {

    protected Context context;

    public BlueDeviceAdpter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets the parent's layout
        // params and RecyclerView attaches it itself.
        return new DeviceViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_blue_device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        // Every row shows its divider; subclasses call this first and then fill the texts.
        holder.lineView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Zero rows by default; each subclass overrides this with the size of its own list.
        return 0;
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView deviceNameTextView;
        public TextView deviceAddressTextView;
        public View lineView;

        /**
         * Looks each child view up once per holder, so binding a recycled row needs no further
         * findViewById calls.
         */
        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            deviceNameTextView = (TextView) itemView.findViewById(R.id.tv_device_name);
            deviceAddressTextView = (TextView) itemView.findViewById(R.id.tv_device_address);
            lineView = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Only the positive button runs the listener, and a null listener is skipped; cancelling does
     * nothing beyond what the dialog itself does.
     */
    public void showConfirmCancelDialog(String content,final ICallBackListener listener) {
        CustomDialog customDialog = new CustomDialog(new CustomBuilder(context)
                .content(content)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .neutralText("")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(listener!=null){
                            listener.onCallBack();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                }));
        customDialog.show();
        // Set after show so that neither the back key nor a touch outside can dismiss the dialog;
        // the user must press a button.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
    }
}
