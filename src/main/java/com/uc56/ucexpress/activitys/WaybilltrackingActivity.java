/*
 * Lets the user look up a waybill by typing it, scanning it, or receiving it in the launching
 * intent, and keeps a newest-first history of up to ten queried numbers. getData loads the history
 * into strings from shared preferences, where it is stored under the key bill as a JSON array. On
 * each doNet, select writes the history back and pushes it to the adapter, and doNet then opens
 * the detail screen in the style chosen by the stored ydgz_open flag. getData must run before
 * select or the clear button is used, because getData creates sharedPreferencesUtil.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.MemoryWaybillAdpter;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 运单跟踪
 */
public class WaybilltrackingActivity extends CoreActivity {
    @BindView(R.id.bill_button)
    Button bill_button;
    @BindView(R.id.waybill_code)
    FilterFaceEditText mWaybillCode;
    @BindView(R.id.rv_waybill)
    RecyclerView recyclerView;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_history_clear)
    TextView tv_history_clear;
    private BillVolidatePresenter billVolidatePresenter;
    /**
     * History shown in the list, newest first; the adapter receives this same list and is
     * refreshed through updateData.
     */
    List<String> strings = new ArrayList<>();
    private SharedPreferencesUtil sharedPreferencesUtil;
    private MemoryWaybillAdpter memoryWaybillAdpter;
    /**
     * Read from ydgz_open on every query, defaulting to false.
     */
    Boolean newDetailView;
    private String searchWaybillNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill);
        ButterKnife.bind(this);
        initView();
        initWaybillView(mWaybillCode);
        // getData fills strings before the adapter below is created with that list.
        getData();
        billVolidatePresenter = new BillVolidatePresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        memoryWaybillAdpter = new MemoryWaybillAdpter(this, strings);
        recyclerView.setAdapter(memoryWaybillAdpter);

        //传入运单号时直接查询
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A waybillNo extra follows the same path as a scan, so the query starts without user
            // input.
            searchWaybillNo = bundle.getString("waybillNo");
            if (searchWaybillNo != null)
                setBarcode(searchWaybillNo);
        }
    }

    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        // The text is shown even when checkBill rejects the number; only the query is skipped.
        mWaybillCode.setText(barcode);
        if (!WaybillUtils.checkBill(barcode) ) {
            return;
        }
        doNet(barcode);
    }

    @Override
    public String getApplicationCode() {
        return "ydgz";
    }

    @Override
    public String getApplicationName() {
        return "运单跟踪";
    }

    @Override
    public String getApplicationId() {
        return "117";
    }

    public void getData() {
        strings.clear();
        sharedPreferencesUtil = new SharedPreferencesUtil(WaybilltrackingActivity.this);
        // When nothing is stored, the default "[]" parses to an empty history.
        String s = sharedPreferencesUtil.getValue("bill", "[]");
        try {
            JSONArray mJSONArray = new JSONArray(s);
            // If parsing fails, the entries read so far stay in strings and the header visibility
            // is left as it was.
            for(int i=0;i<mJSONArray.length();i++){
                strings.add(mJSONArray.getString(i));
            }
            if (strings.size() > 0) {
                tvHistory.setVisibility(View.VISIBLE);
                tv_history_clear.setVisibility(View.VISIBLE);
            } else {
                tvHistory.setVisibility(View.GONE);
                tv_history_clear.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected boolean getPdaScan() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.Waybill_tracking);
        mWaybillCode.setTransformationMethod(new AllCapTransformationMethod(true));
        tv_history_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData then reloads whatever is now stored, recomputes the header visibility,
                // and the adapter receives the reloaded list.
                sharedPreferencesUtil.setValue("bill", null);
                getData();
                memoryWaybillAdpter.updateData(strings);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        billVolidatePresenter.release();
    }

    /**
     * Unlike setBarcode, this queries without checkBill and only sets the field's text afterwards.
     */
    public void request(String barcode) {
        doNet(barcode);
        mWaybillCode.setText(barcode);
    }

    public void doNet(String barcode) {
        // The history keeps the barcode as given, while the detail screen receives the number that
        // WaybillUtils.getWaybillNo derives from it.
        select(barcode);
        newDetailView = coreSharedUtil.getValue("ydgz_open",false);
        OpenOrderUtils.jumpBillDetailActivity(this,WaybillUtils.getWaybillNo(barcode),newDetailView,null);
    }

    public void select(String barcode) {
        // Keeps at most ten entries: a full list first drops its last item, then any earlier copy
        // of barcode is removed and barcode goes to the front. Example: on [A..J], selecting E
        // removes J and then E, giving [E, A, B, C, D, F, G, H, I]; selecting J gives [J, A..I].
        if (strings.size() == 10) {
            strings.remove(9);
        }
        int index = -1;
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).equals(barcode)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            strings.remove(index);
        }
        strings.add(0, barcode);
        // The whole list is saved on every query, so the history persists across launches.
        sharedPreferencesUtil.setValue("bill", JsonUtils.getJSONString(strings));
        if (strings.size() > 0) {
            tvHistory.setVisibility(View.VISIBLE);
            tv_history_clear.setVisibility(View.VISIBLE);
        }
        memoryWaybillAdpter.updateData(strings);
    }


    @OnClick({R.id.bill_button, R.id.sacn_image})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bill_button:
                // Typed input is trimmed and upper-cased before the check, matching the all-caps
                // display set in initView.
                String barcode = mWaybillCode.getText().toString().trim().toUpperCase();
                if (!WaybillUtils.checkBill(barcode)) {
                    return;
                }
                doNet(barcode);
                break;
            case R.id.sacn_image:
                goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(null), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        switch (requestCode) {
                            // Here requestCode carries the result code; a scanned code goes
                            // straight to doNet without the checkBill test that the button path
                            // uses.
                            case Activity.RESULT_OK:
                                String barcode = data.getStringExtra("code");
                                mWaybillCode.setText(barcode);
                                // Dropping focus and then enabling focus in touch mode leaves the
                                // field unfocused after a scan while a tap can still focus it.
                                mWaybillCode.clearFocus();
                                mWaybillCode.setFocusable(false);
                                mWaybillCode.setFocusableInTouchMode(true);
                                doNet(barcode);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    private String getShearPlate() {
        String str_content = "";
        try {
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            str_content = clip.getPrimaryClip().getItemAt(0).getText().toString();
        } catch (Exception e) {

        }
        return str_content;
    }

    private void clearShearPlate() {
        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）；
        ClipData clipData = ClipData.newPlainText(null, "");
        // 把数据集设置（复制）到剪贴板
        copy.setPrimaryClip(clipData);
    }

}
