/*
 * Lists departments found by a search, one name per row, and opens DepartmentDetailsActivity for
 * the tapped department. Results are replaced with setData or removed with clearnData, and each is
 * followed by a full refresh.
 */
package com.welravia.ipcall.view.address.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.view.address.DepartmentDetailsActivity;
import com.welravia.ipcall.widget.RecvHolder;
import com.kl.voip.biz.data.model.McDept;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over McDept objects; each row shows only the department name.
 */
public class SearchDeptAdapter extends RecyclerView.Adapter<RecvHolder> {

    private final String TAG = SearchUserAdapter.class.getSimpleName();

    /**
     * The adapter's own copy of the latest results; never null.
     */
    private List<McDept> mData = new ArrayList<>();
    private Context mContext;
    private String mSearchKey;

    public SearchDeptAdapter(Context context) {
        mContext = context;
        mSearchKey = "";
    }

    public void setSearchKey(String key) {
        mSearchKey = key;
    }

    /**
     * Null or empty input leaves an empty list.
     */
    public void setData(List<McDept> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null when the position is past the last result.
     */
    public McDept getItem(int position) {
        if (position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void clearnData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_dept_list_item, parent, false);
        RecvHolder viewHolder = new ViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }

    class ViewHolder extends RecvHolder {

        public TextView tvName;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindItem(RecvHolder holder, int position) {
            final McDept mcDept = mData.get(position);
            tvName.setText(mcDept.getDeptName());
            // The McDept is captured at bind time and passed whole under the "data" extra, so the
            // detail screen needs no second lookup; putExtra accepts it as a Serializable or
            // Parcelable.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DepartmentDetailsActivity.class);
                    intent.putExtra("data", mcDept);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
