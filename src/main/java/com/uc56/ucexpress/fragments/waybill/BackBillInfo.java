/*
 * Shows the scans of the bill's relation waybill as a single expandable group laid out as a
 * timeline. setWaybillNo supplies the bill and the user. onCreateView then binds the views, sets
 * up the list and loads the operation-type dictionary. Only a successful dictionary reply with
 * data leads to getTraceInfo, which fetches the scans into backBillScans for the inner adapter.
 * The adapter reads backBillScans and typeCode directly, so each change to them is followed by
 * notifyDataSetChanged. A note view takes the list's place when access is denied, the number is
 * empty, the scan request fails or no scans come back.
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
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.TraceInfoService;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BackBillInfo extends BaseFragment {

    /**
     * These fields have no access modifier so that BackBillInfo_ViewBinding, in the same package,
     * can assign them during ButterKnife.bind.
     */
    ExpandableListView expendlist;
    ImageView topImageView;
    View linearNoteView;
    TextView tv_note;

    MyExpandableListViewAdapter adapter;

    /**
     * Starts empty so the adapter reports no group before loading. The success callback may
     * replace it with null, which the adapter's catch blocks turn into zero counts.
     */
    private List<TraceInfoBean> backBillScans = new ArrayList<>();
    String waybillNo;

    private TraceInfoService traceInfoApi = new TraceInfoService();
    BaseDataService baseApi= new BaseDataService();
    /**
     * Maps operation type codes, as Integer keys, to their display names. It is filled from the
     * dictionary before any scan is fetched.
     */
    private HashMap<Integer, String> typeCode = new HashMap<>();

    private boolean isGarrevio() {
        return userCode.contains("examplecorp");
    }

    WayBillBean billInfo;
    String userCode;

    /**
     * Must be called before onCreateView, because getTraceInfo reads billInfo. The list is keyed
     * by the relation waybill number, not billInfo's own number. userCode must be non-null for
     * isGarrevio.
     */
    public void setWaybillNo(WayBillBean billInfo, String userCode) {
        this.billInfo = billInfo;
        this.waybillNo = billInfo.getRelationWaybillNo();
        this.userCode = userCode;
    }

    /**
     * Called on every scroll callback and on the top-image click, so the view binding must already
     * have run.
     */
    public void showTop(boolean flag) {
        topImageView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
    }

    /**
     * Binding must come before initView, because initView uses the bound views. initView must come
     * before the network call, because the callbacks use adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_expand, container, false);
        ButterKnife.bind(this, view);
        initView();
        initNetWorkInfo();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Kept hidden until a load outcome decides whether the note is needed.
        linearNoteView.setVisibility(View.GONE);

        // Removes the default group indicator. The group row draws its own arrow, whose selected
        // state follows expansion.
        expendlist.setGroupIndicator(null);
        // Returning false leaves group clicks to the list itself, so taps still expand and
        // collapse the group.
        expendlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        // Returning false means child clicks are not consumed and trigger no action here.
        expendlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        adapter = new MyExpandableListViewAdapter();
        expendlist.setAdapter(adapter);


        try {
            expendlist.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // firstVisibleItem counts flat rows, group header included. The button shows
                    // once the header scrolls off: a first visible row of 2 shows it, and 0 hides
                    // it.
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
     * Reached through the view binding's click listener on the top image. The button is hidden at
     * once instead of waiting for the scroll callback.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_main_top:
                expendlist.smoothScrollToPosition(0);
                showTop(false);
                break;
        }
    }

    /**
     * Asks for dictionary type "1" with code "oper_type_code". Scans are fetched only from the
     * success path, so a failed request or null data leaves both the list and the note hidden.
     */
    private  void initNetWorkInfo(){

        HashMap<String,String> dictParam=new HashMap<>();
        dictParam.put("type","1");
        dictParam.put("dictCode","oper_type_code");

        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> baseResp) {
                super.onSucess(baseResp);


                List<DictBean> dictList=baseResp.getData();

                if(dictList==null){
                    return;
                }

                // If dictKey repeats, the later dictValue overwrites the earlier one.
                for(DictBean bean:dictList){
                   typeCode.put(bean.dictKey,bean.dictValue);
                }

                // Fetching only after typeCode is filled lets every child row look up its scan
                // type name.
                getTraceInfo();

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

            }
        });


    }

    private void getTraceInfo(){

        // Without inRouterLine, the no-permission text replaces the note's layout text and no
        // request is made.
        if (!billInfo.inRouterLine) {
            linearNoteView.setVisibility(View.VISIBLE);
            tv_note.setText("暂无权限查看");
            return;
        }
        // An empty relation number shows the note with the text it has in the layout.
        if (StringUtil.isNullEmpty(waybillNo)) {
            linearNoteView.setVisibility(View.VISIBLE);
            return;
        }

        // Builds on the service's base parameter map, adding the number and isDelete "0".
        HashMap<String, String> map = traceInfoApi.initMap();
        map.put("waybillNo",waybillNo);
        map.put("isDelete","0");

        traceInfoApi.queryHandTrackInfo(map, new RestfulHttpCallback<RespTListBase<TraceInfoBean>>() {
            @Override
            public void onSucess(RespTListBase<TraceInfoBean> baseResp) {
                super.onSucess(baseResp);

                backBillScans =baseResp.getData();

                if (backBillScans != null) {
                    // Sorted by TraceInfoBean's own ordering. Whatever ends up at index 0 is drawn
                    // highlighted by getChildView.
                    Collections.sort(backBillScans);
                }

                // Notifying before expandGroup(0) makes the adapter already report the one group
                // being expanded.
                adapter.notifyDataSetChanged();

                if (backBillScans == null || backBillScans.isEmpty()) {
                    linearNoteView.setVisibility(View.VISIBLE);
                } else {
                    // There is only one group, so expanding group 0 opens the whole timeline.
                    expendlist.expandGroup(0);
                }


            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the note appears with the text it has in the layout.
                linearNoteView.setVisibility(View.VISIBLE);

            }
        });
    }


    /**
     * Presents one group, the relation number, whose children are the scans in backBillScans
     * order.
     */
    class MyExpandableListViewAdapter extends BaseExpandableListAdapter {


        @Override
        public int getGroupCount() {
            // Any non-empty list gives 1. A null list throws inside the try, which leaves 0.
            int count = 0;
            try {
                if (backBillScans.size() == 0) {
                    count = 0;
                } else {
                    count = 1;
                }
            } catch (Exception e) {
            }
            return count;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int count = 0;
            try {
                // Returns the same count for every groupPosition, since only one group exists.
                count = backBillScans.size();
            } catch (Exception e) {
            }
            return count;
        }

        @Override
        public Object getGroup(int groupPosition) {
            try {
                return waybillNo;
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            try {
                return backBillScans.get(childPosition);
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
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_waybill_group_subill, null);
                holder = new GroupHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // Set on every bind, because a recycled group view keeps its previous selected state.
            holder.arrowImageView.setSelected(isExpanded);

            try {
                holder.waybillTextView.setText("回单号：" + waybillNo);
                // The receipt-image entry is hidden, and its click handler does nothing.
                holder.receiptImgInletView.setVisibility(View.GONE);
                holder.receiptImgInletView.setOnClickListener((View v) -> {

                });
            } catch (Exception e) {

            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tracking_details_item, null);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            // Any exception while filling a row is swallowed, so the row keeps whatever a recycled
            // view last showed.
            try {
                TraceInfoBean bean = backBillScans.get(childPosition);
                // Reset first, because a recycled row may still carry a hidden line or the
                // highlight from another position.
                holder.lineTop.setVisibility(View.VISIBLE);
                holder.lineBottom.setVisibility(View.VISIBLE);
                holder.setSelected(false);



                // With 3 scans, row 0 is highlighted and hides its top line, row 1 keeps both
                // lines, and row 2 hides its bottom line. A single scan hides both lines.
                if (childPosition == 0) {
                    holder.setSelected(true);
                    holder.lineTop.setVisibility(View.INVISIBLE);
                    if (getChildrenCount(groupPosition) == 1) {
                        holder.lineBottom.setVisibility(View.INVISIBLE);
                    }

                } else {

                    if (childPosition == getChildrenCount(groupPosition) - 1) {
                        holder.lineBottom.setVisibility(View.INVISIBLE);
                    }

                }

                // createrTime is converted to the phone's time zone as yyyy-MM-dd HH:mm:ss, then
                // formatted separately for the time label and the date label.
                String time = DateHelper.getPhoneZoneDate(bean.createrTime, "yyyy-MM-dd HH:mm:ss");
                holder.timeTextView.setText(MathUtil.houtFormat(time));
                holder.dateTextView.setText(MathUtil.dateFormat(time));

                // operTypeCode is a string, so it is parsed to match typeCode's Integer keys. A
                // non-numeric code throws into the catch below.
                String oper=typeCode.get(Integer.parseInt(bean.operTypeCode));
                holder.scanTypeTextView.setText("扫描类型：" + oper);
                // loading is shown as dispatch, unloading as arrival
                if ("装车".equals(oper)) {
                    holder.scanTypeTextView.setText("扫描类型：发件");
                }
                if ("卸车".equals(oper)) {
                    holder.scanTypeTextView.setText("扫描类型：到件");
                }
                // The info text is built from the dictionary name, not from the relabelled scan
                // type shown above.
                holder.infoTextView.setText(StringUtil.getOperContent(oper, bean, false, false, false));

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
        TextView receiptImgInletView;

        public GroupHolder(View view) {
            this.view = view;
            this.arrowImageView = (ImageView) view.findViewById(R.id.img_arrow);
            this.waybillTextView = (TextView) view.findViewById(R.id.tv_name);
            this.receiptImgInletView = (TextView) view.findViewById(R.id.tv_receipt_img_inlet);
        }

    }

    /**
     * Kept in the row's tag. Its view field holds the inner linear_item, not the row's root.
     */
    class ItemHolder {
        View view;
        View lineTop;
        View lineBottom;
        View circleView;
        TextView timeTextView;
        TextView dateTextView;
        TextView scanTypeTextView;
        TextView infoTextView;

        public ItemHolder(View view) {
            this.view = view.findViewById(R.id.linear_item);
            this.lineTop = view.findViewById(R.id.view_top);
            this.lineBottom = view.findViewById(R.id.view_bottom);

            this.circleView = view.findViewById(R.id.view_circle);
            this.timeTextView = (TextView) view.findViewById(R.id.tv_time);
            this.dateTextView = (TextView) view.findViewById(R.id.tv_date);
            this.scanTypeTextView = (TextView) view.findViewById(R.id.tv_scan_type);
            this.infoTextView = (TextView) view.findViewById(R.id.tv_info);
        }

        /**
         * Switches the dot icon and all four text colours between orange for the highlighted row
         * and gray otherwise. getResources requires the fragment to be attached.
         */
        public void setSelected(boolean selected) {
            this.circleView.setBackgroundResource(selected ? R.mipmap.timershaft_icon2 : R.mipmap.timershaft_icon1);
            this.timeTextView.setTextColor(getResources().getColor(selected ? R.color.main_front_color_orange : R.color.main_front_color_gray));
            this.dateTextView.setTextColor(getResources().getColor(selected ? R.color.main_front_color_orange : R.color.main_front_color_gray));
            this.scanTypeTextView.setTextColor(getResources().getColor(selected ? R.color.main_front_color_orange : R.color.main_front_color_gray));
            this.infoTextView.setTextColor(getResources().getColor(selected ? R.color.main_front_color_orange : R.color.main_front_color_gray));
        }

    }

}
