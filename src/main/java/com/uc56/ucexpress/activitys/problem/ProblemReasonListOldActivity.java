/*
 * Offers problem reasons read from the local GreenDAO QSysType table instead of from the Intent.
 * initView starts QueryAllOrg, which shows a progress dialog, queries the table on a background
 * thread, then installs the adapter and sets the empty view once the query returns. Tapping an
 * item returns that QSysType under KEY_RESULT and closes the screen.
 */
package com.uc56.ucexpress.activitys.problem;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ModeoftransportScanAdpter;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.dao.DaoSession;
import com.uc56.ucexpress.dao.QSysTypeDao;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.ProgressDialogUtil;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ProblemReasonListOldActivity extends CoreActivity implements ItemClickListener {

    public static final String KEY_RESULT = "key_result";

    /**
     * Field names match the layout ids RecyclerOrg and Search of the shared activity_query_org
     * layout.
     */
    RecyclerView RecyclerOrg;
    LinearLayout Search;

    View mEmptyView;

    private DaoSession daoSession;
    private ModeoftransportScanAdpter modeoftransport_scanAdpter;
    private List<QSysType> qSysTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_org);
        ButterKnife.bind(this);
        initTitle("问题原因列表");
        // daoSession must be set before initView, because the task that initView starts reads it.
        daoSession = GreenDaoPresenter.getInstance().getDaoSession();
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerOrg.setLayoutManager(layoutmanager);

        // The query starts before the search bar is hidden; the list appears only after
        // onPostExecute installs an adapter.
        new QueryAllOrg().execute();
        Search.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        Intent intent = new Intent();
        // The result is a QSysType, unlike ProblemReasonListActivity's RespProblemReasonData, so
        // the caller must read the type that matches the screen it launched.
        intent.putExtra(KEY_RESULT, (QSysType) object);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class QueryAllOrg extends AsyncTask<String, String, List<QSysType>> {
        private ProgressDialogUtil progressDialogUtil;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogUtil = new ProgressDialogUtil(ProblemReasonListOldActivity.this);
            progressDialogUtil.showProgressDialog();
        }

        @Override
        protected List<QSysType> doInBackground(String... strings) {
            QSysTypeDao qSysTypeDao = daoSession.getQSysTypeDao();
            QueryBuilder<QSysType> qb =  qSysTypeDao.queryBuilder();
            // The three conditions are combined with AND. In SQL a null FldS2 also fails the notEq
            // test, so such rows are left out.
            qb.where(
                    QSysTypeDao.Properties.TypeClass.eq("PROBLEM_REASON"),
                    QSysTypeDao.Properties.FldN1.eq("2"),
                    QSysTypeDao.Properties.FldS2.notEq("0")
            );
            // The list is also stored in qSysTypes while still on the background thread.
            qSysTypes=qb.list();
            return qSysTypes;
        }

        @Override
        protected void onPostExecute(List<QSysType> qOrgInfoList) {
            // The dialog is dismissed before the adapter is built, so it closes even when no rows
            // match.
            progressDialogUtil.dismiss();
            modeoftransport_scanAdpter = new ModeoftransportScanAdpter(ProblemReasonListOldActivity.this, qOrgInfoList);
            RecyclerOrg.setAdapter(modeoftransport_scanAdpter);
            modeoftransport_scanAdpter.setItemClickListener(ProblemReasonListOldActivity.this);
            // The empty view depends on the adapter's item count, so zero matching rows shows it.
            mEmptyView.setVisibility(RecyclerOrg.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
