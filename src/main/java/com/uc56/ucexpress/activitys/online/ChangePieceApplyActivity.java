/*
 * Screen where a courier files a peer-transfer ("转件") application for one waybill and can then
 * print the resulting labels. Two intent extras feed it: baseNetInfoBean supplies the list of peer
 * companies with their branches and templates, plus the sender's auth info; trunBean supplies the
 * bill. initView fills the form from them through generateData. The company picker and address
 * picker write into the shared fields companyItem, selectedDeptCode and the rec* codes and names.
 * submitData reads those fields into a ReqPeerInfo for ChangePiecePresenter.applyPeer. On success
 * it can query the transfer records, build a print list and let the user pick a print template
 * that is remembered per company name.
 */
package com.uc56.ucexpress.activitys.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.online.beans.AddressItem;
import com.uc56.ucexpress.activitys.online.beans.CompanyItem;
import com.uc56.ucexpress.activitys.online.beans.CompanyWrap;
import com.uc56.ucexpress.activitys.online.beans.DeptItem;
import com.uc56.ucexpress.activitys.online.beans.TemplateItem;
import com.uc56.ucexpress.beans.req.ReqPeerInfo;
import com.uc56.ucexpress.beans.resp.online.ApplyTrunBean;
import com.uc56.ucexpress.beans.resp.online.BaseNetInfoBean;
import com.uc56.ucexpress.beans.resp.online.BaseOrgVo;
import com.uc56.ucexpress.beans.resp.online.CheckPeerTrunBean;
import com.uc56.ucexpress.beans.resp.online.NewBillVo;
import com.uc56.ucexpress.beans.resp.online.PeerTrunRecordBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.CommonsDialog;
import com.uc56.ucexpress.dialog.FilterPrintPopWindow;
import com.uc56.ucexpress.dialog.PhoneModifyDialog;
import com.uc56.ucexpress.dialog.common.TopListDialog;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.online.ChangePiecePresenter;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * des:转件申请
 */
public class ChangePieceApplyActivity extends CoreActivity {

    /**
     * Shows the waybill code; generateData locks it once a code is present.
     */
    @BindView(R.id.tv_bill)
    TextView billTv;

    /**
     * Label of the chosen company, with the branch name appended when a branch is known;
     * submitData treats an empty label as no company chosen.
     */
    @BindView(R.id.tv_company)
    TextView companyTv;

    /**
     * Receiver phone; filled from phone and read again as rePhone at submit time.
     */
    @BindView(R.id.ed_iphone)
    FilterFaceEditText iphoneEd;
    
    @BindView(R.id.ed_person)
    FilterFaceEditText personEd;

    /**
     * Receiver province-city-county text; read only for emptiness checks, while the codes sent
     * come from the rec* fields.
     */
    @BindView(R.id.tv_send_place)
    TextView placeTv;

    @BindView(R.id.ed_address)
    FilterFaceEditText addressEd;

    // 货物的总件数
    @BindView(R.id.ed_num)
    FilterFaceEditText numEd;

    // 货物的总重量
    @BindView(R.id.ed_weight)
    FilterFaceEditText weightEd;
    
    @BindView(R.id.ed_name)
    FilterFaceEditText nameEd;
    
    /**
     * Free-text actual fee, sent to the request as typed without numeric parsing.
     */
    @BindView(R.id.ed_bill_cost)
    FilterFaceEditText billCostTv;
    
    /**
     * Remark field, limited to 50 characters in initView.
     */
    @BindView(R.id.ed_mark)
    FilterFaceEditText markEd;
    
    @BindView(R.id.submit)
    Button submit;

    /**
     * Intent extra carrying org data: the peer company list under getWaybillApplySubscriptionCols
     * and the sender authInfo that checkInfos requires.
     */
    private BaseNetInfoBean baseNetInfoBean;

    /**
     * Created only when both intent extras are present, so it stays null on a screen opened
     * without them.
     */
    private ChangePiecePresenter piecePresenter;

