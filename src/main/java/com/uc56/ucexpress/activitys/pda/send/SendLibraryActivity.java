/*
 * Lets a PDA operator choose a vehicle plate, a transport type and a next site, fetch matching
 * capacity entries from the server, pick one, and then either create a send-out task or start
 * one-key arrival scanning. A plate can come from the car keyboard, photo recognition or a list of
 * recent plates. Each of these routes, and a change of next site, leads to getSendVehicle, which
 * needs the next site's org code and opens the selection screen when entries come back. The chosen
 * entry is kept both in respPdaSendVehicleData and as the tag of vehicleNumTextView; createTask
 * and oneKeyRecSend check it there and clear it 100 ms after launching the next screen. Up to
 * three plates that returned capacity are stored as JSON in app preferences.
 */
package com.uc56.ucexpress.activitys.pda.send;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jph.takephoto.model.TResult;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.QueryModeAllActivity;
import com.uc56.ucexpress.activitys.QueryOrgAllActivity;
import com.uc56.ucexpress.activitys.pda.PdaBaseActivity;
import com.uc56.ucexpress.activitys.recognition.IntelligentRecognitionPhotoActivity;
import com.uc56.ucexpress.activitys.scan.SendoutThelibraryActivity;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.beans.req.pda.ReqPdaSendCreate;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendCreateData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendVehicleData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OptionDialog;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.CarKeyboardPresenter;
import com.uc56.ucexpress.presenter.pda.send.PdaSendPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.edit.CarNumEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PDA发件出库主界面
 */
public class SendLibraryActivity extends PdaBaseActivity {
    /**
     * Canonical class name, used only as the prefix of the preference key for recent plates.
     */
    private static final String Tag = SendLibraryActivity.class.getCanonicalName();

    /**
     * car_num_edittext
     */
    @BindView(R.id.car_num_edittext)
    CarNumEditText carNumEditText;

    /**
     * trans_textview
     */
    @BindView(R.id.trans_textview)
    TextView transTypeTextView;

    /**
     * vehicle_num_textview
     */
    @BindView(R.id.vehicle_num_textview)
    TextView vehicleNumTextView;

    /**
     * next_site_textview
     */
    @BindView(R.id.next_site_textview)
    TextView nextSiteTextView;
    private CarKeyboardPresenter carKeyboardPresenter;
    private PdaSendPresenter pdaSendPresenter;
    /**
     * Currently chosen capacity entry. startVehicleList sets it together with the tag of
     * vehicleNumTextView. createTask reads the tag, oneKeyRecSend passes this field, and
     * vehicle_view reloads when it is null.
     */
    private RespPdaSendVehicleData respPdaSendVehicleData;
    /**
     * Last list returned by getSendVehicle. It is replaced on each lookup and cleared after a task
     * or arrival screen is launched.
     */
    private List<RespPdaSendVehicleData> respPdaSendVehicleDatas;
    /**
     * Transport type id as a string; stays empty when the application has no default type. It is
     * sent as utf2 in the create request.
     */
    private String transType = "";
    /**
     * Next site. Without it getSendVehicle gets an empty org code and makes no request, and both
     * action buttons refuse to run.
     */
    private QOrg qOrg = null;

