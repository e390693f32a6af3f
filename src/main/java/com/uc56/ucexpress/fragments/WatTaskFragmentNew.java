/*
 * Collects waybill codes into a local GreenDao table and uploads them to the server. A code
 * reaches the table through the text field (on losing focus, on a tap on wholeLl, or through
 * setBarcode) or through the camera scanner activity. A typed code is checked for an existing
 * record, checked by WaybillUtils.checkrookBill and validated by the server before insert stores
 * it with state 0. queryBuilder selects state-0 rows; updata, getCount and onItemClick re-run it
 * to rebuild the list shown by the adapter, and setView reports the count to the
 * MessageClickListener. onCreateView must run first, since it creates the query and the adapter
 * that the other methods use.
 */
package com.uc56.ucexpress.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.activity.TAppActivity;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.ElectronicWaybillActivity;
import com.uc56.ucexpress.activitys.barcode.EleScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ElectronicWaybillRecycleViewAdapterNew;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.EleScanBase;
import com.uc56.ucexpress.beans.req.EleReqcrtScan;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.EleScanBaseDao;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.Idcard;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.listener.MessageClickListener;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

import retrofit2.Response;

public class WatTaskFragmentNew extends BaseFragment implements View.OnClickListener, ItemClickListener {

    RecyclerView recyclerView;

    LinearLayout wholeLl;

    ImageView sacn_image;

    NumberLetterEditText waybill_code;

    Button commit;

    TextView textView4;

    View waybillInfoView;

    TextView nums;


    /**
     * Shows the rows of eleReqcrtScan; updataData replaces its data, and clear passes it null.
     */
    private ElectronicWaybillRecycleViewAdapterNew electronicWaybillRecycleViewAdapter;

    MessageClickListener messageClickListener;

    /**
     * Snapshot of the state-0 rows shown in the list. It is replaced with a fresh query result on
     * each refresh, not edited in place.
     */
    private EleReqcrtScan eleReqcrtScan;
    /**
     * Separate snapshot built on each commit and filtered in place, so removing light rows never
     * touches the displayed list; the success callback reads it back to mark the uploaded rows.
     */
    private EleReqcrtScan eleReqcrtScanSubmit;
    private EleScanBaseDao eleScandao;
    /**
     * Built once in onCreateView; each list() call re-runs the query, so every refresh sees the
     * current table.
     */
    private QueryBuilder queryBuilder;
    /**
     * True while the validation error dialog is open, so a second failure does not stack another
     * dialog; the dialog's confirm button resets it.
     */
    private Boolean isShow=false;