    /**
     * Company currently chosen; set automatically when exactly one company exists, otherwise by
     * the picker result.
     */
    private CompanyItem companyItem;

    /**
     * Branch code returned by the picker; submitData uses it to choose which branch's address goes
     * into the request.
     */
    private String selectedDeptCode;

    /**
     * Built by generateCompany from baseNetInfoBean; stays null when the org data has no company
     * list.
     */
    private List<CompanyItem> companyItems;

    /**
     * Receiver phone, taken from the mobile number or, when that is empty, the telephone; replaced
     * through PhoneModifyDialog when it contains '*'.
     */
    private String phone;

    /**
     * Intent extra whose getData() is the NewBillVo bill that fills the form and the request.
     */
    private CheckPeerTrunBean trunBean;

    // 省 id
    private String recProvinceCode = "";

    // 市 id
    private String recCityCode = "";

    // 区县 id
    private String recCountyCode = "";

    // 省 地址名称
    private String recProvinceName = "";

    // 市 地址名称
    private String recCityName = "";

    // 区县 地址名称
    private String recCountyName = "";

    // 省
    public DistrictBean areaRecProvince;
    // 市
    public DistrictBean areaRecCity;
    // 区县
    public DistrictBean areaRecCounty;

    /**
     * Created anew on each showPrintPopWindow call and null until then; showDialog writes the
     * chosen template into it.
     */
    private FilterPrintPopWindow mFilterPrintPopWindow;

    /**
     * Reused list of bills to print, cleared at the start of every showPrintPopWindow.
     */
    private ArrayList<UceBillInfo> mQueryList = new ArrayList<UceBillInfo>();

    /**
     * Peer name of the last record seen in showPrintPopWindow; showDialog matches it against
     * company names.
     */
    String peerName = "";

