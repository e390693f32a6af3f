/*
 * Shows failed order-entry scan records for a bill code, typed or scanned, and starts with a query
 * using an empty code. getData sends the query and parses the raw JSON in getBean, using parseData
 * and parseScanRecord. initData then flattens the result into mLanArrayList, which the adapter,
 * the scroll listeners and the back-to-top click all read. The first successful response is cached
 * in respStatisticsFailLanList. When the input is cleared, that cached response is shown again
 * without a new request. A query runs when a barcode arrives, or when the soft keyboard hides
 * while the input has text.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.thinkcore.activity.TActivityManager;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.StatisticsLanFailListAdapter;
import com.uc56.ucexpress.beans.resp.RespDataStatisticsFailRecordArrScanRecordItem;
import com.uc56.ucexpress.beans.resp.RespDataStatisticsLanFailList;
import com.uc56.ucexpress.beans.resp.RespDataStatisticsLanFailRecordArr;
import com.uc56.ucexpress.beans.resp.RespStatisticsFailLanList;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.TaskService;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class RecordfailurequeryActivity extends CoreActivity implements ItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.bill_code)
    NumberLetterEditText bill_code;
    @BindView(R.id.time_select_layout)
    LinearLayout time_select_layout;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.failnum)
    TextView failnum;
    @BindView(R.id.img_main_top)
    ImageView imgMainTop;
    @BindView(R.id.linear_note)
    LinearLayout linear_note;
    /**
     * First successful response, kept so that clearing the input can restore it without a network
     * call.
     */
    RespStatisticsFailLanList respStatisticsFailLanList;
    private StatisticsLanFailListAdapter statisticsLanListAdapter;
    /**
     * Flat display list shared by reference with the adapter, holding date header items followed
     * by their scan records, rebuilt in place by initData.
     */
    private List<RespDataStatisticsFailRecordArrScanRecordItem> mLanArrayList = new ArrayList<>();
    private String lastBillCode = "";

    @Override
    public void setBarcode(String barcode) {
        // A scanned barcode replaces the input text and queries at once, without waiting for the
        // keyboard to hide.
        super.setBarcode(barcode);
        bill_code.setText(barcode);
        getData(bill_code.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the local database is unusable, every activity is finished and login opens; returning
        // here skips setContentView, so no views are bound.
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            TActivityManager.getInstance().finishAllActivity();
            TActivityUtils.jumpToActivity(this, NewLoginActivity.class);
            return;
        }
        setContentView(R.layout.activity_record_query);
        ButterKnife.bind(this);
        initView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        statisticsLanListAdapter = new StatisticsLanFailListAdapter(mContext, mLanArrayList);
        recyclerView.setAdapter(statisticsLanListAdapter);
        statisticsLanListAdapter.setItemClickListener(this);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top button appears once the list has scrolled more than 20 pixels, as
                // estimated by getScrolledDistance.
                int showDistanceTop = 20;
                if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                    showTop(false);
                } else {
                    if (getScrolledDistance() > showDistanceTop) {
                        showTop(true);
                    } else {
                        showTop(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager recManager = recyclerView.getLayoutManager();
                if (recManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) recManager;
                    // When scrolling changes state, the first visible record's creation time, cut
                    // to its first ten characters, becomes the header date.
                    int pos = linearManager.findFirstVisibleItemPosition();
                    if (mLanArrayList != null && pos >= 0 && pos < mLanArrayList.size()) {
                        RespDataStatisticsFailRecordArrScanRecordItem temp = mLanArrayList.get(pos);
                        if (temp != null && !TextUtils.isEmpty(temp.getCreateTime())) {
                            tvDate.setText(temp.getCreateTime().substring(0, 10));
                        }
                    }
                }
            }
        });
        bill_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    // Confirming input only hides the keyboard; the query itself is started by the
                    // soft-input listener below once the keyboard is hidden.
                    hideIMM(v);
                }
                // Returning false lets the editor's default action handling still run.
                return false;
            }
        });
        //检测输入法隐藏
        EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean shown) {
                // Fires only on hiding and only with non-empty text, so dismissing the keyboard
                // over an empty field sends no request.
                if (!shown) {
                    if (!TextUtils.isEmpty(bill_code.getText().toString().toUpperCase())) {
                        getData(bill_code.getText().toString());
                    }

                }
            }
        });
        bill_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入为空的时候，添加无数据提示
                String billCode = bill_code.getText().toString().toUpperCase();
                int billCodeLength = billCode.length();
                // Clearing the field redisplays the cached first response; if none has arrived
                // yet, initData receives null and shows the empty state.
                if (billCodeLength == 0) {
                    initData(respStatisticsFailLanList);
                }
            }
        });
        // The initial empty-code query is posted 100 ms later on the list's queue rather than run
        // directly.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData("");
            }
        }, 100);

        taskService.readPushNotify(2);//读取
    }

    /**
     * Field initializers run before onCreate, so the service already exists for the readPushNotify
     * call above.
     */
    private TaskService taskService = new TaskService();

    /**
     * 滚动的距离
     */
    private int getScrolledDistance() {
        // Assumes every row has the height of the first visible child.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View firstVisibleItemView = recyclerView.getChildAt(0);
        if (firstVisibleItemView == null) return 0;
        int itemHeight = firstVisibleItemView.getHeight();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int itemBottom = layoutManager.getDecoratedBottom(firstVisibleItemView);
        // Example: rows 100 px high, first visible position 2, its bottom at 40 px gives 3*100-40
        // = 260 px scrolled.
        return (firstItemPosition + 1) * itemHeight - itemBottom;
    }


    public void showTop(boolean toShow) {
        imgMainTop.setVisibility(toShow ? View.VISIBLE : View.GONE);
    }

    public void getData(String billCode) {
        // Records an analytics event named after the screen title before each request.
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt());
        new Discover().qScanRecordErrorList(billCode, new HttpCallback<RespStatisticsFailLanList>(this, true) {
            @Override
            public void onSucess(RespStatisticsFailLanList bean) {
                super.onSucess(bean);
                // Only the first success is cached, so later filtered results never replace the
                // restore point used when the input is cleared.
                if (null == respStatisticsFailLanList) {
                    respStatisticsFailLanList = bean;
                }
                initData(bean);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                if (ex instanceof UceError) {
                    UceError uceError = (UceError) ex;
                    // Only UceError carries a message resource to toast; other failures get no
                    // extra message here.
                    int infoId = uceError.getErrorRecourceId();
                    UIUtil.showToast(infoId);
                }
            }

            @Override
            protected RespStatisticsFailLanList getBean(Response response) {
                // Builds the response object by hand from the body's string form instead of
                // binding it directly, so fields that are sometimes an array and sometimes a
                // single object can be handled.
                String jsonString = (response.body().toString());
                RespStatisticsFailLanList scan = new RespStatisticsFailLanList();
                ArrayList<RespDataStatisticsLanFailList> list = new ArrayList<>();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonString);
                    jsonObject = jsonObject.getJSONObject("response");
                    if (jsonObject.has("optTime")) {
                        scan.setOptTime(jsonObject.getString("optTime"));
                    }
                    if (jsonObject.has("errorCode")) {
                        scan.setErrorCode(jsonObject.getString("errorCode"));
                    }
                    if (jsonObject.has("success")) {
                        boolean isSuccess = jsonObject.getBoolean("success");
                        scan.setSuccess(isSuccess);
                        // A false success flag stops parsing, and the caller receives only
                        // optTime, errorCode and the flag.
                        if (!isSuccess) return scan;
                    }
                    try {
                        if (jsonObject.has("list")) {
                            JSONArray array = jsonObject.getJSONArray("list");
                            if (array == null || array.length() == 0)
                                return scan;
                            // Only the first entry of list is read; any further entries are
                            // ignored.
                            JSONObject json = (JSONObject) array.get(0);

                            if (json != null && json.has("scanRecordAll")) {
                                try {
                                    JSONArray scanRecordArray = json.getJSONArray("scanRecordAll");
                                    if (scanRecordArray == null || scanRecordArray.length() == 0)
                                        return scan;
                                    ArrayList<RespStatisticsFailLanList.ListItem> lanFailListArrayList = new ArrayList<>();
                                    for (int i = 0; i < scanRecordArray.length(); i++) {
                                        JSONObject sr = (JSONObject) scanRecordArray.get(i);
                                        RespDataStatisticsLanFailList lanFailList = parseData(sr);
                                        // Entries that parseData cannot turn into an object are
                                        // dropped. Each ListItem made here is given the same
                                        // growing list, so all items end up holding every parsed
                                        // entry.
                                        if (null != lanFailList) {
                                            list.add(lanFailList);
                                            RespStatisticsFailLanList tempRespStatisticsFailLanList = new RespStatisticsFailLanList();
                                            RespStatisticsFailLanList.ListItem tempInnerClass = tempRespStatisticsFailLanList.new ListItem();
                                            tempInnerClass.setScanRecordAll(list);
                                            lanFailListArrayList.add(tempInnerClass);
                                        }
                                    }
                                    scan.setList(lanFailListArrayList);
                                } catch (Exception ex) {
                                    // "scanRecordAll" may be a single object instead of an array
                                    JSONObject srObject = json.getJSONObject("scanRecordAll");
                                    RespDataStatisticsLanFailList lanFailList = parseData(srObject);
                                    if (null != lanFailList) {
                                        list.add(lanFailList);
                                        RespStatisticsFailLanList tempRespStatisticsFailLanList = new RespStatisticsFailLanList();
                                        RespStatisticsFailLanList.ListItem tempInnerClass = tempRespStatisticsFailLanList.new ListItem();
                                        tempInnerClass.setScanRecordAll(list);
                                        ArrayList<RespStatisticsFailLanList.ListItem> lis = new ArrayList<>();
                                        lis.add(tempInnerClass);
                                        scan.setList(lis);
                                    }

                                }

                            }
                        }
                    } catch (Exception ex) {

                    }
                } catch (JSONException e) {e.printStackTrace();}

                // Never null: callers always get an object, possibly with no list.
                return scan;
            }
        });
    }

    private void initData(RespStatisticsFailLanList data) {

        // The list is cleared and pushed to the adapter before the null check, so the empty state
        // also shows an empty list.
        mLanArrayList.clear();
        statisticsLanListAdapter.setList(mLanArrayList);

        // Null data, missing records or an empty list all lead to zero counts and the no-data
        // note.
        if (data == null || data.getScanRecordAll() == null
                || data.getScanRecordAll().size() == 0) {
            num.setText("总票数: 0");
            failnum.setText("录单失败数: 0");
            linear_note.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.GONE);
            return;
        }

        linear_note.setVisibility(View.GONE);
        tvDate.setVisibility(View.VISIBLE);
        for (int i = 0; i < data.getScanRecordAll().size(); i++) {
            RespDataStatisticsLanFailList bean = (RespDataStatisticsLanFailList) data.getScanRecordAll().get(i);
            if (null == bean) {
                continue;
            }
            RespDataStatisticsLanFailRecordArr recordArr = bean.getRecordArr();
            // Groups with no records are skipped entirely: no header is added and their counts are
            // not shown.
            if (null == recordArr || null == recordArr.getScanRecord()
                    || recordArr.getScanRecord().size() == 0) {
                continue;
            }
            // A header item is a record whose only field is the group's display time, so the
            // adapter can render it as a date row.
            RespDataStatisticsFailRecordArrScanRecordItem header = new RespDataStatisticsFailRecordArrScanRecordItem();
            if (!TextUtils.isEmpty(bean.getShowTime())) {
                header.setCreateTime(bean.getShowTime());
                // The first group's date goes to the sticky date view instead of a header row.
                // Example: groups A with 2 records and B with 3 records give A1, A2, headerB, B1,
                // B2, B3, and tvDate shows A's time.
                if (i > 0) {
                    mLanArrayList.add(header);
                } else {
                    tvDate.setText(bean.getShowTime());
                }
            }
            mLanArrayList.addAll(recordArr.getScanRecord());
            // Counts are overwritten on each group, so the last non-skipped group's totals remain
            // on screen.
            num.setText("总票数:" + bean.getDashCount());
            failnum.setText("录单失败数:" + bean.getCount());

        }
        statisticsLanListAdapter.setList(mLanArrayList);
    }

    @Override
    public void initView() {
        super.initView();
        showTop(false);
        initTitle(R.string.record, true);
    }

    /**
     * Returns null when obj is null, has no recordArr, or parsing fails before Gson runs. The
     * input object is modified: recordArr is removed from it.
     */
    private RespDataStatisticsLanFailList parseData(JSONObject obj) {
        Gson gson = new Gson();
        RespDataStatisticsLanFailList item = null;
        if (obj != null) {
            JSONObject recordArr = null;
            try {
                if (!obj.has("recordArr")) {
                    return item;
                }
                // recordArr must be a JSON object; any other type throws into the outer catch and
                // yields null.
                recordArr = (JSONObject) obj.get("recordArr");
                ArrayList<RespDataStatisticsFailRecordArrScanRecordItem> scanRecord = new ArrayList<>();
                if (null != recordArr && recordArr.has("scanRecord")) {
                    try {
                        JSONArray sr = recordArr.getJSONArray("scanRecord");
                        for (int k = 0; k < sr.length(); k++) {
                            RespDataStatisticsFailRecordArrScanRecordItem statisticsArrItem = parseScanRecord(sr.getJSONObject(k));
                            if (null != statisticsArrItem) {
                                scanRecord.add(statisticsArrItem);
                            }
                        }
                    } catch (Exception ex) {
                        // "scanRecord" may be a single object instead of an array
                        RespDataStatisticsFailRecordArrScanRecordItem statisticsArrItem = parseScanRecord(recordArr.getJSONObject("scanRecord"));
                        if (null != statisticsArrItem) {
                            scanRecord.add(statisticsArrItem);
                        }
                    }
                }
                // recordArr is removed so that Gson maps only the flat fields; the parsed records
                // are attached afterwards as a new RecordArr.
                obj.remove("recordArr");
                RespDataStatisticsLanFailList object = gson.fromJson(obj.toString(), RespDataStatisticsLanFailList.class);
                item = object;
                try {
                    RespDataStatisticsLanFailRecordArr newArrItem = new RespDataStatisticsLanFailRecordArr();
                    newArrItem.setScanRecord(scanRecord);
                    item.setRecordArr(newArrItem);
                } catch (Exception ex) {
                }

            } catch (Exception ex) {
            }
        }

        return item;
    }

    /**
     * arr must not be null. It is modified by removing childList, and only the first childList
     * entry's string values are kept, as an array or a single value.
     */
    private RespDataStatisticsFailRecordArrScanRecordItem parseScanRecord(JSONObject arr) {
        Gson gson = new Gson();
        ArrayList<String> stringList = new ArrayList<>();
        if (arr.has("childList")) {
            try {
                JSONArray childList = arr.getJSONArray("childList");
                if (childList != null && childList.length() > 0) {
                    JSONObject js = (JSONObject) childList.get(0);
                    if (js.has("string")) {
                        try {
                            JSONArray strings = js.getJSONArray("string");
                            if (strings != null) {
                                for (int i = 0; i < strings.length(); i++) {
                                    stringList.add(strings.getString(i));
                                }
                            }
                        } catch (Exception ex) {
                            // "string" may be a single value instead of an array
                            String s = js.getString("string");
                            if (!TextUtils.isEmpty(s)) {
                                stringList.add(s);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        // childList is removed before Gson maps the rest, then rebuilt as one ListItem holding the
        // collected strings. It is empty when no strings were found.
        arr.remove("childList");
        RespDataStatisticsFailRecordArrScanRecordItem item = gson.fromJson(arr.toString(), RespDataStatisticsFailRecordArrScanRecordItem.class);
        RespDataStatisticsFailRecordArrScanRecordItem respDataStatisticsFailRecordArrScanRecordItem = new RespDataStatisticsFailRecordArrScanRecordItem();
        RespDataStatisticsFailRecordArrScanRecordItem.ListItem listItem = respDataStatisticsFailRecordArrScanRecordItem.new ListItem();
        ArrayList<RespDataStatisticsFailRecordArrScanRecordItem.ListItem> childList = new ArrayList<>();
        childList.add(listItem);
        listItem.setString(stringList);
        item.setChildList(childList);
        return item;
    }

    @OnClick(R.id.img_main_top)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_main_top:
                // After jumping to the top, the header date is refreshed from the first list
                // item's creation time.
                recyclerView.scrollToPosition(0); // 回到顶部
                if (mLanArrayList != null && !mLanArrayList.isEmpty() && mLanArrayList.get(0) != null) {
                    if (!TextUtils.isEmpty(mLanArrayList.get(0).getCreateTime())) {
                        if (mLanArrayList.get(0).getCreateTime().length() >= 10)
                            tvDate.setText(mLanArrayList.get(0).getCreateTime().substring(0, 10));
                    }
                    tvDate.setText(mLanArrayList.get(0).getCreateTime());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int pos, Object object) {

    }
}
