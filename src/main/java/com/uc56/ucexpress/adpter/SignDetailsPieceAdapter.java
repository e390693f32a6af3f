/*
 * Supplies a RecyclerView with rows inflated from the sign-handling item layout and always reports
 * ten rows. Each holder looks up the bill, sign, send and sign-time text views once, when it is
 * created. Binding changes nothing, so each row shows the layout's own content.
 */
package com.uc56.ucexpress.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;

public class SignDetailsPieceAdapter extends RecyclerView.Adapter<SignDetailsPieceAdapter.MviewHolder> {





    @Override
    public SignDetailsPieceAdapter.MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout parameters from the XML are not applied
        // and the RecyclerView supplies its defaults.
        View view = View.inflate(parent.getContext(), R.layout.item_sign_handle, null);
        return new SignDetailsPieceAdapter.MviewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignDetailsPieceAdapter.MviewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed and doesn't depend on any data.
        return 10;
    }

    public class MviewHolder extends RecyclerView.ViewHolder{
        private TextView chooseTv;
        private TextView billTv;
        private TextView signStats;
        private TextView sendTime;
        private TextView sendName;
        private TextView signTime;
        private TextView signName;
        private View oneKeyArrivalView;
        private View oneKeyArrivalStatusView;
        private View lineView;

        /**
         * Looks up each text view once, by the ids of the item_sign_handle layout that
         * SignDetailsAdapter also inflates.
         */
        public MviewHolder(View itemView) {
            super(itemView);
            chooseTv = (TextView) itemView.findViewById(R.id.chooseTv);
            billTv=(TextView) itemView.findViewById(R.id.item_sign_bill_tv);
            signStats=(TextView) itemView.findViewById(R.id.item_sign_sign_tv);
            sendTime=(TextView) itemView.findViewById(R.id.item_sign_send_time);
            sendName=(TextView) itemView.findViewById(R.id.item_sign_send_name);
            signTime=(TextView) itemView.findViewById(R.id.item_sign_sign_time);
            signName=(TextView) itemView.findViewById(R.id.item_sign_sign_name);
        }
    }



}
