/*
 * Lists the records returned by queryAbnormalByWaybillNo for one waybill as expandable groups,
 * with each record's dealVoList entries as its children. setWaybillNo must run before
 * onCreateView. onCreateView binds the views, lets initView build the adapter and then starts the
 * query, whose success callback stores the records in childBillScans for the adapter to read. Each
 * group row shows the report time and content, toggles its expansion from the arrow, and opens a
 * web detail page from its problem link.
 */
package com.uc56.ucexpress.fragments.waybill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.lib.event.TEvent;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.qc.AbnormalBean;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.QcService;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.HashMap;
import java.util.List;

public class ProblemFragment extends BaseFragment {
    ExpandableListView expendlist;
    ImageView topImageView;
    View linearNoteView;

    MyExpandableListViewAdapter adapter;

    /**
     * Stays null until the query succeeds. The adapter's catch blocks turn a null list into zero
     * groups.
     */
    private List<AbnormalBean> childBillScans;
    private QcService qcApi = new QcService();
    String waybillNo;

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void showTop(boolean flag) {
        topImageView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * No failure handler is overridden, so on error the list stays empty and the note keeps the
     * visibility initView gave it.
     */
    private void initNetWork() {
        HashMap<String, String> map = qcApi.initMap();
        map.put("waybillNo", waybillNo);
        qcApi.queryAbnormalByWaybillNo(map, new RestfulHttpCallback<RespTListBase<AbnormalBean>>() {
            @Override
            public void onSucess(RespTListBase<AbnormalBean> baseResp) {
                super.onSucess(baseResp);
                // The note is only ever hidden here, never shown, so a null or empty result keeps
                // whatever visibility initView set.
                childBillScans = baseResp.getData();

                adapter.notifyDataSetChanged();
                if (childBillScans != null && !childBillScans.isEmpty()) {
                    linearNoteView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
    }

    /**
     * Binding must come before initView, and initView must come before initNetWork, because the
     * callback calls adapter.notifyDataSetChanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_expand, container, false);
        ButterKnife.bind(this, view);
        initView();
        initNetWork();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        linearNoteView.setVisibility(View.GONE);
        expendlist.setGroupIndicator(null);
        expendlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        expendlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
        adapter = new MyExpandableListViewAdapter();
        expendlist.setAdapter(adapter);
        // On first creation the query has not run yet, so the list is null and the note shows
        // until the success callback hides it.
        if (childBillScans == null || childBillScans.isEmpty()) {
            linearNoteView.setVisibility(View.VISIBLE);
        } else {
            expendlist.expandGroup(0);
        }

        try {
            expendlist.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Shows the top button once the first flat row has scrolled out of view, and
                    // hides it at the top.
                    if (firstVisibleItem > 0) {
                        showTop(true);
                    } else {
                        showTop(false);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Reached through ProblemFragment_ViewBinding. It scrolls back to the start and hides the
     * button at once.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_main_top:
                expendlist.smoothScrollToPosition(0);
                showTop(false);
                break;
        }
    }

    class MyExpandableListViewAdapter extends BaseExpandableListAdapter {


        /**
         * One group for each record. A null list throws inside the try and gives 0.
         */
        @Override
        public int getGroupCount() {
            int count = 0;
            try {
                count = childBillScans.size();
            } catch (Exception e) {
            }
            return count;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int count = 0;
            try {
                // Gives 0 when the record's dealVoList is null, through the catch.
                count = childBillScans.get(groupPosition).dealVoList.size();
            } catch (Exception e) {
            }
            return count;
        }

        @Override
        public Object getGroup(int groupPosition) {
            try {
                return childBillScans.get(groupPosition);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            try {
                return childBillScans.get(groupPosition).dealVoList.get(childPosition);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {


            GroupHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_waybill_group_problem, null);
                holder = new GroupHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // This read is outside the try, so groupPosition must be a valid index into
            // childBillScans.
            final AbnormalBean res = childBillScans.get(groupPosition);

            holder.arrowImageView.setSelected(isExpanded);
            try {
                holder.waybillTextView.setText("问题内容：" + res.reportDate + " " + res.reportTime);
                holder.contentTextView.setText(res.abnormalContent);
                TextViewCopyTools.copyTextView(holder.contentTextView, true);

                // isExpanded is the state captured at this bind, and a new listener is set on
                // every bind. A tap therefore collapses a group that was drawn expanded and
                // expands one that was drawn collapsed.
                holder.arrowImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isExpanded) {
                            expendlist.collapseGroup(groupPosition);
                        } else {
                            expendlist.expandGroup(groupPosition);
                        }
                    }
                });

                holder.problemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL carries the record's abnormalCode and waybillNo. The cast
                        // requires the host activity to be a CoreActivity.
                        Bundle bundle = new Bundle();
                        bundle.putString("load_url", "https://qc.example/galaxy-qc-2.0-www/html/mobile/index#/waybillDetail?abnormalCode=" + res.abnormalCode + "&waybillNo=" + res.waybillNo + "&active=0&system=ucb");
                        ((CoreActivity) getActivity()).goToActivityWebQc(bundle, null);
                    }
                });
            } catch (Exception e) {
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_waybill_child_problem, null);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // With 3 handling entries, child 0 reads index 2 and child 2 reads index 0.
            try {

                // newest handling entry first
                AbnormalBean bean = childBillScans.get(groupPosition).dealVoList.get(childBillScans.get(groupPosition).dealVoList.size() - 1 - childPosition);
                holder.infoTextView.setText(StringUtil.getText(bean.dealContent));
                TextViewCopyTools.copyTextView(holder.infoTextView, true);

            } catch (Exception e) {
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public int getChildTypeCount() {
            return 4;
        }

    }

    /**
     * Kept in the row's tag so that recycled group rows skip the findViewById lookups.
     */
    class GroupHolder {
        View view;
        ImageView arrowImageView;
        TextView waybillTextView;
        TextView problemView;
        TextView contentTextView;

        public GroupHolder(View view) {
            this.view = view;
            this.arrowImageView = (ImageView) view.findViewById(R.id.img_arrow);
            this.waybillTextView = (TextView) view.findViewById(R.id.tv_name);
            // The view with id tv_tracking gets the click that opens the web detail page.
            this.problemView = (TextView) view.findViewById(R.id.tv_tracking);
            this.contentTextView = (TextView) view.findViewById(R.id.content);
        }

    }

    class ItemHolder {
        TextView infoTextView;

        public ItemHolder(View view) {
            this.infoTextView = (TextView) view.findViewById(R.id.tv_info);
        }
    }

}
