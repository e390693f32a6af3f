/*
 * Lets the user return an order by picking a failure reason and confirming. onCreate reads the
 * order from the intent, binds views and sets up the list. It then starts QueryAllOrg, which loads
 * reason types from the local database off the main thread, sorts them by type code and hands them
 * to the adapter. The toolbar's confirm button sends the chosen reason's name with the order
 * number to the order service; on success it returns RESULT_OK and closes.
 */
package com.uc56.ucexpress.activitys;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.CancelOrderReasonAdpter;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.beans.order.OrderAcceptRequest;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.DaoSession;
import com.uc56.ucexpress.dao.QSysTypeDao;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ComToolbar;
import com.uc56.ucexpress.widgets.DividerItemDecoration;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CancelOrderActivity extends CoreActivity {

    private Context mContext;

    RecyclerView returnbackRv;
    View mEmptyView;
    CancelOrderReasonAdpter mReturnBackReasonRecycleViewAdapter;

    /**
     * Filled by QueryAllOrg on its background thread; the confirm handler indexes into it with the
     * adapter's selected position.
     */
    List<QSysType> qSysTypes;
    private DaoSession daoSession;
    private OrderItem respWaitSigIn;
    TextView tvRight;

    /**
     * Returns the Serializable extra stored under "bill"; any exception, such as a missing extras
     * bundle, yields null instead of crashing onCreate.
     */
    protected OrderItem initWaitSigIn(){
        try{
            Bundle bundle = getIntent().getExtras();
            respWaitSigIn = (OrderItem) bundle.getSerializable("bill");
            return respWaitSigIn;
        }catch (Exception ex){
            return null;
        }
    }
    private OrderService orderService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        respWaitSigIn = initWaitSigIn();
        setContentView(R.layout.activity_return_back_reason);
        // Binding must follow setContentView and come before any use of tvRight, returnbackRv or
        // mEmptyView, which stay null until then.
        ButterKnife.bind(this);
        mContext = this;
        // 标题
        initView();
        orderService = new OrderService();
        tvRight.setTextColor(mContext.getResources().getColor(R.color.main_front_color_orange));
        tvRight.setText(getString(R.string.sure));
        tvRight.setVisibility(View.VISIBLE);
        daoSession = GreenDaoPresenter.getInstance().getDaoSession();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        returnbackRv.setLayoutManager(linearLayoutManager);
        returnbackRv.setHasFixedSize(true);
        returnbackRv.setItemAnimator(new DefaultItemAnimator());
        returnbackRv.addItemDecoration(new DividerItemDecoration(this, 1));
        // The adapter starts with whatever qSysTypes holds at this moment; the loaded reasons
        // reach it later through setqOrgs in QueryAllOrg.
        mReturnBackReasonRecycleViewAdapter = new CancelOrderReasonAdpter(mContext, qSysTypes);

        returnbackRv.setAdapter(mReturnBackReasonRecycleViewAdapter);
        new QueryAllOrg().execute();

        new ComToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (v.getId() == R.id.img_left) {
                    onBackPressed();
                } else if (v.getId() == R.id.tv_right) {
                    // Only a selected index inside the loaded list is accepted; a negative index
                    // or one at or past the list size shows a toast asking for a reason, and
                    // nothing is sent.
                    if(mReturnBackReasonRecycleViewAdapter.getSelectIndex() >= 0
                            && mReturnBackReasonRecycleViewAdapter.getSelectIndex() < qSysTypes.size()){
                        // The analytics event is recorded before the request is sent, whatever its
                        // outcome.
                        BMSApplication.sBMSApplication.onMobclickAgentNetEvent("订单退回");

                        OrderAcceptRequest content = new OrderAcceptRequest();
                        content.operType = 6;
                        content.reason = qSysTypes.get(mReturnBackReasonRecycleViewAdapter.getSelectIndex()).getTypeName();
                        content.sendMassage = false;
                        String[] strs = new String[1];
                        strs[0] = respWaitSigIn.orderNo;
                        content.orderNoArray = strs;
                        // Turns the request into a HashMap: the object becomes a map, the map is
                        // serialized to JSON, and the JSON is parsed back as a HashMap, the form
                        // updatePrinOrdStatusAction takes.
                        HashMap map =  GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(content)), HashMap.class);
                        // On success the caller receives RESULT_OK and this screen closes; on
                        // failure the screen stays open with the exception message shown, so the
                        // user can confirm again.
                        orderService.updatePrinOrdStatusAction(map, new RestfulHttpCallback<StringDataResponse>(){
                            @Override
                            public void onSucess(StringDataResponse stringDataResponse) {
                                super.onSucess(stringDataResponse);
                                UIUtil.showToast("退单成功");
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFaile(Exception e) {
                                super.onFaile(e);
                                UIUtil.showToast(e.getMessage());
                            }
                        });
                    }
                    else{
                        UIUtil.showToast(R.string.returnback_reason_nullnote);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.returnback_reason_nullnote);
    }

    // 排序

    class SortByTypeCode implements Comparator {
        /**
         * Compares reason types by type code as strings, so "10" sorts before "9"; when either
         * code is empty the pair counts as equal.
         */
        @Override
        public int compare(Object o, Object o1) {
            QSysType u1 = (QSysType) o;
            QSysType u2 = (QSysType) o1;
            if(!TextUtils.isEmpty(u1.getTypeCode()) && !TextUtils.isEmpty(u2.getTypeCode()))
                return u1.getTypeCode().compareTo(u2.getTypeCode());
            else
                return 0;
        }
    }


    /**
     * Shows a progress dialog in onPreExecute on the main thread, queries the database in
     * doInBackground, then dismisses the dialog and updates the list in onPostExecute.
     */
    private class QueryAllOrg extends  AsyncTask<String, String, List<QSysType>>{

        private ProgressDialogUtil progressDialogUtil;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogUtil = new ProgressDialogUtil(CancelOrderActivity.this);
            progressDialogUtil.showProgressDialog();
        }

        @Override
        protected List<QSysType> doInBackground(String... strings) {
            QueryBuilder<QSysType> queryBuilder = GreenDaoPresenter.getInstance().getDaoSession().getQSysTypeDao().queryBuilder();
            // Only rows whose TypeClass is ORDER_FAILURE_REMARK are offered as return reasons.
            queryBuilder.where(QSysTypeDao.Properties.TypeClass.eq("ORDER_FAILURE_REMARK"));
            qSysTypes = queryBuilder.list();
            return qSysTypes;
        }

        @Override
        protected void onPostExecute(List<QSysType> qSysTypes) {
            progressDialogUtil.dismiss();
            // This list is the same object doInBackground stored in qSysTypes, so sorting it here
            // keeps the confirm handler's indexes matching the displayed order.
            Collections.sort((List)qSysTypes,  new SortByTypeCode());
            mReturnBackReasonRecycleViewAdapter.setqOrgs(qSysTypes);
            // Shows the empty view when no reason was found and hides it otherwise.
            mEmptyView.setVisibility(returnbackRv.getAdapter().getItemCount() == 0
                    ? View.VISIBLE : View.GONE);
        }
    }
}
