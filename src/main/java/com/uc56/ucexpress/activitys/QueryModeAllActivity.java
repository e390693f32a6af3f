/*
 * Lists the transport modes stored in the local GreenDao database and returns the one the user
 * taps. initView hides the search bar and starts QueryAllOrg. That task shows a progress dialog,
 * loads every QSysType row in the background and keeps only the rows of class TRANSPORT_TYPE. It
 * then builds the adapter and shows the empty note if no rows remain. A tap posts the chosen type
 * on the EventBus and returns it to the caller as the sysType extra.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ModeoftransportScanAdpter;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.ProgressDialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueryModeAllActivity extends CoreActivity implements ItemClickListener {

    @BindView(R.id.RecyclerOrg)
    RecyclerView RecyclerOrg;
    @BindView(R.id.Search)
    LinearLayout Search;

    private List<QSysType> qSysTypes;
    private ModeoftransportScanAdpter modeoftransport_scanAdpter;

    @BindView(R.id.empty)
    LinearLayout linearNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_org);
        ButterKnife.bind(this);
        // The empty note stays hidden while loading; only onPostExecute can show it.
        linearNote.setVisibility(View.GONE);
        initTitle("运输方式");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerOrg.setLayoutManager(linearLayoutManager);
        new QueryAllOrg().execute();
        Search.setVisibility(View.GONE);

    }

    @Override
    public void onItemClick(View view, int postion, Object item) {
        QSysType districtBean = (QSysType) item;

        EventBus.getDefault().post(districtBean);
        Intent intent = new Intent();
        // Returned with RESULT_OK after the same object has been posted to EventBus subscribers.
        intent.putExtra("sysType", districtBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 查询全部
     */
    private class QueryAllOrg extends AsyncTask<String, String, List<QSysType>> {
        private ProgressDialogUtil progressDialogUtil;


        public QueryAllOrg() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the load starts and dismissed in onPostExecute.
            progressDialogUtil = new ProgressDialogUtil(QueryModeAllActivity.this);
            progressDialogUtil.showProgressDialog();
        }

        @Override
        protected List<QSysType> doInBackground(String... params) {
            qSysTypes = GreenDaoPresenter.getInstance().getDaoSession().getQSysTypeDao().loadAll();

            // Walks backwards so a removal never shifts the entries still to be checked. Example:
            // for the classes TRANSPORT_TYPE, X, Y the loop removes Y at index 2, then X at index
            // 1, and keeps index 0.
            for (int i = qSysTypes.size() - 1; i >= 0; i--) {
                if (!"TRANSPORT_TYPE".equals(qSysTypes.get(i).getTypeClass())) {
                    qSysTypes.remove(qSysTypes.get(i));
                }
            }

            return qSysTypes;
        }

        @Override
        protected void onPostExecute(List<QSysType> result) {
            progressDialogUtil.dismiss();
            modeoftransport_scanAdpter = new ModeoftransportScanAdpter(QueryModeAllActivity.this, result);
            RecyclerOrg.setAdapter(modeoftransport_scanAdpter);
            modeoftransport_scanAdpter.setItemClickListener(QueryModeAllActivity.this);

            // The note follows the adapter's item count, so it shows for an empty table or for one
            // with no transport types.
            if (RecyclerOrg.getAdapter() == null || RecyclerOrg.getAdapter().getItemCount() == 0) {
                linearNote.setVisibility(View.VISIBLE);
            } else {
                linearNote.setVisibility(View.GONE);
            }
        }
    }


}