    /**
     * Without a listener (the no-argument constructor), setView returns at once, so the count
     * label and the info view are never updated by refreshes.
     */
    public WatTaskFragmentNew(MessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }
    public WatTaskFragmentNew(){

    }
    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        waybill_code.setText(barcode);
        CheckWayBill();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_ele, container, false);
        // Fills the view fields through WatTaskFragmentNew_ViewBinding; every line below that
        // touches a view depends on it.
        ButterKnife.bind(this, rootView);
        // Records not yet uploaded (state 0)
        eleScandao = GreenDaoPresenter.getInstance().getDaoSession().getEleScanBaseDao();
        // State 0 marks a row not yet uploaded; a successful upload sets state 1, and the row then
        // drops out of this query.
        queryBuilder = eleScandao.queryBuilder().where(EleScanBaseDao.Properties.State.eq(0));
        eleReqcrtScan = new EleReqcrtScan("crtScanList", queryBuilder.list());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        sacn_image.setOnClickListener(this);
        wholeLl.setOnClickListener(this);
        // A transformation method changes only how the text is displayed, and getText() still
        // returns the typed case, which is why CheckWayBill and doVolidateBill upper-case the code
        // themselves.
        waybill_code.setTransformationMethod(new AllCapTransformationMethod(true));

        // Drop focus from the input when the soft keyboard is hidden
        EditViewUtils.listenSoftInput(getActivity(), status -> {
            if (!status) {
                if (waybill_code.isFocused()) {
                    waybill_code.clearFocus();
                }
            }
        });

        // Check the entered waybill when the input loses focus
        waybill_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Runs the check only when the field loses focus with non-blank text.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(waybill_code.getText().toString().trim())) {
                        CheckWayBill();
                    }
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries again, so any change made through the list since the last refresh is
                // included.
                eleReqcrtScanSubmit = new EleReqcrtScan("crtScanList", queryBuilder.list());
                if (eleReqcrtScanSubmit == null || eleReqcrtScanSubmit.getScaning() == null || eleReqcrtScanSubmit.getScaning().size() < 1) {
                    UIUtil.showToast(R.string.no_message);
                    return;
                }
                boolean have = false;
                // Only records with a weight of at least 0.1 are uploaded
                for (int i = 0; i < eleReqcrtScanSubmit.getScaning().size(); i++) {
                    if (TextUtils.isEmpty(eleReqcrtScanSubmit.getScaning().get(i).getWeight())
                            || TStringUtils.toFloat(eleReqcrtScanSubmit.getScaning().get(i).getWeight()) < 0.1) {
                        eleReqcrtScanSubmit.getScaning().remove(i);
                        i--;
                        continue;
                    }
                    have = true;
                }
                if (!have) {
                    UIUtil.showToast(R.string.no_getWeight);
                    return;
                }
                if (eleReqcrtScanSubmit != null) {
                    if (eleReqcrtScanSubmit.getScaning().size() == 0) {
                        return;
                    }
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent(R.string.electronic_waybill_scan);
                    new Discover().Elewaybilltracking(eleReqcrtScanSubmit, new HttpCallback<RespBase>(getActivity(), true) {
                        @Override
                        public void onSucess(RespBase result) {
                            super.onSucess(result);
                            // Writing state 1 back to each uploaded row is what removes it from
                            // queryBuilder's results before updata refreshes the list.
                            for (int i = 0; i < eleReqcrtScanSubmit.getScaning().size(); i++) {
                                eleReqcrtScanSubmit.getScaning().get(i).setState(1);
                                eleScandao.update(eleReqcrtScanSubmit.getScaning().get(i));
                            }
                            UIUtil.showToast("\u4e0a\u4f20\u6210\u529f");
                            updata();
                        }

                        @Override
                        public void onFaile(Exception error) {
                            super.onFaile(error);
                            // Only a UceError gets a toast here; any other failure gets just what
                            // super.onFaile does.
                            if (error instanceof UceError) {
                                UIUtil.showToast(((UceError) error).getErrorRecourceId());
                            }
                        }
                    });
                }
            }
        });
        // The fragment is passed both to the adapter's constructor and as its item click listener,
        // so a click on a row reloads the list through onItemClick.
        electronicWaybillRecycleViewAdapter = new ElectronicWaybillRecycleViewAdapterNew(getActivity(), eleReqcrtScan, this);
        recyclerView.setAdapter(electronicWaybillRecycleViewAdapter);
        electronicWaybillRecycleViewAdapter.setItemClickListener(this);
        setView();
        return rootView;
    }


    /**
     * Checks the entered waybill code for duplicates and validates it.
     */
    public void CheckWayBill() {
        // Assumes the host is an ElectronicWaybillActivity; nothing is checked unless getIsWatTask
        // is true and the field is not blank.
        Boolean Wat_Task = ((ElectronicWaybillActivity) getActivity()).getIsWatTask();
        String waybillCode = waybill_code.getText().toString().trim();
        if (Wat_Task && !TextUtils.isEmpty(waybillCode)) {
            // Already scanned with this user type?
            long countNum = GreenDaoPresenter
                    .getInstance()
                    .getDaoSession()
                    .getEleScanBaseDao()
                    .queryBuilder().where(
                            EleScanBaseDao.Properties.UserType.eq(4),
                            EleScanBaseDao.Properties.ScanCode.eq(waybillCode.toUpperCase())
                    ).count();

            if (countNum > 0) {
                UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), waybillCode));
                return;
            }
            // A code that fails checkrookBill is dropped with no message.
            if (WaybillUtils.checkrookBill(waybillCode)) {
                doVolidateBill(waybillCode);
            }
        }
    }

    /**
     * Builds a row with state 0 and user type 4 from the logged-in user's data; insertOrReplace
     * overwrites any row with the same key instead of adding a second one.
     */
    public void insert(String code) {
        if (TextUtils.isEmpty(code)) return;
        EleScanBase eleScanBase = new EleScanBase();
        eleScanBase.setScanCode(code);
        eleScanBase.setScanType("01");
        eleScanBase.setScanDate(ServiceTimePresenter.getDate());
        eleScanBase.setCrtSite(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        eleScanBase.setNextSite(BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        eleScanBase.setCrtEmp(BMSApplication.sBMSApplication.getDaoInfo().getEmpName());
        eleScanBase.setState(0);
        eleScanBase.setTransType("0");
        eleScanBase.setUserType(4);
        GreenDaoPresenter.getInstance().getDaoSession().getEleScanBaseDao().insertOrReplace(eleScanBase);
        // Refreshes the list before clearing the field, so the new row is already shown.
        updata();
        waybill_code.setText("");
    }

    /**
     * Re-runs the state-0 query, hands the result to the adapter and updates the count header.
     */
    public void updata() {
        eleReqcrtScan = new EleReqcrtScan("crtScanList", queryBuilder.list());
        electronicWaybillRecycleViewAdapter.updataData(eleReqcrtScan);
        setView();
    }

    /**
     * With n rows, the label shows the count n, the listener receives 2 and the info view is
     * shown; with none, the listener receives 1 and the label and info view are hidden.
     */
    public void setView() {
        if (messageClickListener == null) return;
        try {
            if (eleReqcrtScan.getScaning().size() > 0) {
                nums.setText("\u603b\u6570:" + eleReqcrtScan.getScaning().size());
                messageClickListener.onMessageClick(2);
                waybillInfoView.setVisibility(View.VISIBLE);
                nums.setVisibility(View.VISIBLE);
            } else {
                messageClickListener.onMessageClick(1);
                nums.setVisibility(View.GONE);
                waybillInfoView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Deletes only the state-0 rows, so uploaded rows stay in the table and still count for the
     * duplicate check in CheckWayBill.
     */
    public void clear() {
        List<EleScanBase> list = queryBuilder.list();
        for (EleScanBase eleScanBase : list) {
            eleScandao.delete(eleScanBase);
        }
        waybill_code.setText("");
        nums.setVisibility(View.GONE);
        waybillInfoView.setVisibility(View.GONE);
        if (messageClickListener != null) {
            messageClickListener.onMessageClick(1);
        }
        electronicWaybillRecycleViewAdapter.updataData(null);
    }

    /**
     * Returns a fragment without a listener, so its setView does nothing.
     */
    public WatTaskFragmentNew newInstance() {
        return new WatTaskFragmentNew();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.sacn_image:
                mBundle.putString("title", "\u7535\u5b50\u8fd0\u5355");
                mBundle.putInt("fuchen", 42);
                CoreActivity.goToActivityCamera((TAppActivity) getActivity(), EleScanBarcodeActivity.class, mBundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        // Each code returned by the scanner is stored directly by insert, without
                        // the duplicate, checkrookBill or server checks that a typed code goes
                        // through.
                        List<String> list = data.getStringArrayListExtra("Listcode");
                        for (int i = 0; i < list.size(); i++) {
                            insert(list.get(i));
                        }
                    }
                });
                break;
            case R.id.wholeLl:
                // A tap on wholeLl runs the same check as losing focus, even on blank text, which
                // CheckWayBill ignores.
                CheckWayBill();
                break;
        }

    }

    /**
     * Re-queries and replaces eleReqcrtScan but does not pass it to the adapter, so the list on
     * screen can lag behind the returned count.
     */
    public int getCount() {
        eleReqcrtScan = new EleReqcrtScan("crtScanList", queryBuilder.list());
        return eleReqcrtScan.getScaning().size();
    }

    @Override
    public void onItemClick(View view, int postion, Object object) {
        eleReqcrtScan = new EleReqcrtScan("crtScanList", queryBuilder.list());
        electronicWaybillRecycleViewAdapter.updataData(eleReqcrtScan);
        setView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /***
     * Validates the waybill on the server and stores it when valid.
     */
    private void doVolidateBill(final String billcode) {
        // Asks the server about the code; on success the upper-cased code is stored, and on a
        // UceError its message is shown in a dialog.
        new Idcard().doVolidateBillTypeOperateCenter(billcode, "0", new HttpCallback<RespBase>(getActivity(), true) {
            @Override
            public void onSucess(RespBase result) {
                super.onSucess(result);
                insert(billcode.toUpperCase());
            }

            // Reads errorCode and success from the "response" object
            @Override
            protected RespBase getBean(Response response) {
                // Reads the body as a JSON string and copies only errorCode and success from the
                // nested "response" object. A missing field keeps the RespBase default, and a
                // parse error is printed, after which the partly filled object is returned.
                String resStr = response.body().toString();
                RespBase respBase = new RespBase();
                Gson gson = new Gson();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(resStr);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("response");
                    if (jsonObject2.has("errorCode")) {
                        respBase.setErrorCode(jsonObject2.getString("errorCode"));
                    }

                    if (jsonObject2.has("success")) {
                        respBase.setSuccess(jsonObject2.getBoolean("success"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return respBase;
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (error instanceof UceError) {
                    // Shows at most one dialog until the user confirms it.
                    if (!isShow) {
                        showConfirmDialog(((UceError) error).getErrorRecourceId());
                        isShow = true;
                    }
                }
            }
        });
    }

    protected void showConfirmDialog(int resid) {

        // Only the neutral button is given text; confirming it clears the field and resets isShow.
        CustomDialog dialog = new CustomDialog(new CustomBuilder(getActivity())
                .content(resid)
                .positiveText("")
                .negativeText("")
                .neutralText(R.string.confirm)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        waybill_code.setText("");
                        isShow=false;
                    }
                })
        );
        dialog.show();
        // Blocking cancel and outside taps leaves confirm as the only way to close the dialog; any
        // other way out would leave isShow true, and later errors would show no dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
}
