/*
 * Lets an operator load a batch of waybills by batch number, tick off each waybill by typing or
 * scanning it, and upload the ticked ones. While batchMode is false, any entered code goes to
 * Discover.Rookbilltracking as a batch number, and a non-empty reply builds eleReqcrtScan1 and
 * turns batchMode on. After that, entered or scanned codes are matched against the batch and set
 * to state 2, and desc regroups the list and refreshes the adapter. Commit uploads records, saves
 * them through GreenDao, and clear returns the screen to the batch-number step.
 */
package com.uc56.ucexpress.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.activity.TAppActivity;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.ElectronicWaybillActivity;
import com.uc56.ucexpress.activitys.barcode.EleScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.RookWayBillRecycleViewAdapter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.EleScanBase;
import com.uc56.ucexpress.beans.req.EleReqcrtScan;
import com.uc56.ucexpress.beans.resp.RespRookieDatabillInfo;
import com.uc56.ucexpress.beans.resp.waybill.RookieDatabillInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.MessageClickListener;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.ArrayList;
import java.util.List;

public class RookieelectronicWaybillFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.wholeLl)
    LinearLayout wholeLl;
    @BindView(R.id.sacn_image)
    ImageView sacn_image;
    @BindView(R.id.waybill_code)
    NumberLetterEditText waybill_code;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.numPi)
    TextView numPi;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.picType)
    TextView picType;
    @BindView(R.id.piciLayout)
    LinearLayout piciLayout;
    @BindView(R.id.numsyes)
    TextView numsyes;
    @BindView(R.id.nums)
    TextView nums;
    /**
     * The batch currently loaded. It is null until the first successful getData and is replaced by
     * each later one, and clear empties its list in place. The adapter, desc, CheckWayBill and the
     * commit handler all read and change this same list.
     */
    private EleReqcrtScan eleReqcrtScan1;
    private RookWayBillRecycleViewAdapter electronicWaybillRecycleViewAdapter;

    /**
     * False while the input field expects a batch number. It becomes true once a batch is loaded,
     * so the same field then expects waybill codes. Only getData sets it true and only clear sets
     * it false.
     */
    private boolean batchMode = false;

    /**
     * Chooses which group desc puts first on its next call, with true putting state-2 records
     * first. desc flips it after each use.
     */
    private boolean descType = true;
    /**
     * Stays null when the no-argument constructor or newInstance is used, and getData checks for
     * null before calling it.
     */
    MessageClickListener messageClickListener;

    public RookieelectronicWaybillFragment() {

    }

    public RookieelectronicWaybillFragment(MessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    /**
     * A barcode handed in from outside takes the same route as typed input, so it counts as a
     * batch number or a waybill code depending on batchMode.
     */
    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        waybill_code.setText(barcode);
        CheckWayBill();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rook_ele, container, false);
        ButterKnife.bind(this, view);
        waybill_code.setTransformationMethod(new AllCapTransformationMethod(true));
        desc.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sacn_image.setOnClickListener(this);
        waybill_code.setTransformationMethod(new AllCapTransformationMethod(true));
        waybill_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Send, Next and Done actions all run the check, and so does a hardware Enter
                // press, counted on key down only so one press checks once. Returning true
                // consumes the event, and any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    CheckWayBill();
                    return true;
                }
                return false;
            }
        });
        commit.setOnClickListener(this);
        wholeLl.setOnClickListener(this);
        // The adapter gets this fragment as its click listener and the current batch, which is
        // still null here. desc and clear later push data to it with updataData.
        electronicWaybillRecycleViewAdapter = new RookWayBillRecycleViewAdapter(getActivity(), eleReqcrtScan1, this);
        recyclerView.setAdapter(electronicWaybillRecycleViewAdapter);

        final LinearLayout waybillLl = (LinearLayout) view.findViewById(R.id.waybillLl);
        // This runs on every layout pass of the window, but CheckWayBill only runs when the
        // keyboard changes from shown to hidden, not again on later passes while it stays hidden.
        waybillLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean keyboardHidden = false;

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();

                waybillLl.getWindowVisibleDisplayFrame(r);

                int screenHeight = waybillLl.getRootView().getHeight();

                // 软键盘收起时校验输入的单号
                int heightDifference = screenHeight - r.bottom;
                // The gap between the root view height and the bottom of the visible frame is
                // taken as the keyboard height, and 200 px or less counts as hidden. For example,
                // a 1920 root with the frame ending at 1800 gives 120, which counts as hidden. A
                // frame ending at 1100 gives 820, which counts as shown.
                if (heightDifference <= 200) {
                    if (!keyboardHidden) {
                        keyboardHidden = true;
                        CheckWayBill();
                    }
                } else {
                    keyboardHidden = false;
                }

            }

        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Routes the text in the input field. It returns without action when the fragment is detached,
     * when the host ElectronicWaybillActivity reports getIsWatTask as true, or when the trimmed
     * text is empty. The cast requires the host to be an ElectronicWaybillActivity.
     */
    public void CheckWayBill() {
        String code = waybill_code.getText().toString().trim();
        if (getActivity() == null) {
            return;
        }
        if (((ElectronicWaybillActivity) getActivity()).getIsWatTask()) {

            return;
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // In batch mode the first record whose scan code equals the text decides the outcome. If
        // it is already state 2, a repeat-scan toast shows and the text stays. Otherwise the
        // record becomes state 2, the field clears, and desc runs with descType true so scanned
        // records move to the top. No match shows scan_no.
        if (batchMode) {
            boolean isHave = false;
            for (int i = 0; i < eleReqcrtScan1.getScaning().size(); i++) {
                if (eleReqcrtScan1.getScaning().get(i).getScanCode().equals(code)) {
                    if (eleReqcrtScan1.getScaning().get(i).getState() == 2) {
                        UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), code));
                    } else {
                        eleReqcrtScan1.getScaning().get(i).setState(2);
                        waybill_code.setText("");
                        descType = true;
                        desc();
                    }
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                UIUtil.showToast(R.string.scan_no);
            }
        } else {
            // Outside batch mode the text is treated as a batch number.
            getData(code);
        }
    }

    /**
     * Looks up a batch number and uses only the first element of the reply list. If it holds at
     * least one bill, the first bill's batch number is shown and each bill's waybill number
     * becomes a new record through insert, replacing any earlier batch.
     */
    public void getData(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Discover discover = new Discover();
        discover.Rookbilltracking(s, new HttpCallback<RespRookieDatabillInfo>(getActivity(), true) {
            @Override
            public void onSucess(RespRookieDatabillInfo respBillInfo) {
                super.onSucess(respBillInfo);
                // If any level of the reply is missing or empty, a no-data toast shows and the
                // current state is left unchanged.
                if (respBillInfo.getList() != null && !respBillInfo.getList().isEmpty() && respBillInfo.getList().get(0).getBill() != null && respBillInfo.getList().get(0).getBill().size() != 0) {
                    piciLayout.setVisibility(View.VISIBLE);
                    batchMode = true;
                    picType.setText(R.string.waybill_code_colon);
                    numPi.setText(respBillInfo.getList().get(0).getBill().get(0).getBatchNo());
                    List<EleScanBase> eleScanBases = new ArrayList<>();
                    for (int i = 0; i < respBillInfo.getList().get(0).getBill().size(); i++) {
                        eleScanBases.add(insert(respBillInfo.getList().get(0).getBill().get(i).getWaybillNo()));
                    }
                    eleReqcrtScan1 = new EleReqcrtScan("crtScanList", eleScanBases);
                    nums.setVisibility(View.VISIBLE);
                    nums.setText("总数:" + eleReqcrtScan1.getScaning().size());
                    // Every new record is state 3, so the regrouping keeps the reply order. desc
                    // also shows the counters and pushes the list to the adapter.
                    descType = true;
                    desc();
                    if (messageClickListener == null) {
                        // No listener was given to this instance.
                    } else if (eleReqcrtScan1.getScaning().size() > 0) {
                        messageClickListener.onMessageClick(2);
                    } else {
                        messageClickListener.onMessageClick(1);
                    }
                    // Clearing the field lets the next entry be read as a waybill code.
                    waybill_code.setText("");
                } else {
                    UIUtil.showToast("批次号暂无数据");
                }
            }
        });
    }

    /**
     * Builds one unscanned record for a waybill with state 3, scan type "01" and user type 4. The
     * date comes from ServiceTimePresenter.getDate, and the site and employee fields are copied
     * from the application's DaoInfo as written below. Nothing is saved here; records are stored
     * only after a successful upload.
     */
    public EleScanBase insert(String s) {
        EleScanBase eleScanBase = new EleScanBase();
        eleScanBase.setScanCode(s);
        eleScanBase.setScanType("01");
        eleScanBase.setScanDate(ServiceTimePresenter.getDate());
        eleScanBase.setState(3);
        eleScanBase.setCrtSite(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        eleScanBase.setNextSite(BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        eleScanBase.setCrtEmp(BMSApplication.sBMSApplication.getDaoInfo().getEmpName());
        eleScanBase.setUserType(4);
        return eleScanBase;
    }

    /**
     * Splits the batch into state-2 records and the rest, keeping the original order inside each
     * group, then rewrites the same list with one group first. For example, states 3,2,3,2 with
     * descType true become 2,2,3,3 and descType turns false, and the next call gives 3,3,2,2. It
     * returns without touching the views when no batch or an empty batch is loaded.
     */
    public void desc() {
        List<EleScanBase> no = new ArrayList<>();
        List<EleScanBase> yes = new ArrayList<>();
        if (eleReqcrtScan1 == null || eleReqcrtScan1.getScaning() == null || eleReqcrtScan1.getScaning().size() == 0) {

            return;
        }
        //按state是否为2分组
        for (int i = 0; i < eleReqcrtScan1.getScaning().size(); i++) {
            if (eleReqcrtScan1.getScaning().get(i).getState() == 2) {
                yes.add(eleReqcrtScan1.getScaning().get(i));
            } else {
                no.add(eleReqcrtScan1.getScaning().get(i));
            }
        }
        if (descType) {
            //降
            eleReqcrtScan1.getScaning().clear();
            for (int i = 0; i < yes.size(); i++) {
                eleReqcrtScan1.getScaning().add(yes.get(i));
            }
            for (int i = 0; i < no.size(); i++) {
                eleReqcrtScan1.getScaning().add(no.get(i));
            }
            descType = false;
        } else {
            //升
            eleReqcrtScan1.getScaning().clear();
            for (int i = 0; i < no.size(); i++) {
                eleReqcrtScan1.getScaning().add(no.get(i));
            }
            for (int i = 0; i < yes.size(); i++) {
                eleReqcrtScan1.getScaning().add(yes.get(i));
            }
            descType = true;
        }
        // After reordering, it shows the counters and sets the scanned count to the size of the
        // state-2 group. It then hands the list to the adapter and asks for the soft keyboard on
        // the input field.
        show();
        numsyes.setText("扫描数:" + yes.size());
        electronicWaybillRecycleViewAdapter.updataData(eleReqcrtScan1);
        //打开软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) mBaseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(waybill_code, 0);

    }

    /**
     * Counts every record in the loaded batch, scanned or not, and returns 0 when none is loaded.
     */
    public int getCount() {
        if (eleReqcrtScan1 == null || eleReqcrtScan1.getScaning() == null) {
            return 0;
        }
        return eleReqcrtScan1.getScaning().size();
    }

    public void show() {
        nums.setVisibility(View.VISIBLE);
        numsyes.setVisibility(View.VISIBLE);

        piciLayout.setVisibility(View.VISIBLE);

    }

    public void gone() {
        nums.setVisibility(View.GONE);
        numsyes.setVisibility(View.GONE);
        piciLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the screen to the batch-number step after an upload. It leaves batch mode, empties
     * the list in place (the same object the adapter holds), resets the counters and label, and
     * hides the batch views.
     */
    public void clear() {
        numPi.setText("");
        batchMode = false;
        waybill_code.setText("");
        if (eleReqcrtScan1 != null && eleReqcrtScan1.getScaning() != null) {
            eleReqcrtScan1.getScaning().clear();
        }
        electronicWaybillRecycleViewAdapter.updataData(null);
        picType.setText(R.string.waybill_code_pici);
        numsyes.setText("扫描数:0");
        nums.setText("总数:0");
        gone();
    }

    /**
     * Returns a fresh fragment built with the no-argument constructor, so it has no message
     * listener and carries none of this instance's state.
     */
    public RookieelectronicWaybillFragment newInstance() {
        RookieelectronicWaybillFragment rookieelectronicWaybillFragment = new RookieelectronicWaybillFragment();
        return rookieelectronicWaybillFragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.wholeLl:
                CheckWayBill();
                break;
            case R.id.desc:
                desc();
                break;
            // Outside batch mode, scanning asks the camera screen for one code with fuchen 41 and
            // loads that code as a batch. In batch mode it passes fuchen 43, with the already
            // scanned codes under "scan" and the whole batch under "data".
            case R.id.sacn_image:
                bundle.putString("title", "批次号扫描");
                if (!batchMode) {
                    bundle.putInt("fuchen", 41);
                } else {
                    bundle.putInt("fuchen", 43);
                    if (eleReqcrtScan1 != null && eleReqcrtScan1.getScaning() != null) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (int i = 0; i < eleReqcrtScan1.getScaning().size(); i++) {
                            if (eleReqcrtScan1.getScaning().get(i).getState() != null
                                    && eleReqcrtScan1.getScaning().get(i).getState() == 2) {
                                arrayList.add(eleReqcrtScan1.getScaning().get(i).getScanCode());
                            }
                        }
                        bundle.putStringArrayList("scan", arrayList);
                    }
                    bundle.putSerializable("data", eleReqcrtScan1);
                }
                CoreActivity.goToActivityCamera((TAppActivity) getActivity(), EleScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            // Every batch record whose scan code appears in the returned
                            // "Listcode" list becomes state 2, and codes not in the batch are
                            // ignored. desc then runs with whatever descType currently holds, so
                            // unlike CheckWayBill it does not force the scanned group to the top.
                            if (batchMode) {
                                ArrayList<String> listCode = data.getStringArrayListExtra("Listcode");
                                if (listCode == null) {
                                    return;
                                }
                                waybill_code.setText("");
                                for (int i = 0; i < eleReqcrtScan1.getScaning().size(); i++) {
                                    for (int q = 0; q < listCode.size(); q++) {
                                        if (listCode.get(q).equals(eleReqcrtScan1.getScaning().get(i).getScanCode())) {
                                            eleReqcrtScan1.getScaning().get(i).setState(2);
                                        }
                                    }
                                }
                                desc();
                            } else {
                                String code = data.getStringExtra("code");
                                if (!TextUtils.isEmpty(code)) {
                                    getData(code);
                                }
                            }
                        }
                    }
                });
                break;

            case R.id.commit:
                if (eleReqcrtScan1 == null || eleReqcrtScan1.getScaning() == null || eleReqcrtScan1.getScaning().size() < 1) {
                    UIUtil.showToast("暂无数据，请先扫描条码");
                    return;
                }
                // Chooses what to upload. If any record is state 2, only those records go up, and
                // if none is, the whole batch is sent. For example, 5 records with 2 scanned
                // upload 2, and 5 with none scanned upload all 5.
                boolean un = false;
                for (int i = 0; i < eleReqcrtScan1.getScaning().size(); i++) {
                    if (eleReqcrtScan1.getScaning().get(i).getState() == 2) {//已扫描
                        un = true;//有已扫描的就是true
                    }
                }
                final EleReqcrtScan uploadReq;
                if (un == true) {
                    List<EleScanBase> scanned = new ArrayList<>();
                    for (int i = 0; i < eleReqcrtScan1.getScaning().size(); i++) {
                        // Only scanned records are copied into the upload request; the batch
                        // itself keeps every record.
                        if (eleReqcrtScan1.getScaning().get(i).getState() == 2) {
                            scanned.add(eleReqcrtScan1.getScaning().get(i));
                        }
                    }
                    uploadReq = new EleReqcrtScan("crtScanList", scanned);
                } else {
                    uploadReq = eleReqcrtScan1;
                }

                if (uploadReq.getScaning() == null || uploadReq.getScaning().size() == 0) {
                    return;
                }
                //电子运单统计
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent(R.string.electronic_waybill_scan);
                new Discover().Elewaybilltracking(uploadReq, new HttpCallback<RespBase>(getActivity(), true) {
                    @Override
                    public void onSucess(RespBase respBase) {
                        super.onSucess(respBase);
                        UIUtil.showToast("上传成功");
                        if (uploadReq != null && uploadReq.getScaning() != null) {
                            for (int i = 0; i < uploadReq.getScaning().size(); i++) {
                                EleScanBase dateMode = uploadReq.getScaning().get(i);
                                if (dateMode != null) {
                                    dateMode.setState(1);
                                    GreenDaoPresenter.getInstance().getDaoSession().getEleScanBaseDao().insertOrReplace(dateMode);
                                }
                            }
                        }
                        clear();
                    }

                    @Override
                    public void onFaile(Exception e) {
                        super.onFaile(e);
                        if (e instanceof UceError) {
                            UIUtil.showToast(((UceError) e).getErrorRecourceId());
                        }
                    }
                });
                break;
        }
    }
}
