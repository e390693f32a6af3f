/*
 * Lets the user pick an organization from the local greenDAO database and returns the choice to
 * the caller. On start, QueryAllOrg loads the matching QOrg rows in the background into qOrg,
 * builds the adapter and shows linearNote when there are no rows. Each change to the search text
 * starts a QueryOrg task that filters that cached list and swaps the rows into the same adapter.
 * The search task reads qOrg and totheWarehousingAdpter, which only the load task sets, so it
 * depends on that load having finished. Tapping a row hides the keyboard, posts the QOrg on
 * EventBus, sets it as result extra "org" and finishes.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.TotheWarehousingAdpter;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.dao.QOrgDao;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 选择其它机构
 */
public class QueryOrgAllActivity extends CoreActivity implements ItemClickListener {

    /**
     * These three views are assigned by QueryOrgAllActivity_ViewBinding through ButterKnife.bind;
     * search is the view with id R.id.editText and linearNote is the empty-list note.
     */
    RecyclerView RecyclerOrg;
    EditText search;
    LinearLayout linearNote;
    private TotheWarehousingAdpter totheWarehousingAdpter;
    /**
     * Full list from the single database load; every search filters this list, never the database.
     */
    private List<QOrg> qOrg;
    private List<QOrg> qOrgSearch;
    /**
     * Latest search text, written on the UI thread in afterTextChanged and read by QueryOrg on its
     * background thread.
     */
    private String strName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_org);
        ButterKnife.bind(this);
        // Kept hidden until a load result decides whether the list is empty.
        linearNote.setVisibility(View.GONE);
        // getExtras() returns null when the intent has no extras, so this activity must be started
        // with at least one extra; an empty or absent "title" falls back to R.string.input_up.
        String title = getIntent().getExtras().getString("title");
        initTitle(TextUtils.isEmpty(title) ? getResources().getString(R.string.input_up) : title);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerOrg.setLayoutManager(linearLayoutManager);
        // The load starts before the watcher is attached.
        new QueryAllOrg().execute();
        search.addTextChangedListener(watcher);
    }
    @Override
    public void onItemClick(View v, int pos, Object data) {
        // Hide the keyboard before finishing so it does not stay open over the previous screen.
        getHide();
        QOrg qOrg = (QOrg) data;
        // The choice is delivered two ways: as an EventBus event and as the "org" extra of the
        // activity result.
        EventBus.getDefault().post(qOrg);
        Intent intent = new Intent();
        intent.putExtra("org", qOrg);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit starts a fresh search; clearing the text gives "", which every string
            // contains, so the full list comes back.
            strName = s.toString();
            new QueryOrg().execute();
        }
    };

    private class QueryOrg extends AsyncTask<String, String, List<QOrg>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected List<QOrg> doInBackground(String... strings) {
            // The filtered list is kept in qOrgSearch and also handed to onPostExecute.
            qOrgSearch = search(strName);
            return qOrgSearch;
        }

        @Override
        protected void onPostExecute(List<QOrg> qOrgs) {

            // Reuses the adapter created by QueryAllOrg instead of building a new one.
            totheWarehousingAdpter.setqOrgs(qOrgs);
            totheWarehousingAdpter.notifyDataSetChanged();
            // Shows the note when the filter leaves zero rows, for example when the text matches
            // no code or name.
            if (RecyclerOrg.getAdapter() == null || RecyclerOrg.getAdapter().getItemCount() == 0) {
                linearNote.setVisibility(View.VISIBLE);
            } else {
                linearNote.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear, case-sensitive substring match on code or name, each passed through
     * StringUtil.getValueEmpty first; order follows qOrg. Example: "01" matches a row with code
     * "A010" even if its name lacks "01".
     */
    public List<QOrg> search(String name) {
        List<QOrg> lst = new ArrayList<>();
        for (int i = 0; i < qOrg.size(); i++) {
            if (StringUtil.getValueEmpty(qOrg.get(i).getOrgCode()).contains(name) || StringUtil.getValueEmpty(qOrg.get(i).getOrgName()).contains(name)){
                lst.add(qOrg.get(i));//添加到一个新的集合
            }
        }
        return lst;
    }

    public void getHide() {
        // Hides the soft keyboard using the window token of the decor view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private class QueryAllOrg extends AsyncTask<String, String, List<QOrg>> {
        private ProgressDialogUtil progressDialogUtil;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown on the UI thread before the query and dismissed in
            // onPostExecute.
            progressDialogUtil = new ProgressDialogUtil(QueryOrgAllActivity.this);
            progressDialogUtil.showProgressDialog();
        }
        @Override
        protected List<QOrg> doInBackground(String... strings) {
            QueryBuilder<QOrg> qb = GreenDaoPresenter.getInstance().getDaoSession().getQOrgDao().queryBuilder();
            // greenDAO ANDs the conditions: OrgType greater than 20 and Status equal to "9901" or
            // "9902".
            qb.where(QOrgDao.Properties.OrgType.gt(20), QOrgDao.Properties.Status.in("9901", "9902"));
            // Stored in the field so later searches can filter it without touching the database.
            qOrg = qb.list()  ;
            return qOrg;
        }

        @Override
        protected void onPostExecute(List<QOrg> qOrgs) {
            progressDialogUtil.dismiss();
            // The adapter is created once, here; QueryOrg only replaces its data and the click
            // listener is attached to this instance.
            totheWarehousingAdpter = new TotheWarehousingAdpter(QueryOrgAllActivity.this, qOrgs);
            RecyclerOrg.setAdapter(totheWarehousingAdpter);
            totheWarehousingAdpter.setItemClickListener(QueryOrgAllActivity.this);
            if (RecyclerOrg.getAdapter() == null || RecyclerOrg.getAdapter().getItemCount() == 0) {
                linearNote.setVisibility(View.VISIBLE);
            } else {
                linearNote.setVisibility(View.GONE);
            }
        }
    }

}
