/*
 * Validates a scanned waybill through a chain of asynchronous checks before passing its number to
 * the screen through UpdateUICallBack.addData. validateBill starts the chain, and each later step
 * runs inside the previous step's callback, so the order is fixed. The order is: validity check;
 * waybill lookup; rejection of voided or halted, unpaid and signed waybills; a pending
 * change-request check. After that, if the waybill is for the operator's own department, it runs
 * an arrival-scan check; otherwise it compares brands, asks the operator to confirm, runs the
 * arrival-scan check and moves the destination. Most failures end with a toast or dialog and no
 * addData. When scanType is not 1, the waybill is added right after the validity check.
 */
package com.uc56.ucexpress.presenter.pda.delivery;

import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.ApplyWaybillInfo;
import com.uc56.ucexpress.beans.base.okgo.BillValidBean;
import com.uc56.ucexpress.beans.base.okgo.DeptSourceBean;
import com.uc56.ucexpress.beans.base.okgo.ExistTraceBean;
import com.uc56.ucexpress.beans.base.okgo.UpdateWayBillBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.beans.waybill.modify.WaybillApply;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.BillValidLogical;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeliveryValidatePresenter {
    private CoreActivity context;

    /**
     * 1 selects the full check chain in validateBill; any other value adds the waybill once the
     * validity check passes.
     */
    private int scanType = 1;
    private WaybillService waybillApi;
    private UpdateUICallBack updateUICallBack;


    public boolean mobileSwitch = true;

    /**
     * Login info captured once in the constructor and used only by isSameNet; getDeptCodeSource
     * and updateWayBillDest read the login info again at call time.
     */
    LoginInfoBean daoInfoYh;

    public DeliveryValidatePresenter(CoreActivity context, int scanType, UpdateUICallBack updateUICallBack) {
        daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
        this.context = context;
        this.scanType = scanType;
        this.updateUICallBack = updateUICallBack;

        waybillApi = new WaybillService();
    }


    public void setSwitch(boolean aSwitch) {
        mobileSwitch = aSwitch;
    }

    /**
     * Entry point for one scan; scanCodes is reduced with WaybillUtils.getWaybillNo before each
     * server call, but the raw value is passed down the chain. Only this step reports failure
     * through scanStatus(false); later steps fail with a toast or dialog only.
     */
    public void validateBill(final String scanCodes) {
        BillValidLogical.getInstance().validWaybill(context, WaybillUtils.getWaybillNo(scanCodes), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // A null result means the validity call produced no bean, which counts as a failed
                // scan.
                if (result == null) {
                    if (updateUICallBack != null) {
                        updateUICallBack.scanStatus(false);
                    }
                    return;
                }

                BillValidBean bean = (BillValidBean) result;

                // "2000" is the only status that continues; any other status shows the server's
                // message and marks the scan failed.
                if (bean.getStatus().equals("2000")) {
                    if (scanType == 1) {
                        queryDeliveryBill(scanCodes);
                    } else {
                        if (updateUICallBack != null) {
                            updateUICallBack.addData(WaybillUtils.getWaybillNo(scanCodes));
                        }
                    }
                } else {
                    UIUtil.showToast(bean.getData().getMessage());
                    if (updateUICallBack != null) {
                        updateUICallBack.scanStatus(false);
                    }
                }

            }
        });
    }

    /**
     * Looks up the waybill and rejects it on the first blocking condition found, in the order
     * voided/halted, unpaid, signed; only a waybill passing all three reaches checkApplyStatus.
     */
    private void queryDeliveryBill(final String billNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNoArray", WaybillUtils.getWaybillNo(billNo));

        waybillApi.queryWybill(map, new RestfulHttpCallback<WayBillBeanRes>(context, true) {
            @Override
            public void onSucess(WayBillBeanRes waybillRes) {
                super.onSucess(waybillRes);

                // A missing data block, missing list or empty list all mean the waybill was not
                // found.
                if (waybillRes.getData() == null || waybillRes.getData().getWaybillExtendList() == null || waybillRes.getData().getWaybillExtendList().isEmpty()) {
                    UIUtil.showToast("未查询到运单" + billNo);
                    return;
                }

                // Only the first entry is examined, even when the query returns several.
                WayBillBean wayBillBean = waybillRes.getData().getWaybillExtendList().get(0);

                Integer waybillFlag = wayBillBean.getWaybillFlag();
                // A null flag passes; only the values 1 and 2 block, shown as voided or halted.
                if (waybillFlag != null && (waybillFlag == 1 || waybillFlag == 2)) {
                    context.showConfirmDialog("该运单已作废/中止，请查验");
                    return;
                }

                // "1" blocks dispatch, shown as freight not yet paid; any other value, including
                // null, passes.
                if ("1".equals(wayBillBean.vipOnlinePayStatus)) {
                    context.showConfirmDialog("该运单暂未支付运费，暂不能派送，请联系营销中心催缴");
                    return;
                }

                // Status 5 is shown as already signed and blocks dispatch.
                if (wayBillBean.getWaybillStatus() == 5) {
                    context.showConfirmDialog("该运单状态为已签收状态，不允许派送");
                    return;
                }

                checkApplyStatus(billNo, wayBillBean);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 查询运单当前是否在更改单申请中，
     */
    private void checkApplyStatus(final String wybillBarCode, final WayBillBean wayBillBean) {
        // Starts from the service's initMap defaults, unlike queryDeliveryBill, which builds a
        // plain map.
        HashMap<String, String> map = waybillApi.initMap();
        map.put("waybillno", WaybillUtils.getWaybillNo(wybillBarCode));
        waybillApi.queryApplyByNo(map, new RestfulHttpCallback<RespTListBase<WaybillApply>>() {

            @Override
            public void onSucess(RespTListBase<WaybillApply> waybillApplyRespTListBase) {
                super.onSucess(waybillApplyRespTListBase);
                List<WaybillApply> list = waybillApplyRespTListBase.getData();

                // An empty list means no change request exists, so the check falls through to the
                // routing step.
                if (!list.isEmpty()) {

                    Integer auditStatus = list.get(0).getAuditStatus();
                    // Audit statuses 1, 2 and 6 block dispatch until review; any other status of
                    // the first request lets the waybill through.
                    if (auditStatus == 1 || auditStatus == 2 || auditStatus == 6) {
                        context.showConfirmDialog("运单号:" + wybillBarCode + "发起了更改单申请，需审核后才能分派");
                        return;
                    }
                }

                // A waybill bound for the operator's department only needs the arrival-scan check;
                // any other destination goes through the brand check and destination update.
                if (isSameNet(wayBillBean)) {
                    isExistTrace(wybillBarCode);
                } else {
                    getDeptCodeSource(wayBillBean.getDestZoneCode(), wybillBarCode);
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }


    /**
     * 是否本网点
     */
    public boolean isSameNet(WayBillBean wayBillBean) {
        // A null bean counts as the same department, which sends it to the arrival-scan check.
        if (wayBillBean == null) return true;
        //到件网点
        if (!daoInfoYh.getDeptCode().equals(wayBillBean.getDestZoneCode())) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 是否已做到件扫描判断
     */
    private void isExistTrace(final String billNo) {
        BillValidLogical.getInstance().queryBeExistTrace(context, WaybillUtils.getWaybillNo(billNo), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // True only when the result is an ExistTraceBean whose isData() is false, meaning
                // no arrival scan. A null or other result is treated as scanned and goes to
                // addData.
                boolean existTrace = result instanceof ExistTraceBean && !((ExistTraceBean) result).isData();
                if (existTrace) {
                    UIUtil.showToast("该运单" + billNo + "未做到件扫描");
                } else {
                    if (updateUICallBack != null) {
                        updateUICallBack.addData(billNo);
                    }
                }
            }
        });
    }

    /**
     * 获取到达网点的品牌
     */
    private void getDeptCodeSource(String deptCode, final String billNo) {
        // deptCode is the waybill's destination zone. When its brand matches the operator's, the
        // operator may force delivery; after an arrival-scan check, the destination is moved to
        // the operator's department before the waybill is added.
        BillValidLogical.getInstance().queryDeptSource(context, deptCode, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // A null result ends the chain silently, without a toast.
                if (result == null) {
                    return;
                }
                DeptSourceBean bean = (DeptSourceBean) result;
                LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();

                // Compares the destination's bizSource with the operator's opBizSource; only an
                // exact match allows a forced delivery.
                if (bean.getData().getBizSource().equals(daoInfoYh.getOpBizSource())) {
                    OpenOrderDialog dialog = new OpenOrderDialog(context);
                    dialog.showConfirmationForceDelivery(new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object result2) {
                            // Only a Boolean true from the dialog continues; a false, null or
                            // non-Boolean result leaves the scan unhandled.
                            if (result2 != null && result2 instanceof Boolean) {
                                boolean flag = (boolean) result2;
                                if (flag) {
                                    //确定派件
                                    BillValidLogical.getInstance().queryBeExistTrace(context, WaybillUtils.getWaybillNo(billNo), new ICallBackResultListener() {
                                        @Override
                                        public void onCallBack(Object result) {
                                            // Same arrival-scan test as isExistTrace, but a pass
                                            // updates the destination instead of adding the
                                            // waybill directly.
                                            boolean existTrace = result instanceof ExistTraceBean && !((ExistTraceBean) result).isData();
                                            if (existTrace) {
                                                UIUtil.showToast("该运单" + billNo + "未做到件扫描");
                                            } else {
                                                //更新到件网点
                                                updateWayBillDest(billNo);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else {
                    UIUtil.showToast("当前网点与到达网点品牌不一致，禁止扫描");
                }
            }
        });
    }

    //更新派件网点
    private void updateWayBillDest(String billNo) {
        // Re-reads login info so the new destination uses the current department and brand.
        final LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();

        ApplyWaybillInfo applyWaybillInfo = new ApplyWaybillInfo();
        // Long.valueOf throws NumberFormatException if the extracted waybill number is not purely
        // numeric.
        applyWaybillInfo.setWaybillNo(Long.valueOf(WaybillUtils.getWaybillNo(billNo)));
        applyWaybillInfo.setDestZoneCode(daoInfoYh.getDeptCode());
        // opBizSource "1" maps to change type 2 and "6" to 3; any other source leaves the type
        // unset.
        if ("1".equals(daoInfoYh.getOpBizSource())) {
            applyWaybillInfo.setChangeDataSourceType(2);
        } else if ("6".equals(daoInfoYh.getOpBizSource())) {
            applyWaybillInfo.setChangeDataSourceType(3);
        }

        List<ApplyWaybillInfo> applyWaybillInfos = new ArrayList<>();
        applyWaybillInfos.add(applyWaybillInfo);

        BillValidLogical.getInstance().updateWaybillDestZoneCode(context, applyWaybillInfos, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                if (result == null) return;
                UpdateWayBillBean bean = (UpdateWayBillBean) result;
                // A null or empty data list means no per-waybill errors, so the update counts as a
                // success; otherwise only the first error message is shown.
                if (bean.getData() == null || bean.getData().isEmpty()) {
                    if (updateUICallBack != null) {
                        updateUICallBack.addData(billNo);
                    }
                } else {
                    UIUtil.showToast(bean.getData().get(0).getErrorMsg());
                }
            }
        });
    }


    /**
     * Implemented by the screen. addData receives the waybill number that passed every check, and
     * scanStatus(false) reports a failed validity check.
     */
    public interface UpdateUICallBack {
        void addData(String waybillNos);

        void scanStatus(boolean success);
    }
}
