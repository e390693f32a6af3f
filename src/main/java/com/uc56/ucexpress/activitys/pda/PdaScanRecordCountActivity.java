/*
 * Shows a read-only scan summary passed in through the Intent as a PdaScanCountData. It displays
 * the expected, scanned, extra and unscanned counts and lists the differing records. The scan
 * input and upload button are hidden at first. Only for task type 39, when the task is not yet
 * one-key-arrived and a task number is present, the button reappears as one-key arrival. Pressing
 * it calls CollarPiecesMyTaskUIPresenter and sets RESULT_OK on success.
 */
package com.uc56.ucexpress.activitys.pda;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.pda.PdaScanDiffAdapter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.req.pda.PdaScanCountData;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetailsBase;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.pda.collar.CollarPiecesMyTaskUIPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.List;

public class PdaScanRecordCountActivity extends CoreActivity {

    public NumberLetterEditText waybillEditText;
    public RecyclerView recyclerView;
    TextView totalTv;
    TextView alreadyTv;
    TextView surplusTv;
    TextView notTv;
    Button uploadBtn;
    View scanLayoutView;
    protected PdaScanDiffAdapter pdaScanDiffAdapter;
    /**
     * Must be non-null; onCreate finishes the activity before any view work if the extra is
     * missing.
     */
    private PdaScanCountData pdaScanCountData = null;
    private int taskType = -1;
    private String taskNo = "";
    /**
     * Defaults to true, so without the extra the arrival button is never shown.
     */
    private boolean isOneKeyArrivaled = true;
    /**
     * Time in milliseconds of the last accepted click, used to throttle clicks to one every 600
     * ms.
     */
    private long lastClick = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskType = getIntent().getIntExtra("key_task_type_string", -1);
        taskNo = getIntent().getStringExtra("key_task_id");
        isOneKeyArrivaled = getIntent().getBooleanExtra("key_one_key_arrivaled_string", true);
        pdaScanCountData = (PdaScanCountData) getIntent().getSerializableExtra("key_count_string");
        String title = getIntent().getStringExtra("title");
        // The check runs before setContentView and bind, so a finished activity never touches
        // unbound views.
        if (pdaScanCountData == null) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        setContentView(R.layout.activity_reach_record);
        ButterKnife.bind(this);
        // Uses the title extra when it is non-empty, and the strip_scan string otherwise.
        initTitle(TextUtils.isEmpty(title) ? getString(R.string.strip_scan) : title);
        initView();
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        // The scan row and upload button start hidden. updateUIData is the only place that shows
        // the button again.
        scanLayoutView.setVisibility(View.GONE);
        uploadBtn.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pdaScanDiffAdapter = new PdaScanDiffAdapter(this, recyclerView, null);
        recyclerView.setLayoutManager(linearLayoutManager);
        pdaScanDiffAdapter.setSwipeEnable(false);
        recyclerView.setAdapter(pdaScanDiffAdapter);
    }

    public void onViewClicked(View view) {
        // Example: a click accepted at t=1000 sets lastClick to 1000. A click at 1500 is dropped
        // because 1600 > 1500, while a click at 1700 goes through.
        if (lastClick + 600 > System.currentTimeMillis()) {
            return;
        }
        lastClick = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.upload:
                if (taskType == 39) {
                    if (!isOneKeyArrivaled && !TextUtils.isEmpty(taskNo)) {
                        new CollarPiecesMyTaskUIPresenter(this).oneKeyArrival(taskNo, new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object object) {
                                // A null result or one that is not a RespBase is treated as
                                // failure, and the button stays visible.
                                if (object == null || !(object instanceof RespBase)) {
                                    return;
                                }
                                setResult(Activity.RESULT_OK);
                                // The button is hidden after success so the arrival cannot be sent
                                // twice from this screen.
                                uploadBtn.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                break;
        }
    }

    protected void updateUIData() {
        // The labels are fixed Chinese prefixes followed by the counts from pdaScanCountData,
        // which is guaranteed non-null by onCreate.
        alreadyTv.setText("已扫：" + pdaScanCountData.getHasCount());
        totalTv.setText("应扫：" + pdaScanCountData.getTotalCount());
        surplusTv.setText("多扫：" + pdaScanCountData.getMoreCount());
        notTv.setText("未扫：" + pdaScanCountData.getNoScanCount());

        List<ReachDetailsBase> arrayList = pdaScanCountData.getDiff();

        pdaScanDiffAdapter.updataDataReachDetails(arrayList);

        if (taskType == 39) {
            if (!isOneKeyArrivaled && !TextUtils.isEmpty(taskNo)) {
                uploadBtn.setVisibility(View.VISIBLE);
                uploadBtn.setText(R.string.one_key_arrival);
            }
        }

    }

    private void getData() {
        // Posted on the RecyclerView with a 100 ms delay instead of running directly in onCreate.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUIData();
            }
        }, 100);
    }
}