    /**
     * Preference key under which the recent plates are saved as a JSON array.
     */
    private static final String KEY_RECORD_CAR = Tag + "_key_record_car";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pda_send_out_2019411);
        // Views must be bound before initView and initData, which both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.send_out);
        // Shows the plate in capital letters; getSendVehicle also uppercases the text before
        // sending it.
        carNumEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left icon closes the screen; the right text opens the pending send-out scan
                // with scanType "02" and closes this screen.
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v == titleBar.getRightTextView()) {
                    //跳转待出库扫描
                    Intent intent = new Intent(SendLibraryActivity.this, SendoutThelibraryActivity.class);
                    intent.putExtra("scanType", "02");
                    TActivityUtils.jumpToActivity(SendLibraryActivity.this, intent);
                    finish();
                }
            }
        });
        // When the soft keyboard hides while the plate field still has focus and no tag, capacity
        // is looked up again. Clearing the shown capacity text makes both action buttons refuse
        // until a new entry is picked.
        EditViewUtils.listenSoftInput(carNumEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (isShow) {
                    return;
                }
                if (carNumEditText.isFocused() && carNumEditText.getTag() == null) {
                    carKeyboardPresenter.initEditViewToCar();
                    vehicleNumTextView.setText("");
                    getSendVehicle(carNumEditText.getText().toString(), qOrg != null ? qOrg.getOrgCode() + "" : "");
                }
            }
        });
        // The car keyboard's done callback runs the same lookup as hiding the soft keyboard. It
        // reads the current qOrg at call time.
        carKeyboardPresenter = new CarKeyboardPresenter(this, carNumEditText, new ICallBackListener() {
            @Override
            public void onCallBack() {
                vehicleNumTextView.setText("");
                getSendVehicle(carNumEditText.getText().toString(), qOrg != null ? qOrg.getOrgCode() + "" : "");
            }
        });
    }

    /**
     * 初始化
     */
    private void initData() {
        pdaSendPresenter = new PdaSendPresenter(this);
        // The application's default transport type, if any, is the starting value; the
        // trans_linear picker can replace it.
        QSysType qSysType = BMSApplication.sBMSApplication.getQSysType();
        if (qSysType != null) {
            transType = qSysType.getTypeId() + "";
            transTypeTextView.setText(qSysType.getTypeName());
        }
        // Uses the next site saved under slot 2, the same slot written by setOrgByNextSite when
        // the user picks a site. If nothing is saved, it falls back to the operator's own site.
        qOrg = getOrgByNextSite(2);
        if (qOrg == null) {
            qOrg = BMSApplication.sBMSApplication.getSite();
        }
        if (qOrg != null) {
            nextSiteTextView.setText(qOrg.getOrgName());
        }
    }

    /**
     * 事件统一处理
     *
     * @param v
     */
    @OnClick({R.id.car_num_scan_img, R.id.car_record_img, R.id.trans_linear, R.id.next_site_linear, R.id.vehicle_view, R.id.one_key_rec_send_btn, R.id.create_btn, R.id.search_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.car_num_scan_img:
                showselectphotopopwindow();
                break;
            case R.id.car_record_img:
                showRecordCar();
                break;
            case R.id.trans_linear:
                // Opens the transport type picker. A cancelled result or a missing "sysType" extra
                // leaves the current type unchanged.
                TActivityUtils.jumpToActivityForResult(this, QueryModeAllActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            QSysType qSysType = (QSysType) data.getSerializableExtra("sysType");
                            if (qSysType == null) {
                                return;
                            }
                            transType = qSysType.getTypeId() + "";
                            transTypeTextView.setText(qSysType.getTypeName());
                        }
                    }
                });
                break;
            case R.id.next_site_linear:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.next_site));
                // Opens the org picker. A chosen org replaces qOrg, is shown and is saved to slot
                // 2. Any exception while reading the result is swallowed, and the lookup below
                // still runs with whatever qOrg now holds.
                TActivityUtils.jumpToActivityForResult(this, QueryOrgAllActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            try {
                                QOrg qOrg1 = (QOrg) data.getSerializableExtra("org");
                                if (qOrg1 == null) {
                                    return;
                                }
                                qOrg = qOrg1;
                                nextSiteTextView.setText(qOrg1.getOrgName());
                                setOrgByNextSite(qOrg, 2);
                            } catch (Exception e) {

                            }
                            getSendVehicle(carNumEditText.getText().toString(), qOrg != null ? qOrg.getOrgCode() + "" : "");
                        }
                    }
                });
                break;
            case R.id.vehicle_view:
                // A plate is required. If no entry has been chosen yet, this fetches capacity
                // again, which opens the list by itself; otherwise the last list is reopened.
                if (TextUtils.isEmpty(carNumEditText.getText().toString())) {
                    UIUtil.showToast(R.string.pl_input_car_num);
                    return;
                }
                if (respPdaSendVehicleData == null) {
                    //如果为空，重新加载
                    getSendVehicle(carNumEditText.getText().toString(), qOrg != null ? qOrg.getOrgCode() + "" : "");
                    return;
                }
                startVehicleList();
                break;
            case R.id.one_key_rec_send_btn:
                oneKeyRecSend();
                break;
            case R.id.create_btn:
                createTask();
                break;
            case R.id.search_btn:
                TActivityUtils.jumpToActivity(this, SendTaskListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 选择运力
     */
    private void startVehicleList() {
        // Copies the entries into an ArrayList so the bundle gets a Serializable list. When there
        // is no data, an empty list is sent.
        List<RespPdaSendVehicleData> data = new ArrayList<>();
        if (respPdaSendVehicleDatas != null && !respPdaSendVehicleDatas.isEmpty()) {
            for (RespPdaSendVehicleData obj : respPdaSendVehicleDatas) {
                data.add(obj);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_data_string", (Serializable) data);
        bundle.putString("key_carNumber", carNumEditText.getText().toString());
        TActivityUtils.jumpToActivityForResult(this, SendSelectListActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != RESULT_OK) {
                    return;
                }
                // A chosen entry becomes the current selection in both places; a cancel or null
                // result keeps the previous one.
                respPdaSendVehicleData = (RespPdaSendVehicleData) data.getSerializableExtra("key_vehicle_number_string");
                if (respPdaSendVehicleData == null) {
                    return;
                }
                vehicleNumTextView.setText(respPdaSendVehicleData.getCarMark());
                vehicleNumTextView.setTag(respPdaSendVehicleData);
            }
        });
    }

    /**
     * 创建任务
     */
    private void createTask() {
        // Checks run in this order: next site, then plate, then a chosen entry. Both the visible
        // capacity text and the tag are required.
        if (qOrg == null) {
            UIUtil.showToast(R.string.please_org_next_type);
            return;
        }
        if (TextUtils.isEmpty(carNumEditText.getText().toString())) {
            UIUtil.showToast(R.string.pl_input_car_num);
            return;
        }
        if (TextUtils.isEmpty(vehicleNumTextView.getText().toString()) || vehicleNumTextView.getTag() == null) {
            UIUtil.showToast(R.string.pl_input_vehicle_num);
            return;
        }
        // The entry is read from the view tag. This local copy shadows the field so the callbacks
        // below still have it after the field is cleared.
        final RespPdaSendVehicleData respPdaSendVehicleData = (RespPdaSendVehicleData) vehicleNumTextView.getTag();
        ReqPdaSendCreate create = new ReqPdaSendCreate();
        create.setNextStation(qOrg.getOrgName());
        create.setNextStationcode(qOrg.getOrgCode() + "");
        create.setCarNumber(carNumEditText.getText().toString());
        create.setCarMark(respPdaSendVehicleData.getCarMark());
        create.setGroupName(respPdaSendVehicleData.getGroupName());
        create.setDepartureTime(respPdaSendVehicleData.getExpectDepartTime());
        create.setArrivalTime(respPdaSendVehicleData.getExpectArriveTime());
        create.setUtf2(transType);
        pdaSendPresenter.createTaskV1(create, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // Results that are not a RespHead or have no data are ignored silently. A missing
                // task number is reported as a data error.
                if (result == null || !(result instanceof RespHead)) {
                    return;
                }
                RespHead respHead = (RespHead) result;
                if (respHead.getData() == null) {
                    return;
                }
                final RespPdaSendCreateData data = ((RespPdaSendCreateData) respHead.getData());
                if (TextUtils.isEmpty(data.getTaskNo())) {
                    UIUtil.showToast(R.string.data_error);
                    return;
                }
                // If the task's employee code matches the logged-in employee, the task is already
                // this operator's. The dialog offers the task list instead of opening a new scan.
                if (BMSApplication.sBMSApplication.getDaoInfo().getEmpCode().equalsIgnoreCase(data.getEmpCode())) {
                    showConfirmCancelDialog(R.string.car_mark_aready_ok_task_list, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            TActivityUtils.jumpToActivity(SendLibraryActivity.this, SendTaskListActivity.class);
                        }
                    });
                    return;
                }
                // Opens the scan screen with the task number, the entry's own plate and mark, and
                // the next site code. It then clears the selection and the list after 100 ms, so
                // the next task needs a new lookup.
                ICallBackListener callBackListener = new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_task_id", data.getTaskNo());
                        bundle.putString("key_carNumber", respPdaSendVehicleData.getCarNumber());
                        bundle.putString("key_vehicleNumber", respPdaSendVehicleData.getCarMark());
                        bundle.putString("key_next_station_code_string", qOrg.getOrgCode());

                        TActivityUtils.jumpToActivityForResult(SendLibraryActivity.this, SendLibraryScanActivity.class, bundle, new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                            }
                        });
                        if (vehicleNumTextView != null) {
                            vehicleNumTextView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    vehicleNumTextView.setText("");
                                    vehicleNumTextView.setTag(null);
                                    if (respPdaSendVehicleDatas != null) {
                                        respPdaSendVehicleDatas.clear();
                                    }
                                    respPdaSendVehicleDatas = null;
                                    SendLibraryActivity.this.respPdaSendVehicleData = null;
                                }
                            }, 100);
                        }
                    }
                };
                // When the server names another employee, the operator must confirm a message
                // containing that name before scanning. Otherwise the scan opens straight away.
                if (!TextUtils.isEmpty(StringUtil.getValueEmpty(data.getEmpName()))) {
                    String message = String.format(getString(R.string.send_crt_task_fail_note_2), StringUtil.getValueEmpty(data.getEmpName()));
                    showConfirmDialog(Html.fromHtml(message), callBackListener);
                } else {
                    callBackListener.onCallBack();
                }
            }
        });
    }

    /**
     * 一键到站
     */
    private void oneKeyRecSend() {
        if (qOrg == null) {
            UIUtil.showToast(R.string.please_org_next_type);
            return;
        }
        if (TextUtils.isEmpty(carNumEditText.getText().toString())) {
            UIUtil.showToast(R.string.pl_input_car_num);
            return;
        }
        if (TextUtils.isEmpty(vehicleNumTextView.getText().toString()) || vehicleNumTextView.getTag() == null) {
            UIUtil.showToast(R.string.pl_input_vehicle_num);
            return;
        }
        Bundle bundle = new Bundle();
        // Sends the field rather than the tag checked above; startVehicleList always sets the two
        // together.
        bundle.putSerializable("key_pda_send_create_data", respPdaSendVehicleData);
        bundle.putString("key_next_station_name_string", qOrg.getOrgName());
        bundle.putString("key_next_station_code_string", qOrg.getOrgCode());
        TActivityUtils.jumpToActivityForResult(this, OneKeyRecSendScanActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
            }
        });
        // Like createTask, this clears the shown entry, its tag and the list 100 ms after
        // launching, so nothing is carried into the next run.
        if (vehicleNumTextView != null) {
            vehicleNumTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vehicleNumTextView.setText("");
                    vehicleNumTextView.setTag(null);
                    if (respPdaSendVehicleDatas != null) {
                        respPdaSendVehicleDatas.clear();
                    }
                    respPdaSendVehicleDatas = null;
                    respPdaSendVehicleData = null;
                }
            }, 100);
        }
    }

    /**
     * 识别车牌
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path of the first image is sent to recognition, with type 1. A
        // returned string replaces the plate text.
        if (result != null && result.getImages() != null && !result.getImages().isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("file_path_string", result.getImages().get(0).getCompressPath());
            bundle.putInt("RECOGNITION_TYPE", 1);
            TActivityUtils.jumpToActivityForResult(this, IntelligentRecognitionPhotoActivity.class, bundle, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK && data != null) {
                        String result = data.getStringExtra("result");
                        carNumEditText.setText(result);
                    }
                }
            });
        }
    }

    /**
     * 不显示快递员签名
     *
     * @return
     */
    @Override
    protected Boolean getEleSign() {
        // Turns off the courier signature for photos taken here.
        return false;
    }

    @Override
    protected String getWidth() {
        // Photo width and height limits, passed to the base class as strings.
        return "3000";
    }

    @Override
    protected String getHeight() {
        return "3000";
    }

    @Override
    protected String getPhotoSize() {
        // 2 * 1024 * 1024 = 2097152 bytes (2 MB), returned as the string "2097152".
        return 2 * 1024 * 1024 + "";
    }

    /**
     * 根据车牌请求运力
     *
     * @param carNumber
     * @param orgCode
     */
    private void getSendVehicle(final String carNumber, String orgCode) {
        // Both plate and org code are needed. With either one empty the method returns without a
        // request or any message.
        if (TextUtils.isEmpty(carNumber)) {
            return;
        }
        if (TextUtils.isEmpty(orgCode)) {
            return;
        }
        // The plate is uppercased for the request; for example "abc" becomes "ABC". The original
        // text is still what gets recorded below.
        pdaSendPresenter.getSendVehicle(carNumber.toUpperCase(), orgCode, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                if (result == null || !(result instanceof RespHead)) {
                    return;
                }
                RespHead respHead = (RespHead) result;
                try {
                    // The response data is cast straight to a list of capacity entries. Any
                    // exception during the cast is swallowed.
                    respPdaSendVehicleDatas = (List<RespPdaSendVehicleData>) respHead.getData();
                } catch (Exception e) {
                }
                // An empty result shows a dialog. A non-empty one opens the selection right away
                // and records the plate as recent.
                if (respPdaSendVehicleDatas == null || respPdaSendVehicleDatas.isEmpty()) {
                    //无数据
                    showConfirmDialog(R.string.no_vehicle_note);
                    return;
                }
                //选择运力
                startVehicleList();
                addRecordCarList(carNumber);
            }
        });
    }

    /**
     * 显示记录车牌
     */
    private void showRecordCar() {
        // The list is null when nothing is stored or the stored JSON can't be parsed. In that case
        // the data-empty toast is shown instead of the dialog.
        final List<String> carList = getRecordCarList();
        if (carList == null) {
            UIUtil.showToast(R.string.data_empty2);
            return;
        }
        OptionDialog optionDialog = new OptionDialog(carList);
        optionDialog.setIconVisible(false);
        optionDialog.showDialog(carNumEditText, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                if (result != null && result instanceof Integer) {
                    // The dialog returns the index of the chosen row. That plate fills the field
                    // with the cursor at the end and triggers a lookup.
                    String car = carList.get((int) result);
                    carNumEditText.setText(car);
                    carNumEditText.setSelection(car.length());
                    getSendVehicle(carNumEditText.getText().toString(), qOrg != null ? qOrg.getOrgCode() + "" : "");
                }
            }
        });
    }

    /**
     * 添加记录车辆
     *
     * @param carNumber
     */
    private void addRecordCarList(String carNumber) {
        // Plates are kept in insertion order. An existing plate, compared ignoring case, is not
        // added again and keeps its position.
        List<String> stringList = getRecordCarList();
        if (stringList == null) {
            stringList = new ArrayList<>();
        }
        for (String car : stringList) {
            if (car.equalsIgnoreCase(carNumber)) {
                return;
            }
        }
        stringList.add(carNumber);
        // The list is capped at three plates by dropping the oldest one; for example, [A, B, C]
        // plus D becomes [B, C, D].
        if (stringList.size() > 3) {
            stringList.remove(0);
        }
        String carCache = JsonUtils.getJSONString(stringList);
        setRecordCarString(carCache);
    }

    /**
     * 获取记录车辆
     *
     * @return
     */
    private List<String> getRecordCarList() {
        String carCache = getRecordCarString();
        if (TextUtils.isEmpty(carCache)) {
            return null;
        }
        Gson gson = new Gson();
        List<String> stringList = null;
        try {
            // Parses into a raw ArrayList; a JSON array of strings gives String elements. Any
            // parse error leaves the result null.
            stringList = gson.fromJson(carCache, ArrayList.class);
        } catch (Exception e) {

        }
        return stringList;
    }

    private String getRecordCarString() {
        // Returns an empty string when no plates have been saved, which getRecordCarList treats as
        // no list.
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_RECORD_CAR, "");
    }

    private void setRecordCarString(String value) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_RECORD_CAR, value);
    }

}
