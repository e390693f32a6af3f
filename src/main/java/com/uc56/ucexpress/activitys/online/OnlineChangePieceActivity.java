/*
 * A screen where the user enters a waybill code, by typing or scanning, and ChangePiecePresenter
 * checks it. On success the screen opens ChangePieceApplyActivity with the fetched base info. If
 * the server reports that the piece is already transferred, it offers to print the label instead.
 * A typed code is submitted when a layout callback sees the soft keyboard close, and a scanned
 * code arrives through setBarcode. Both paths store the code in searchBillCode, which later steps
 * read again. For printing, searchData fetches one transfer record, showPrintPopWindow turns it
 * and its related codes into bill entries for a FilterPrintPopWindow, and showDialog applies or
 * offers a print template saved per company.
 */
package com.uc56.ucexpress.activitys.online;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.https.UceError;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.PrintScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.online.beans.CompanyWrap;
import com.uc56.ucexpress.activitys.online.beans.TemplateItem;
import com.uc56.ucexpress.beans.other.PeerTrunRecordPageManger;
import com.uc56.ucexpress.beans.resp.online.BaseNetInfoBean;
import com.uc56.ucexpress.beans.resp.online.BaseOrgVo;
import com.uc56.ucexpress.beans.resp.online.CheckPeerTrunBean;
import com.uc56.ucexpress.beans.resp.online.PeerTrunRecordBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.FilterPrintPopWindow;
import com.uc56.ucexpress.dialog.common.TopListDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ICallBackResultListenerV2;
import com.uc56.ucexpress.presenter.online.ChangePiecePresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 在线转件
 */
public class OnlineChangePieceActivity extends CoreActivity {

