/*
 * Searches device contacts as the user types. afterCreate starts a background load of all phone
 * contacts into listContact. After a 300 ms delay it toggles the soft keyboard if the screen is
 * still open. Each text change trims the input, then either filters listContact through
 * LocalContactSearchHelper and passes the key and matches to the adapter, or clears the results
 * when the input is empty. A mask appears when a non-empty search finds nothing.
 */
package com.welravia.ipcall.view.address;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.data.localontact.LocalContactDao;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.helper.LocalContactSearchHelper;
import com.welravia.ipcall.helper.StrUtils;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.view.address.adapter.SearchContactAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchContactActivity extends CustomerActivity {
    private RecyclerView mRecyclerView;
    private EditText mEdSearch;
    private LinearLayout mLlMask;
    private TextView mTvSearch;
    private SearchContactAdapter mAdapter;
    /**
     * Replaced whole by the background load, so a search typed before the load finishes runs
     * against this empty list and shows the mask.
     */
    private List<LocalContact> listContact = new ArrayList<>();

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_contact);
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        initHeader();
        initView();
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        loadData();

        // After 300 ms the keyboard is toggled, but only if the activity is not finishing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 300);
    }

    private void initHeader() {
        mLLHeaderLeft.setOnClickListener(this);
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mEdSearch = (EditText) findViewById(R.id.tv_search_key);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mLlMask = (LinearLayout) findViewById(R.id.ll_mask);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchContactAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mTvSearch.setOnClickListener(this);

        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes input of only spaces count as empty, so it clears the results
                // instead of searching.
                String key = s.toString().trim();
                if (!StrUtils.isEmpty(key)) {
                    searchContact(key);
                } else {
                    mLlMask.setVisibility(View.GONE);
                    mAdapter.clearnData();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mLLHeaderLeft) {
            finish();
        } else if (v == mTvSearch) {
            // The button runs no search, since searching already happens on each text change. It
            // only warns on an empty box, and it checks the untrimmed text, so "  " gives no
            // toast.
            if (StrUtils.isEmpty(mEdSearch.getText().toString())) {
                ToastHelper.toast(R.string.please_input_key);
            }
        }
    }

    private void loadData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Runs off the UI thread; searchContact reads this field later on the UI thread.
                listContact = LocalContactDao.getInstance().getAllContactFromPhone();
            }
        }.start();
    }


    private void searchContact(String key) {
        List<LocalContact> searchLocalContact = LocalContactSearchHelper.searchLocalContact(key, listContact);
        // A key that matches no contact gives size 0, which makes the mask visible; any match
        // hides it.
        if (searchLocalContact.size() == 0) {
            mLlMask.setVisibility(View.VISIBLE);
        } else {
            mLlMask.setVisibility(View.GONE);
        }
        // The adapter gets both the current key and its matching list on every search.
        mAdapter.setSearchKey(key);
        mAdapter.setData(searchLocalContact);

    }

}
