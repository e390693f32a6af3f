/*
 * Shows a list of pending pickup tasks fetched from TaskService.getTomorrowTask in a RecyclerView,
 * with a count label, an empty-list notice and a back-to-top button. onCreate binds the views,
 * builds the adapter and then posts getData, whose callback parses the raw JSON by hand in
 * getBean. onSucess or onFaile then stores the result in respQStayGet and respWaitSigInArrayList
 * and refreshes the adapter and labels. The adapter has no list of its own: it reads
 * respWaitSigInArrayList through its callback, so replacing that field and calling
 * notifyDataSetChanged is how the list is redrawn. The scroll listener switches the top button and
 * the notice as the user scrolls.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.thinkcore.activity.TActivityManager;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.event.TEvent;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.TaskLanAdapter;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.resp.RespDataQStayGet;
import com.uc56.ucexpress.beans.resp.RespQStayGet;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.https.TaskService;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ReserveLanActivity extends CoreActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView, so every callback that calls notifyDataSetChanged depends on initView
     * having run first.
     */
    TaskLanAdapter taskAdapter;
    @BindView(R.id.img_main_top)
    ImageView topImageView;
    @BindView(R.id.linear_view_notice)
    View linearNoteView;
    @BindView(R.id.txt_stats)
    TextView statsTextView;

    /**
     * Both fields are null until the first response arrives and are set back to null after a
     * failed request.
     */
    private RespQStayGet respQStayGet;
    private Vector<RespWaitSigIn> respWaitSigInArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the database is not valid, every activity is closed and the login screen opens. The
        // return comes before setContentView, so no view fields are bound on this path.
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            TActivityManager.getInstance().finishAllActivity();
            TActivityUtils.jumpToActivity(ReserveLanActivity.this, NewLoginActivity.class);
            return;
        }
        PushPresenter.jpushClick = false;
        setContentView(R.layout.activity_has_order_lan);
        ButterKnife.bind(this);
        initView();
        // The first fetch is posted to the RecyclerView's message queue 100 ms later, so it runs
        // after onCreate has finished setting up the views.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void showTop(boolean isVisible) {
        topImageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public EventHandler[] getEventHandlers() {
        return new EventHandler[]{new EventHandler<TEvent>() {
            @Override
            @Subscribe
            public void onEvent(final TEvent obj) {
            }
        }};
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initView() {
        initTitle(R.string.reserve_lan);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getList is called each time the adapter needs data, so it always sees the current value
        // of the field, including null.
        taskAdapter = new TaskLanAdapter(ReserveLanActivity.this, new TaskLanAdapter.ITaskAdaptr() {
            @Override
            public Vector<RespWaitSigIn> getList() {
                return respWaitSigInArrayList;
            }
        });

        recyclerView.setAdapter(taskAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top button appears only when the list has items and the estimated scroll
                // offset is more than 20 px. For example, an offset of 15 hides it and 25 shows
                // it.
                if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                    showTop(false);
                } else if (getScrolledDistance() > 20) { //滑动超过20像素
                    showTop(true);
                } else {
                    showTop(false);
                }

                //        如果recyclerView没有内容,就显示提示语:
                if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                    linearNoteView.setVisibility(View.VISIBLE);
                    statsTextView.setVisibility(View.INVISIBLE);
                } else {
                    linearNoteView.setVisibility(View.INVISIBLE);
                    statsTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Label text is the title string, two spaces and then the count. A list of 3 gives "title:  3
     * 个", and a null list gives just "title:  0". An empty or null list also hides the top button
     * and shows the notice.
     */
    private void initData() {
        statsTextView.setText(getResources().getString(R.string.reserve_lan) + ":  "
                + (this.respWaitSigInArrayList == null ? 0 : "" + this.respWaitSigInArrayList.size() + " 个"));
        if (this.respWaitSigInArrayList == null || this.respWaitSigInArrayList.isEmpty()) {
            showTop(false);
            linearNoteView.setVisibility(View.VISIBLE);
            statsTextView.setVisibility(View.INVISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            statsTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击置顶
     */
    public void onViewClick(View view) {
        // Only the top image is handled. It jumps to the first row with no animation.
        switch (view.getId()) {
            case R.id.img_main_top:
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * Estimates the pixels scrolled by assuming every row has the height of the first visible
     * child. Example: first visible position 2, child height 100 and decorated bottom 40 give 3 *
     * 100 - 40 = 260. It returns 0 before any child is laid out.
     */
    private int getScrolledDistance() {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        View firstChildView = recyclerView.getChildAt(0);
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstChildView == null) return 0;
        return (firstPosition + 1) * firstChildView.getHeight() - layoutManager.getDecoratedBottom(firstChildView);
    }

    private void getData() {

        new TaskService().getTomorrowTask(new HttpCallback<RespQStayGet>(ReserveLanActivity.this,
                true) {
            @Override
            public void onSucess(RespQStayGet bean) {
                super.onSucess(bean);
                // A null bean throws here, and the catch leaves the previous list in place. The
                // adapter and labels are still refreshed either way.
                try {
                    respQStayGet = bean;
                    respWaitSigInArrayList = respQStayGet.getStayGet();
                } catch (Exception e) {
                }
                taskAdapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // Only a UceError shows a toast, using its resource id. Every failure clears both
                // fields, so the screen shows the empty notice.
                if (error instanceof UceError) {
                    UIUtil.showToast((((UceError) error).getErrorRecourceId()));
                }
                respQStayGet = null;
                respWaitSigInArrayList = null;
                taskAdapter.notifyDataSetChanged();
                initData();
            }

            @Override
            protected RespQStayGet getBean(Response response) {
                // Expects a top-level JSON object holding a "response" object. If "response" is
                // missing, the outer catch returns the empty bean.
                String json = response.body().toString();
                Gson gson = new Gson();

                RespQStayGet respQStayGet = new RespQStayGet();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonObject = jsonObject.getJSONObject("response");
                    // optTime and errorCode are copied only when present. When success is false,
                    // the method returns before any list is read.
                    if (jsonObject.has("optTime")) {
                        respQStayGet.setOptTime(jsonObject.getString("optTime"));
                    }
                    if (jsonObject.has("errorCode")) {
                        respQStayGet.setErrorCode(jsonObject.getString("errorCode"));
                    }
                    if (jsonObject.has("success")) {
                        boolean success = jsonObject.getBoolean("success");
                        respQStayGet.setSuccess(success);
                        if (!success) {
                            return respQStayGet;
                        }
                    }
                    try {
                        // Only the first element of "list" is used. Its "stayGet" array is turned
                        // into items one by one.
                        if (jsonObject.has("list")) {
                            //list
                            JSONArray array = jsonObject.getJSONArray("list");
                            if (array == null || array.length() == 0) {
                                return respQStayGet;
                            }
                            JSONObject subObject = (JSONObject) array.get(0);
                            JSONArray stayGetArray = subObject.getJSONArray("stayGet");
                            ArrayList<RespDataQStayGet> respDatas = new ArrayList<>();
                            for (int i = 0; i < stayGetArray.length(); i++) {
                                JSONObject object = stayGetArray.getJSONObject(i);
                                ArrayList<String> stringList = new ArrayList<>();
                                // "string" arrives either as an array or as a single value, and
                                // both become a list. For example, ["A","B"] gives [A, B], "A"
                                // gives [A], and an empty string gives an empty list.
                                if (object.has("string")) {
                                    try {
                                        JSONArray stringArray = object.getJSONArray("string");
                                        if (stringArray != null) {
                                            for (int j = 0; j < stringArray.length(); j++) {
                                                stringList.add(stringArray.getString(j));
                                            }
                                        }
                                    } catch (Exception e) {
                                        // "string" may be a single value instead of an array
                                        try {
                                            String stringData = object.getString("string");
                                            if (!TextUtils.isEmpty(stringData)) {
                                                stringList.add(stringData);
                                            }
                                        } catch (Exception e1) {
                                        }
                                    }
                                }
                                // The raw "string" value is removed so that Gson never sees its
                                // changing shape. The list built above is set on the item
                                // afterwards.
                                object.remove("string");
                                RespDataQStayGet data = gson.fromJson(object.toString(), RespDataQStayGet.class);
                                data.setString(stringList);
                                respDatas.add(data);
                            }
                            RespQStayGet respQStayGet1 = new RespQStayGet();
                            // ListData is an inner class, so creating it needs an enclosing
                            // instance. respQStayGet1 fills only that role. All items are wrapped
                            // into a single ListData.
                            RespQStayGet.ListData listData = respQStayGet1.new ListData();
                            listData.setStayGet(respDatas);
                            ArrayList<RespQStayGet.ListData> listDataArrayList = new ArrayList<RespQStayGet.ListData>();
                            listDataArrayList.add(listData);
                            respQStayGet.setList(listDataArrayList);
                        }
                    } catch (Exception e) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return respQStayGet;
            }
        });
    }


    /**
     * Removes the first item whose orderCode matches the given one, ignoring case. Both codes must
     * be non-empty. The label is first set to size minus 1, then updateTotal rewrites it from the
     * real size after the removal.
     */
    private void dealWithData(RespDataQStayGet dataItem) {
        if (respWaitSigInArrayList != null) {
            for (int i = 0; i < respWaitSigInArrayList.size(); i++) {
                RespDataQStayGet item = (RespDataQStayGet) respWaitSigInArrayList.get(i);
                if (item != null && !TextUtils.isEmpty(item.getOrderCode()) && dataItem != null
                        && !TextUtils.isEmpty(dataItem.getOrderCode())
                        && item.getOrderCode().equalsIgnoreCase(dataItem.getOrderCode())) {
                    statsTextView.setText(getResources().getString(R.string.reserve_lan) + ":  " + (respWaitSigInArrayList.size() - 1) + " 个");
                    respWaitSigInArrayList.remove(item);
                    taskAdapter.notifyDataSetChanged();
                    updateTotal();
                    break;
                }
            }
        }
    }

    /**
     * Does the same label and visibility work as initData, but swallows any exception that occurs.
     */
    private void updateTotal() {
        try {
            statsTextView.setText(getResources().getString(R.string.reserve_lan) + ":  "
                    + (respWaitSigInArrayList == null ? 0 : "" + respWaitSigInArrayList.size() + " 个"));
            if (respWaitSigInArrayList == null || respWaitSigInArrayList.isEmpty()) {
                showTop(false);
                linearNoteView.setVisibility(View.VISIBLE);
                statsTextView.setVisibility(View.INVISIBLE);
            } else {
                linearNoteView.setVisibility(View.GONE);
                statsTextView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

}