    /**
     * Company whose cpName equals peerName, reset and looked up again on each showDialog call.
     */
    CompanyWrap peerCompany = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_piece_apply);
        // Views must be bound before initView, because generateData writes into them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle("转件申请");
        // If either extra is missing, no presenter is created and the form stays empty.
        baseNetInfoBean = (BaseNetInfoBean) getIntent().getSerializableExtra("baseNetInfoBean");
        trunBean = (CheckPeerTrunBean) getIntent().getSerializableExtra("trunBean");
        if (baseNetInfoBean != null && trunBean != null) {
            piecePresenter = new ChangePiecePresenter(this);
            markEd.setLengthFilter(50);
            // Fills the form and runs checkInfos once, so missing sender info is reported on
            // arrival rather than only at submit.
            generateData();
        }
    }

    @OnClick({R.id.tv_company, R.id.tv_send_place, R.id.submit})
    public void onViewClicked(View v) {
        // One handler for the three clickable views, dispatched by view id.
        if (v.getId() == R.id.submit) {
            submitData();
        } else if (v.getId() == R.id.tv_company) {
            // Without a company list there is nothing to pick, so a toast is shown and no picker
            // opens.
            if (baseNetInfoBean.getData().getBaseOrgVo().getData() == null || baseNetInfoBean.getData().getBaseOrgVo().getData().getWaybillApplySubscriptionCols() == null) {
                UIUtil.showToast("暂无转件公司信息");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("baseNetInfoBean", baseNetInfoBean);
            TActivityUtils.jumpToActivityForResult(this, SelectDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // An empty dept_code means the picker returned a whole company as
                        // pick_item; otherwise the company is found by branch code through
                        // generateDept.
                        String deptCode = data.getStringExtra("dept_code");
                        selectedDeptCode = deptCode;
                        if (StringUtil.isNullEmpty(deptCode)) {
                            companyItem = (CompanyItem) data.getSerializableExtra("pick_item");
                        } else {
                            generateDept(deptCode);
                        }
                        // companyItem may still hold an earlier choice when generateDept finds no
                        // match, since it is only overwritten on a match.
                        if (companyItem == null) {
                            return;
                        }
                        companyTv.setText(companyItem.getCpName());
                        if (companyItem.getSubItems() == null) {
                            return;
                        }
                        // With several branches, the label gets the name of the branch whose code
                        // equals deptCode; with no match the label keeps the bare company name.
                        if (companyItem.getSubItems().size() != 1) {
                            List<DeptItem> deptItems = companyItem.getSubItems();
                            for (int i = 0; i < deptItems.size(); i++) {
                                DeptItem deptItem = deptItems.get(i);
                                if (deptCode.equals(deptItem.getBranchCode())) {
                                    companyTv.setText(companyItem.getCpName() + StringUtil.getDeptName(deptItem));
                                    return;
                                }
                            }
                            return;
                        }
                        // A company with exactly one branch always shows that branch's name after
                        // the company name.
                        DeptItem deptItem = companyItem.getSubItem(0);
                        companyTv.setText(companyItem.getCpName() + StringUtil.getDeptName(deptItem));
                    }
                }
            });
        } else if (v.getId() == R.id.tv_send_place) {
            findRecAddress();
        }
    }

    /**
     * 根据运单信息填充页面
     */
    private void generateData() {
        // Nothing is filled when the check result carries no bill.
        final NewBillVo billVo = trunBean.getData();
        if (billVo == null) {
            return;
        }
        // An existing bill code is displayed and the field disabled so it cannot be edited.
        if (!TextUtils.isEmpty(billVo.getBillCode())) {
            billTv.setText(billVo.getBillCode());
            billTv.setEnabled(false);
        }
        generateCompany();
        // Auto-selection happens only for exactly one company; with two or more the label stays
        // empty until the user picks.
        if (companyItems != null && companyItems.size() == 1) {
            companyItem = companyItems.get(0);
        }
        if (companyItem != null) {
            companyTv.setText(companyItem.getCpName());
        }
        if (companyItem != null && companyItem.getSubItems() != null && companyItem.getSubItems().size() == 1) {
            DeptItem deptItem = companyItem.getSubItem(0);
            companyTv.setText(companyItem.getCpName() + StringUtil.getDeptName(deptItem));
        }
        // Prefers the receiver mobile and falls back to the telephone when the mobile is null or
        // empty.
        if(StringUtil.isNullEmpty(billVo.getRecMobile())){
            phone = billVo.getRecTelephone();
        }else{
            phone = billVo.getRecMobile();
        }
        iphoneEd.setText(phone);
        personEd.setText(billVo.getRecUserName());
        // Joins the three names with dashes, e.g. province A, city B, county C give "A-B-C".
        placeTv.setText(billVo.getRecProvinceName() + "-" + billVo.getRecCityName() + "-" + billVo.getRecCountyName());
        addressEd.setText(billVo.getRecAddress());
        // Weight, quantity and goods name are copied as text and disabled, so the request always
        // sends the bill's own values for them.
        weightEd.setText(billVo.getWeight() + "");
        numEd.setText(billVo.getQty() + "");
        weightEd.setEnabled(false);
        numEd.setEnabled(false);
        // Codes and names are kept in fields so the address picker can start from them and
        // submitData can send them even if the user never reopens the picker.
        recProvinceCode = billVo.getRecProvinceCode();
        recProvinceName = billVo.getRecProvinceName();
        recCityCode = billVo.getRecCityCode();
        recCityName = billVo.getRecCityName();
        recCountyCode = billVo.getRecCountyCode();
        recCountyName = billVo.getRecCountyName();
        //货物名称
        nameEd.setText(billVo.getGoodsName());
        nameEd.setEnabled(false);
        checkInfos();
    }

    private void generateCompany() {
        // Leaves companyItems untouched (null on first call) when any level of the org data is
        // missing.
        if (baseNetInfoBean.getData().getBaseOrgVo() == null || baseNetInfoBean.getData().getBaseOrgVo().getData() == null || baseNetInfoBean.getData().getBaseOrgVo().getData().getWaybillApplySubscriptionCols() == null) {
            return;
        }
        List<CompanyWrap> companyWraps = baseNetInfoBean.getData().getBaseOrgVo().getData().getWaybillApplySubscriptionCols();
        companyItems = new ArrayList<>();
        // Each CompanyWrap becomes an expanded CompanyItem carrying its codes, name, type and,
        // when non-null, its branch list as sub items.
        for (CompanyWrap companyWrap : companyWraps) {
            CompanyItem companyItem = new CompanyItem();
            companyItem.setExpanded(true);
            companyItem.setCpCode(companyWrap.getCpCode());
            companyItem.setCpName(companyWrap.getCpName());
            companyItem.setCpType(companyWrap.getCpType());
            companyItem.setPartnerCode(companyWrap.getPartnerCode());
            List<DeptItem> deptItems = companyWrap.getBranchAccountCols();
            if (deptItems != null) {
                companyItem.setSubItems(deptItems);
            }
            companyItems.add(companyItem);
        }
    }

    /**
     * Scans every company's branches for deptCode; break leaves only the inner loop, so if several
     * companies hold that code the last one scanned wins, and without a match companyItem is
     * unchanged.
     */
    private void generateDept(String deptCode) {
        for (CompanyItem companyItem : companyItems) {
            for (DeptItem deptItem : companyItem.getSubItems()) {
                if (deptCode.equals(deptItem.getBranchCode())) {
                    this.companyItem = companyItem;
                    break;
                }
            }
        }
    }

    /**
     * 检查信息完整性
     *
     * @return 信息不完整 true，信息完整 false
     */
    private boolean checkInfos() {

        // Missing authInfo counts as incomplete: the tips dialog is shown and true is returned.
        if (baseNetInfoBean.getData().getBaseOrgVo() == null || baseNetInfoBean.getData().getBaseOrgVo().getData() == null || baseNetInfoBean.getData().getBaseOrgVo().getData().getAuthInfo() == null) {
            showConfirmDialog(R.string.online_change_apply_tips);
            return true;
        }
        boolean flag = false;
        // flag is set only when the sender has neither a mobile nor a phone number.
        if (TextUtils.isEmpty(baseNetInfoBean.getData().getBaseOrgVo().getData().getAuthInfo().getUserMobile()) && TextUtils.isEmpty(baseNetInfoBean.getData().getBaseOrgVo().getData().getAuthInfo().getUserPhone())) {
            flag = true;
        }
        String sendPlace = placeTv.getText().toString();
        String address = addressEd.getText().toString();
        // Sender name, sender contact, receiver place text and detail address must all be present;
        // any gap shows the same tips dialog.
        if (TextUtils.isEmpty(baseNetInfoBean.getData().getBaseOrgVo().getData().getAuthInfo().getUserName()) || flag || TextUtils.isEmpty(sendPlace) || TextUtils.isEmpty(address)) {
            showConfirmDialog(R.string.online_change_apply_tips);
            return true;
        }
        // A phone containing '*' is treated as masked, and a dialog asks for the full number after
        // 100 ms; the callback replaces both phone and the field.
        if (phone != null && phone.contains("*")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new PhoneModifyDialog(ChangePieceApplyActivity.this).showModifyPopWindow(new PhoneModifyDialog.ModifyDialogCallBack() {
                        @Override
                        public void callBack(String tel) {
                            phone = tel;
                            iphoneEd.setText(phone);
                        }
                    }, phone);
                }
            }, 100L);
        }
        // Returns false (complete) even while the phone dialog is pending, so the masked number
        // can still reach the phone-format check in submitData.
        return false;
    }

    /**
     * 选择收件地址
     */
    private void findRecAddress() {

        // Passes the current receiver codes to AddressSelectActivity under the same keys it reads
        // results back from.
        Bundle bundle = new Bundle();
        bundle.putString("ProviceKey", recProvinceCode);
        bundle.putString("CityKey", recCityCode);
        bundle.putString("CountyKey", recCountyCode);

        TActivityUtils.jumpToActivityForResult(this, AddressSelectActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // 如果返回码是需要的地址返回码,把选择的地址数据保存及显示
                if (resultCode == Activity.RESULT_OK) {
                    // Province and city are read as DistrictBean parcelables from the result;
                    // county may be absent.
                    areaRecProvince = data.getParcelableExtra("ProviceKey");
                    areaRecCity = data.getParcelableExtra("CityKey");
                    if (data.getParcelableExtra("CountyKey") != null) {
                        areaRecCounty = data.getParcelableExtra("CountyKey");
                    } else {
                        areaRecCounty = null;
                    }
                    recProvinceCode = areaRecProvince.getCode();
                    recProvinceName = areaRecProvince.getName();
                    recCityCode = areaRecCity.getCode();
                    recCityName = areaRecCity.getName();
                    // With a county the label has three parts; without one recCountyCode is
                    // cleared and the label shows only province and city.
                    if (areaRecCounty != null) {
                        recCountyCode = areaRecCounty.getCode() + "";
                        recCountyName = areaRecCounty.getName();
                        placeTv.setText(areaRecProvince.getName() + "-" + areaRecCity.getName() + "-" + areaRecCounty.getName());
                    } else {
                        recCountyCode = "";
                        placeTv.setText(areaRecProvince.getName() + "-" + areaRecCity.getName());
                    }
                }
            }
        });
    }

    /**
     * 提交
     */
    private void submitData() {
        // Validations run in order and the first failure shows a dialog and stops the submit.
        if (TextUtils.isEmpty(billTv.getText().toString())) {
            showConfirmDialog("运单号不能为空");
            return;
        }
        String rePhone = iphoneEd.getText().toString();
        if (TextUtils.isEmpty(rePhone)) {
            showConfirmDialog("收件电话不能为空");
            return;
        }
        if (!JudgeUtil.isSendPhones(rePhone, false)) {
            showConfirmDialog(R.string.idcard_sender_phone_format);
            return;
        }
        String rePerson = personEd.getText().toString();
        if (TextUtils.isEmpty(rePerson)) {
            showConfirmDialog("收件人不能为空");
            return;
        }
        if (TextUtils.isEmpty(placeTv.getText().toString())) {
            showConfirmDialog("省市区不能为空");
            return;
        }
        String address = addressEd.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showConfirmDialog("详细地址不能为空");
            return;
        }
        // An empty company label means no company was chosen in the picker or by auto-selection.
        if (TextUtils.isEmpty(companyTv.getText().toString())) {
            showConfirmDialog(R.string.online_change_apply_tips);
            return;
        }
        final NewBillVo billVo = trunBean.getData();
        final BaseOrgVo baseOrgVo = baseNetInfoBean.getData().getBaseOrgVo();
        if (billVo == null || baseOrgVo == null) {
            return;
        }
        // Re-runs the completeness check at submit time, which can also reopen the masked-phone
        // dialog.
        if (checkInfos()) {
            return;
        }
        // Builds and sends the request; it runs at once when the bill has no extra charges, or
        // from CommonsDialog after the user confirms.
        ICallBackListener callBackListener = new ICallBackListener() {
            @Override
            public void onCallBack() {
                // Bill code, quantity and weight come straight from the bill, not from the
                // disabled form fields.
                final ReqPeerInfo info = new ReqPeerInfo();
                info.setBillCode(billVo.getBillCode());
                info.setQty(billVo.getQty());
                info.setWeight(billVo.getWeight());

                // Sender phone prefers the auth mobile and falls back to the auth phone.
                if (baseNetInfoBean.getData().getBaseOrgVo()!= null  && baseNetInfoBean.getData().getBaseOrgVo().getData().getAuthInfo()!= null) {
                    if(!TextUtils.isEmpty(baseNetInfoBean.getData().getBaseOrgVo().getData().getAuthInfo().getUserMobile())){
                        info.setSendTelephone(baseNetInfoBean.getData().getBaseOrgVo().getData().getAuthInfo().getUserMobile());
                    }else {
                        info.setSendTelephone(baseNetInfoBean.getData().getBaseOrgVo().getData().getAuthInfo().getUserPhone());
                    }
                }
                info.setSendUserName(baseNetInfoBean.getData().getBaseOrgVo().getData().getAuthInfo().getUserName());
                info.setSendProvinceCode(billVo.getSendProvinceCode());
                info.setSendCityCode(billVo.getSendCityCode());
                info.setSendCountyCode(billVo.getSendCountyCode());
                info.setRecUserName(rePerson);
                info.setRecTelephone(rePhone);
                info.setRecProvinceCode(recProvinceCode);
                info.setRecProvinceName(recProvinceName);
                info.setRecCityCode(recCityCode);
                info.setRecCityName(recCityName);
                info.setRecCountyCode(recCountyCode);
                info.setRecCountyName(recCountyName);
                info.setRecAddress(address);
                info.setToPayment(billVo.getToPayment());
                info.setInsuranceValue(billVo.getInsuranceValue());
                info.setBackBillFlag(billVo.isBackBillFlag());
                info.setGoodsName(billVo.getGoodsName());
                info.setGoodsPayment(billVo.getGoodsPayment());
                info.setChildBillCode(billVo.getChildBillCode());
                // Null receiving-org code and name are sent as empty strings.
                if (trunBean.getData().getRecOrgCode() == null) {
                    info.setRecOrgCode("");
                } else {
                    info.setRecOrgCode(trunBean.getData().getRecOrgCode());
                }
                if (trunBean.getData().getRecOrgName() == null) {
                    info.setRecOrgName("");
                } else {
                    info.setRecOrgName(trunBean.getData().getRecOrgName());
                }
                info.setRecRegionalType(trunBean.getData().getRecRegionalType());
                info.setActualFeeMoney(billCostTv.getText().toString());
                info.setPeerRemark(markEd.getText().toString());

                // Peer, peer name and carrier codes come from companyItem; when none is chosen
                // these and the branch fields stay unset.
                if (companyItem != null) {
                    info.setPeerCode(companyItem.getPartnerCode());
                    info.setPeerName(companyItem.getCpName());
                    info.setCnPeerCode(companyItem.getCpCode());

                    // Branch and sender address come from the branch picked for companyTv, or the
                    // first branch when none matches, and its first shipping address. When either
                    // list is empty these fields stay unset.
                    if (companyItem != null && companyItem.getSubItems() != null && !companyItem.getSubItems().isEmpty()) {
                        DeptItem deptItem = companyItem.getSubItems().get(0);
                        for (DeptItem item : companyItem.getSubItems()) {
                            if (item != null && selectedDeptCode != null && selectedDeptCode.equals(item.getBranchCode())) {
                                deptItem = item;
                                break;
                            }
                        }
                        // Serialize code, branch name and sender address are filled only when the
                        // branch has at least one shipping address, and the first address is used.
                        if (deptItem != null && deptItem.getShippAddressCols() != null && !deptItem.getShippAddressCols().isEmpty()) {
                            info.setSerializeCode(StringUtil.getText(deptItem.getSerializeCode()));
                            info.setPeerOrgName(StringUtil.getText(deptItem.getBranchName()));
                            AddressItem addressItem = deptItem.getShippAddressCols().get(0);
                            info.setSendProvinceName(StringUtil.getText(addressItem.getProvince()));
                            info.setSendCityName(StringUtil.getText(addressItem.getCity()));
                            info.setSendCountyName(StringUtil.getText(addressItem.getDistrict()));
                            info.setSendAddress(StringUtil.getText(addressItem.getDetail()));
                        }
                    }
                }
                // The presenter delivers an ApplyTrunBean or null; a null result is ignored
                // without a message.
                piecePresenter.applyPeer(info, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        if (object == null) {
                            return;
                        }
                        ApplyTrunBean applyTrunBean = (ApplyTrunBean) object;
                        if (applyTrunBean.getData() != null) {
                            String msg = "";
                            // A non-empty error list means failure: the first entry's reason is
                            // shown, or "提交失败" when that reason is empty.
                            if (applyTrunBean.getData().getData().getError() != null && !applyTrunBean.getData().getData().getError().isEmpty()) {
                                if (!TextUtils.isEmpty(applyTrunBean.getData().getData().getError().get(0).getFailReason())) {
                                    msg = applyTrunBean.getData().getData().getError().get(0).getFailReason();
                                    UIUtil.showToast(msg);
                                } else {
                                    UIUtil.showToast("提交失败");
                                }
                            } else {
                                // 提交成功,询问是否要打印面单
                                showConfirmCancelDialog("提交成功，是否打印面单？", new ICallBackResultListener() {
                                    @Override
                                    public void onCallBack(Object object) {
                                        if (object == null) {
                                            return;
                                        }
                                        // Confirm queries the transfer record for printing and
                                        // keeps the screen open; cancel closes it.
                                        boolean result = (boolean) object;
                                        if (result) {
                                            // 确定,查询转件记录后打印
                                            queryPeerTrunRecord(info.getBillCode());
                                        } else {
                                            finish();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        };
        // isNullZero tests each amount; e.g. toPayment 0, goodsPayment 0, insuranceValue 0 and no
        // back bill lead to a direct submit.
        boolean bool = NumberUtils.isNullZero(billVo.getToPayment()), //  无到付
                tool = NumberUtils.isNullZero(billVo.getGoodsPayment()), //  无代收货款
                inf = NumberUtils.isNullZero(billVo.getInsuranceValue());// 无保价
        if (!billVo.isBackBillFlag() && tool && bool && inf) {
            //无回单、到付、代收货款和保价时直接提交
            callBackListener.onCallBack();
        } else {
            CommonsDialog commonsDialog = new CommonsDialog(this);
            // Any non-zero amount or a back bill opens a confirm dialog, and the flags passed tell
            // it which of the four items apply.
            commonsDialog.showTipsDialog(callBackListener, "提示", billVo.isBackBillFlag(), !bool, !tool, !inf);
        }
    }

    private void queryPeerTrunRecord(String code) {
        // Loads the transfer records for the bill just submitted; the print list comes from them.
        piecePresenter.queryPeerTrunRecord(code, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // A null result and an empty record list show the same toast and open no print
                // window.
                if (object == null) {
                    UIUtil.showToast("无转件信息,请核实");
                    return;
                }
                PeerTrunRecordBean peerTrunRecordBean = (PeerTrunRecordBean) object;
                if (peerTrunRecordBean.getData().getRntData().getData() == null || peerTrunRecordBean.getData().getRntData().getData().isEmpty()) {
                    UIUtil.showToast("无转件信息,请核实");
                    return;
                }
                showPrintPopWindow(peerTrunRecordBean.getData().getRntData().getData());
            }
        });
    }

    /**
     * Returns the print popup, which is null until showPrintPopWindow has run.
     */
    public FilterPrintPopWindow getFilterPrintPopWindow() {
        return mFilterPrintPopWindow;
    }

    private void showPrintPopWindow(List<PeerTrunRecordBean.RecordItem> recordItems) {

        // Each record adds one main-bill entry (child flag false) followed by one entry per
        // relation code (child flag true).
        mQueryList.clear();
        int position = 0;
        // position rises once per record and once per relation, so it ends equal to mQueryList's
        // size; e.g. two records with three and zero relations give 5.
        for (int i = 0; i < recordItems.size(); i++, position++) {
            PeerTrunRecordBean.RecordItem item = recordItems.get(i);
            // Overwritten on every record, so the last record's peer name is the one showDialog
            // uses.
            peerName = item.getPeerName();
            UceBillInfo itemInfo = new UceBillInfo();
            itemInfo.setBillCode(item.getBillCode());
            itemInfo.setProduceType(15);
            itemInfo.setSource("10");
            itemInfo.setChildCodeFlag(false);
            mQueryList.add(itemInfo);
            if (item.getListPeerTurnRelation() == null || item.getListPeerTurnRelation().isEmpty()){
                continue;
            }
            for (int j = 0; j < item.getListPeerTurnRelation().size(); j++, position++) {
                itemInfo = new UceBillInfo();
                itemInfo.setBillCode(item.getListPeerTurnRelation().get(j).getRelationCode());
                itemInfo.setProduceType(15);
                itemInfo.setSource("10");
                itemInfo.setChildCodeFlag(true);
                mQueryList.add(itemInfo);
            }
        }
        // With no records nothing is shown and the previous popup, if any, is kept.
        if (mQueryList.size() == 0) {
            return;
        }
        mFilterPrintPopWindow = new FilterPrintPopWindow(this, mQueryList);
        // Clicking the template entry in the popup opens the template list through
        // showDialog(true, ...).
        mFilterPrintPopWindow.showSelectPrintFilterPopWindow2(findViewById(R.id.view_line), position, null, new FilterPrintPopWindow.TemplateClick() {
            @Override
            public void itemClick() {
                showDialog(true, peerName);
            }
        });
        // Called with false right after building the popup, to apply the template saved for this
        // company, if any.
        showDialog(false, peerName);
    }

    /**
     * With isShow false it only applies the saved template; with true it also opens a list to
     * choose a new one.
     */
    private void showDialog(boolean isShow, String peerName) {
        TemplateItem templateItem = null;
        peerCompany = null;
        final List<String> titles = new ArrayList<>();
        BaseOrgVo.BaseOrg baseOrg = baseNetInfoBean.getData().getBaseOrgVo().getData();
        // Returns quietly when the org data or company list is missing, leaving the popup without
        // a template.
        if (baseOrg == null) {
            return;
        }
        List<CompanyWrap> companyWraps = baseOrg.getWaybillApplySubscriptionCols();
        if (companyWraps == null || companyWraps.size() == 0) {
            return;
        }
        // The company is matched by exact name equality with the record's peer name; with no match
        // nothing is applied.
        for (CompanyWrap companyWrap : companyWraps) {
            if (companyWrap.getCpName().equals(peerName)) {
                peerCompany = companyWrap;
                break;
            }
        }
        if (peerCompany == null) {
            return;
        }
        final List<TemplateItem> templateVos = peerCompany.getTemplateVos();
        // Saved templates are stored in app preferences as Gson JSON, keyed by the company name.
        String fileJson = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(peerCompany.getCpName(), "");
        if (!StringUtil.isNullEmpty(fileJson)) {
            templateItem = GsonHelper.jsonToClazz(fileJson, TemplateItem.class);
        }

        // Titles follow templateVos order, which lets a list position map straight back to a
        // template.
        for (TemplateItem model : templateVos) {
            titles.add(model.getStandardTemplateName());
            if (templateItem != null) {
                // The saved template is matched by URL, and its current name and URL are applied
                // to the popup.
                if (!isShow && templateItem.getStandardTemplateUrl().equals(model.getStandardTemplateUrl())) {
                    mFilterPrintPopWindow.setTemplateItem(model.getStandardTemplateName(), model.getStandardTemplateUrl());
                }
            }
        }
        if (isShow) {
            TopListDialog dialog = new TopListDialog(this, titles);
            dialog.showModifyPopWindow(titleBar.getLineView(), new TopListDialog.TopDialogCallBack() {
                @Override
                public void callBack(int pos) {
                    // The chosen template is saved under the company name, so the next print for
                    // this company preselects it, and is applied to the popup.
                    TemplateItem templateItem = templateVos.get(pos);
                    BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(peerCompany.getCpName(), GsonHelper.objectToString(templateItem));
                    mFilterPrintPopWindow.setTemplateItem(templateItem.getStandardTemplateName(), templateItem.getStandardTemplateUrl());
                }
            });
        }
    }


}
