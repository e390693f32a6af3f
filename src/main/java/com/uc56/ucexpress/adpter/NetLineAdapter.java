/*
 * Lists domain entries with their names and measured delays, marks one row as selected and one as
 * recommended, and reports row clicks to the listener given at construction. Data arrives through
 * updata and marks through setSelected; both redraw the whole list. The two indexes start at -1,
 * meaning no row is marked.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.domain.DomainData;
import com.uc56.ucexpress.listener.ItemClickListener;

import java.util.List;

public class NetLineAdapter extends RecyclerView.Adapter<NetLineAdapter.MviewHolder> {

    private Context context;
    private List<DomainData> dataList;
    private ItemClickListener clickListener;
    private int selectIndex = -1;
    /**
     * Stays put when setSelected is later called with isRecommen false, so the recommended tag and
     * the selection can sit on different rows.
     */
    private int recommenIndex = -1;

    public NetLineAdapter(Context context, ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Until this is called, getItemCount returns 0, so binding never runs on a null list.
     */
    public void updata(List<DomainData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Moves the selection to the given index and, when isRecommen is true, also makes that index
     * the recommended row.
     */
    public void setSelected(int selected, boolean isRecommen) {
        this.selectIndex = selected;
        if (isRecommen) {
            this.recommenIndex = selected;
        }
        notifyDataSetChanged();
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MviewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_netline, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MviewHolder hodler, final int arg) {
        if (dataList.isEmpty()) {
            return;
        }
        final DomainData data = dataList.get(arg);
        // The recommended row's name gets "（推荐）" appended.
        if (recommenIndex == arg) {
            hodler.tvName.setText(data.getDomainName() + "（推荐）");
        } else {
            hodler.tvName.setText(data.getDomainName());
        }
        delayTimeStatus(hodler.delayTime, data.getDelayTime());
        // The click reports the bind-time position and entry, and is skipped when no listener was
        // given.
        hodler.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onItemClick(v, arg, data);
                }
            }
        });
        hodler.checkBook.setSelected(selectIndex == arg);
    }

    /**
     * A delay of exactly 3000 is shown in red as "未联通" (not connected); any other value is shown
     * as its number plus "ms", so 120 gives "120ms".
     */
    private void delayTimeStatus(TextView view, long delayTime) {
        if (delayTime == 3000) {
            view.setTextColor(context.getResources().getColor(R.color.red));
            view.setText("未联通");
        } else {
            view.setTextColor(context.getResources().getColor(R.color.statistics_per));
            view.setText(delayTime + "ms");
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class MviewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RelativeLayout layout;
        TextView checkBook;
        TextView delayTime;

        public MviewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.item_name);
            layout = (RelativeLayout) view.findViewById(R.id.netline_layout);
            checkBook = (TextView) view.findViewById(R.id.item_checkbox);
            delayTime = (TextView) view.findViewById(R.id.item_delaytime);
        }
    }
}
