/*
 * Shows the call-log entries of one number as a RecyclerView list. Each IpCallLog becomes a row
 * with its time, type label, status label and direction icon, plus a duration that stays hidden
 * unless the status shows it. setData copies the caller's list into the adapter's own list and
 * refreshes. Each row is inflated into a ContactHolder, whose bindItem reads the adapter's list
 * and context directly.
 */
package com.welravia.ipcall.view.call.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.data.model.IpCallLog;
import com.welravia.ipcall.helper.DateHelper;
import com.welravia.ipcall.widget.RecvHolder;

import java.util.ArrayList;
import java.util.List;

public class CallPhoneDetailsAdapter extends RecyclerView.Adapter<RecvHolder> {

    private Context       mContext;
    /**
     * Owned by the adapter and never null. setData only replaces its contents, so later changes to
     * the caller's list do not reach the rows.
     */
    private List<IpCallLog> mData = new ArrayList<>();

    public CallPhoneDetailsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears first, so null or an empty list leaves zero rows. notifyDataSetChanged redraws every
     * row because the whole content may differ.
     */
    public void setData(List<IpCallLog> list) {
        mData.clear();
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Returns null when the position is at or past the end. A negative position still reaches
     * ArrayList.get, which throws IndexOutOfBoundsException.
     */
    public IpCallLog getItem(int position) {
        if (position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only for layout params.
        return new ContactHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.phone_details_list_item, parent, false), viewType);
    }


    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }

    /**
     * Inner rather than static, so bindItem can read mData and mContext of the enclosing adapter.
     */
    class ContactHolder extends RecvHolder {
        ImageView ivDialState;
        public TextView tvTime;
        public TextView tvType;
        public TextView tvStatus;
        public TextView tvDuration;

        public ContactHolder(View itemView, int viewType) {
            super(itemView, viewType);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
            ivDialState = (ImageView) itemView.findViewById(R.id.iv_phone_state);
        }

        @Override
        public void bindItem(RecvHolder holder, int position) {
            IpCallLog ipCallLog = mData.get(position);
            // createTime is kept as a decimal string. A value that does not parse throws
            // NumberFormatException and aborts the bind.
            tvTime.setText(DateHelper.getCallLogDetailsShortTime(Long.parseLong(mData.get(position).getCreateTime())));
            tvDuration.setText(DateHelper.getShortTimeSM(Integer.parseInt(ipCallLog.getDuration())));
            // Reset to hidden on every bind because holders are recycled. Without this, a row
            // reused from a status 2 or 6 entry would keep showing its duration.
            tvDuration.setVisibility(View.GONE);

            // Both labels start empty, so a call type or status outside the listed codes shows
            // blank text rather than text left over from a recycled row.
            String res = "";
            String statusTxt = "";
            if ("1".equals(ipCallLog.getCallType())) {
                res = mContext.getString(R.string.call_type1);
            } else if ("2".equals(ipCallLog.getCallType())) {
                res = mContext.getString(R.string.call_type2);
            } else if ("3".equals(ipCallLog.getCallType())) {
                res = mContext.getString(R.string.call_type3);
            }

            tvType.setText(res);

            // the duration is only shown for answered calls (status 2 and 6)
            if ("1".equals(ipCallLog.getStatus())) {
                statusTxt = mContext.getString(R.string.call_status22);
            } else if ("2".equals(ipCallLog.getStatus())) {
                statusTxt = mContext.getString(R.string.call_status21);
                tvDuration.setVisibility(View.VISIBLE);
            } else if ("3".equals(ipCallLog.getStatus())) {
                // Statuses 3, 4 and 5 share this label, and below they also share the
                // ic_dial_out_fail icon.
                statusTxt = mContext.getString(R.string.call_status12);
            } else if ("4".equals(ipCallLog.getStatus())) {
                statusTxt = mContext.getString(R.string.call_status12);
            } else if ("5".equals(ipCallLog.getStatus())) {
                statusTxt = mContext.getString(R.string.call_status12);
            } else if ("6".equals(ipCallLog.getStatus())) {
                statusTxt = mContext.getString(R.string.call_status11);
                tvDuration.setVisibility(View.VISIBLE);
            } else if ("7".equals(ipCallLog.getStatus())) {
                // Status 7 gets no label but still gets an icon below.
                statusTxt = "";
            } else if ("8".equals(ipCallLog.getStatus())) {
                statusTxt = mContext.getString(R.string.call_status23);
            }

            tvStatus.setText(statusTxt);

            // The icon is chosen in a second pass over the same status codes. For example, status
            // 8 shows the call_status23 label with the ic_dial_in icon.
            if ("1".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_in_fail);
            } else if ("2".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_in);
            } else if ("3".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_out_fail);
            } else if ("4".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_out_fail);
            } else if ("5".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_out_fail);
            } else if ("6".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_out);
            } else if ("7".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_out);
            } else if ("8".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_in);
            }
        }

    }

}