    /**
     * Filled by the view binding in onCreate. The text is cleared after each submission so the
     * layout listener does not send the same code twice.
     */
    protected NumberLetterEditText waybillCode;
    /**
     * Replaced by a new instance on each searchData call, so records from an earlier search never
     * carry over.
     */
    protected PeerTrunRecordPageManger<PeerTrunRecordBean.RecordItem> pageManager = new PeerTrunRecordPageManger<>();
    private MobileService mobileApi = new MobileService();
    /**
     * Rebuilt on each showPrintPopWindow call and handed to the print window.
     */
    private ArrayList<UceBillInfo> mQueryList = new ArrayList<>();
    /**
     * Cleared on success, failure and cancel of the record query, so it holds only the latest
     * result.
     */
    List<PeerTrunRecordBean.RecordItem> searchDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlie_change_piece);
        // Binding must come before initView, because initView uses waybillCode.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.online_change_piece);
        // The left icon closes the screen, and the right text opens the transfer record list.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == titleBar.getLeftImageView()){
                    finish();
                }else if(v == titleBar.getRightTextView()){
                    TActivityUtils.jumpToActivity(OnlineChangePieceActivity.this,ChangePieceRecordActivity.class);
                }
            }
        });

        // checkBill depends on this presenter, so no code may be checked before initView has run.
        piecePresenter = new ChangePiecePresenter(this);
        waybillCode.setTransformationMethod(new AllCapTransformationMethod(true));
        final LinearLayout waybillLl = (LinearLayout) findViewById(R.id.waybillLl);
        // Runs on every layout pass. The keyboard state is inferred from how much of the root view
        // lies below the visible frame.
        waybillLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                waybillLl.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = waybillLl.getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                // Submits only when less than 200 pixels are hidden. For example, a root height of
                // 1920 with a visible bottom of 1080 gives 840, so the keyboard counts as open and
                // nothing happens; once it closes the difference drops to about 0 and the code is
                // sent. The field is cleared before checkBill so later layout passes find it
                // empty.
                if(heightDifference<=200&&!TextUtils.isEmpty(waybillCode.getText().toString().trim())){
                    searchBillCode = waybillCode.getText().toString().trim();
                    waybillCode.setText("");
                    checkBill();
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sacn_image://扫描识别
                Bundle bundle = new Bundle();
                bundle.putString("title_intercept","在线转件");
                goToActivityCamera(PrintScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // A cancelled or failed scan leaves the field and searchBillCode
                        // unchanged.
                        if(resultCode != Activity.RESULT_OK) {
                            return ;
                        }
                        String code =data.getStringExtra("bill");
                        setBarcode(code);
                    }
                });
                break;
        }
    }

    @Override
    public void setBarcode(String barcodeStr) {
        super.setBarcode(barcodeStr);
        // Unlike the keyboard path, the scanned code stays visible in the field until the server
        // replies.
        waybillCode.setText(barcodeStr);
        searchBillCode = waybillCode.getText().toString().trim();
        checkBill();
    }

    private String searchBillCode;
    private ChangePiecePresenter piecePresenter;
    private void checkBill(){
        if(StringUtil.isNullEmpty(searchBillCode)){
            return;
        }
        // Captured as final so the callbacks use the code from this call even if searchBillCode
        // changes before they run.
        final String billCode = searchBillCode;
        if(TextUtils.isEmpty(billCode)) return;
        piecePresenter.getCheckPeerTrun(billCode, new ICallBackResultListenerV2() {
            @Override
            public void onCallBack(Object o) {
                if(o!=null){
                    final CheckPeerTrunBean trunBean = (CheckPeerTrunBean) o;
                    // An unsuccessful check stops here silently and leaves the field text as it
                    // is.
                    if(!trunBean.isSuccess()) return;
                    piecePresenter.queryBaseInfo(billCode, new ICallBackResultListener(){
                        @Override
                        public void onCallBack(Object object) {
                            // The field is cleared whether or not base info came back.
                            waybillCode.setText("");
                            if(object==null){
                                return;
                            }
                            BaseNetInfoBean baseNetInfoBean = (BaseNetInfoBean) object;
                            if(baseNetInfoBean!=null){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("baseNetInfoBean",baseNetInfoBean);
                                bundle.putSerializable("trunBean",trunBean);
                                // Both the check result and the base info travel to the apply
                                // screen as serializable extras.
                                TActivityUtils.jumpToActivity(OnlineChangePieceActivity.this,ChangePieceApplyActivity.class,bundle);
                            }
                        }
                    });
                }else{
                    waybillCode.setText("");
                }
            }
            @Override
            public void onErrorCallBack(UceError error) {
                if(error==null||error.getMessage()==null){
                    return;
                }
                // Either of the two server messages means the code is already registered for
                // transfer. Any other message is just shown as a toast.
                if(error.getMessage().contains("转件信息已存在")||error.getMessage().contains("单号已登记转件")){
                    showConfirmCancelDialog("此件已转件，是否打印面单", new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            piecePresenter.queryBaseInfo(billCode, new ICallBackResultListener() {
                                @Override
                                public void onCallBack(Object o) {
                                    if(o==null){
                                        UIUtil.showToast("打印模板获取失败");
                                        return;
                                    }
                                    // Must be stored before searchData, because showDialog reads
                                    // it once the print window opens.
                                    mBaseNetInfoBean = (BaseNetInfoBean) o;
                                    searchData();
                                    waybillCode.setText("");
                                }
                            });
                        }
                    });
                }else{
                    UIUtil.showToast(error.getMessage());
                }

            }
        });
    }

    private void searchData(){
        // Page size 1 with the bill code as the condition asks the server for the single record of
        // this code.
        pageManager = new PeerTrunRecordPageManger<>();
        pageManager.setPageSize(1);
        pageManager.setCondition(searchBillCode);
        if(!pageManager.hasMore()){
            return;
        }
        mobileApi.qPeerTrunRecord(pageManager.getCondition(), pageManager.getCnPeerCode(), "" + pageManager.getPageSize(), "" + pageManager.getPageIndex(), pageManager.getStartTime(), pageManager.getEndTime(), new RestfulHttpCallback<PeerTrunRecordBean>(this, true) {
            @Override
            public void onSucess(PeerTrunRecordBean respData) {
                super.onSucess(respData);
                searchDataList.clear();
                // A null or empty record list adds nothing. Totals are still updated, and
                // showPrintPopWindow then returns early because it has no entries.
                if (respData.getData().getRntData().getData() != null && !respData.getData().getRntData().getData().isEmpty()) {
                    pageManager.getData().addAll(respData.getData().getRntData().getData());

                }
                pageManager.setTotalCount(respData.getData().getRntData().getTotal());
                pageManager.setTotalPage(respData.getData().getRntData().getPage());
                searchDataList.addAll(pageManager.getData());
                showPrintPopWindow(searchDataList);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                searchDataList.clear();
                super.onFaile(ex);
                if (ex instanceof UceError) {
                    UIUtil.showToast(((UceError) ex).getErrorRecourceId());
                }
                // The title shows the total held by the new pageManager, which this failed query
                // did not update.
                setTitleString(getString(R.string.today_lanpiece) + " ( " + pageManager.getTotalCount() + " )");
            }

            @Override
            public void onCancel() {
                searchDataList.clear();
                super.onCancel();
            }
        });
    }

    BaseNetInfoBean mBaseNetInfoBean;
    private FilterPrintPopWindow mFilterPrintPopWindow;
    /**
     * Flattens records into print entries. Each record adds one main entry plus one child entry
     * per related code. For example, one record with two related codes gives three entries, and
     * queryCount is 3. Child entries carry only the related code, not a UC bill code.
     */
    private void showPrintPopWindow(List<PeerTrunRecordBean.RecordItem> responseBody) {
        mQueryList.clear();
        int queryCount = 0;
        for (PeerTrunRecordBean.RecordItem bean : responseBody) {
            UceBillInfo billInfo = new UceBillInfo();
            billInfo.setBillCode(bean.getBillCode());
            billInfo.setUcBillCode(bean.getBillCode());
            billInfo.setProduceType(15);
            billInfo.setChildCodeFlag(false);//表示不是子单
            billInfo.setSource("10");
            mQueryList.add(billInfo);
            queryCount++;
            if(bean.getListPeerTurnRelation()!=null&&!bean.getListPeerTurnRelation().isEmpty()){
                for(int i=0;i<bean.getListPeerTurnRelation().size();i++){
                    UceBillInfo childInfo = new UceBillInfo();
                    childInfo.setBillCode(bean.getListPeerTurnRelation().get(i).getRelationCode());
                    childInfo.setProduceType(15);
                    childInfo.setChildCodeFlag(true);//表示为子单
                    childInfo.setSource("10");
                    mQueryList.add(childInfo);
                    queryCount++;
                }
            }
        }
        // With no entries, no print window opens and no template is applied.
        if (mQueryList.size() == 0) return;
         mFilterPrintPopWindow = new FilterPrintPopWindow(this, mQueryList);
        // Choosing a template in the window calls showDialog(true), which opens the template list.
        mFilterPrintPopWindow.showSelectPrintFilterPopWindow3(findViewById(R.id.view_line), queryCount,null,searchBillCode, new FilterPrintPopWindow.TemplateClick() {
            @Override
            public void itemClick() {
                showDialog(true);
            }
        });
        // Applies the saved template, if any, to the new window without showing a list.
        showDialog(false);
    }

    /**
     * Only the first company in the base info is used. With isPop false, the window gets the
     * template whose URL matches the saved one. With isPop true, the user picks from a list, and
     * the choice is saved and applied. It expects mBaseNetInfoBean and mFilterPrintPopWindow to be
     * set, and returns early if the org data or the company list is missing or empty.
     */
    private void showDialog(boolean isPop){
        List<String>  nameStrList = new ArrayList<>();
        BaseOrgVo.BaseOrg data = mBaseNetInfoBean.getData().getBaseOrgVo().getData();
        if(data==null){
            return;
        }
        List<CompanyWrap> waybillApplySubscriptionCols = data.getWaybillApplySubscriptionCols();
        if(waybillApplySubscriptionCols==null||waybillApplySubscriptionCols.size()==0){
            return;
        }
        final CompanyWrap companyWrap = waybillApplySubscriptionCols.get(0);
        final List<TemplateItem> templateVos = companyWrap.getTemplateVos();
        TemplateItem mSelect = null;
        // The saved template is stored as JSON under the company's cpName key. The list callback
        // below writes it.
        String defaultTemplateStr = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(companyWrap.getCpName(), "");
        if(!StringUtil.isNullEmpty(defaultTemplateStr)){
            mSelect = GsonHelper.jsonToClazz(defaultTemplateStr, TemplateItem.class);
        }
        for (TemplateItem item: templateVos){
            nameStrList.add(item.getStandardTemplateName());
            // Without a saved template, the loop still collects every name for the list.
            if(mSelect==null){
                continue;
            }
            if(!isPop){
                if(mSelect!=null&&mSelect.getStandardTemplateUrl().equals(item.getStandardTemplateUrl())){
                    mFilterPrintPopWindow.setTemplateItem(item.getStandardTemplateName(),item.getStandardTemplateUrl());
                }
            }
        }
        if(isPop){
            TopListDialog topListDialog = new TopListDialog(this, nameStrList);
            topListDialog.showModifyPopWindow(titleBar.getLineView(),new TopListDialog.TopDialogCallBack(){
                @Override
                public void callBack(int position) {
                    // Positions match templateVos, because nameStrList was built in the same order
                    // by the loop above.
                    TemplateItem templateItem = templateVos.get(position);
                    BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(companyWrap.getCpName(),GsonHelper.objectToString(templateItem));
                    mFilterPrintPopWindow.setTemplateItem(templateItem.getStandardTemplateName(), templateItem.getStandardTemplateUrl());
                }
            });
        }
    }

    public FilterPrintPopWindow getFilterPrintPopWindow(){
        return  mFilterPrintPopWindow;
    }

    @Override
    public String getApplicationCode() {
        return "zxzj";
    }

    @Override
    public String getApplicationName() {
        return "在线转件";
    }


}
