/*
 * Shows the members chosen for a new meeting in a grid, followed by a trailing add tile. The tile
 * opens a person chooser on the same list while there is room. Each member cell shows an initial
 * and a name, plus a delete icon on every entry except the one named with the "mine" string.
 * Delete taps are passed as positions to an OnItemDeleteListener rather than removing anything
 * here. getListData returns a copy without the first entry.
 */
package com.welravia.ipcall.view.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerAdapter;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.view.meeting.MeetingPersonChooseDlg;

import java.util.ArrayList;
import java.util.List;

public class MeetingNumberAdapter extends CustomerAdapter {
    public Context mContext;
    /**
     * Public and handed by reference to MeetingPersonChooseDlg, so changes made there show up here
     * after the next refresh.
     */
    public List<MeetingUser> mListData = new ArrayList<>();
    private OnItemDeleteListener mListener;

    public MeetingNumberAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the contents and refreshes; data must be non-null, because addAll throws on null.
     */
    public void setData(List<MeetingUser> data) {
        mListData.clear();
        mListData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates or the nine-member limit.
     */
    public void addData(List<MeetingUser> data) {
        mListData.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Returns a copy without index 0, which is where the caller's own entry is expected. With
     * ["mine", A, B] it returns [A, B]; on an empty list the removal throws.
     */
    public List<MeetingUser> getListData() {
        List<MeetingUser> list = new ArrayList<MeetingUser>();
        list.addAll(mListData);
        list.remove(0);
        return list;
    }

    /**
     * Removes by index and refreshes; an index outside the list throws.
     */
    public void removeItem(int position) {
        mListData.remove(position);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Always one more than the member count, because the last cell is the add tile; with no
        // members the grid shows only that tile.
        return mListData.size() + 1;
    }

    public int getDataSize() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_meeting_numbers_item, null);
            viewHolder.tvName = convertView.findViewById(R.id.tv_first_name);
            viewHolder.ivDelete = convertView.findViewById(R.id.iv_delete);
            viewHolder.ivImage = convertView.findViewById(R.id.iv_image);
            viewHolder.tvPersonName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The last position never maps to a list entry, so getItem must not be called for it.
        if (position == getCount() - 1) {
            viewHolder.tvName.setText("");
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.tvPersonName.setVisibility(View.GONE);
            viewHolder.ivImage.setImageResource(R.mipmap.ic_meeting_add);
            if (isCanAddMember()) {
                convertView.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the live member list, not a copy.
                        MeetingPersonChooseDlg meetingPersonChooseDlg = new MeetingPersonChooseDlg(mContext, mListData);
                        meetingPersonChooseDlg.show();
                    }
                });
            } else {
                convertView.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.tvPersonName.setVisibility(View.VISIBLE);
            convertView.setVisibility(View.VISIBLE);
            // Clears any add-tile listener left on a recycled view, so member cells do not open
            // the chooser.
            convertView.setOnClickListener(null);
            // Matches by display name, so any member whose name equals the "mine" string also
            // loses its delete icon.
            if (mListData.get(position).getName().equals(mContext.getString(R.string.mine))) {
                viewHolder.ivDelete.setVisibility(View.GONE);
            } else {
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
            }
            viewHolder.tvPersonName.setText(mListData.get(position).getName());
            // Takes the first character of the name, so every entry needs a non-empty name.
            viewHolder.tvName.setText(mListData.get(position).getName().substring(0, 1));
            viewHolder.ivImage.setImageResource(R.mipmap.ic_address_avatar_bg);
            // The listener receives the position captured when this row was bound; it stays
            // correct only while the list is refreshed after each change.
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemDelete(position);
                    }
                }
            });
        }
        return convertView;
    }


    private class ViewHolder {
        private TextView tvName;
        private ImageView ivDelete;
        private ImageView ivImage;
        private TextView tvPersonName;
    }


    /**
     * Hides the add tile only when exactly nine members are listed.
     */
    private boolean isCanAddMember() {
        if (mListData.size() == 9) {
            return false;
        }
        return true;
    }

    public void setListener(OnItemDeleteListener listener) {
        mListener = listener;
    }

    /**
     * Notified with a member's position when its delete icon is tapped; removing the entry, for
     * example through removeItem, is left to the implementer.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
