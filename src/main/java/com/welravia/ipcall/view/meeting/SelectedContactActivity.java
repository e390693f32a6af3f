/*
 * Lets the user pick people from the device address book for a meeting and hands the picked list
 * back through a local broadcast. The content view and the list of people already in the call (the
 * "un_selected" extra) are set up first, then the views, the sticky-header list and the letter
 * index bar. Contacts load only after READ_CONTACTS is granted: a worker thread reads them and the
 * UI thread fills mContactList and the adapter. Adapter callbacks add or remove entries in
 * mSelectedUserList, matched by phone number, and refresh the "selected of 9" counter. Typing
 * filters the loaded contacts, and clearing the text reloads them; confirm broadcasts the
 * selection and closes.
 */
package com.welravia.ipcall.view.meeting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.base.permission.GrantPermission;
import com.welravia.ipcall.base.permission.PermissionResultListener;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.helper.ContactHelper;
import com.welravia.ipcall.helper.LocalContactHelper;
import com.welravia.ipcall.helper.LocalContactSearchHelper;
import com.welravia.ipcall.helper.StrUtils;
import com.welravia.ipcall.view.meeting.adapter.SelectedContactAdapter;
import com.welravia.ipcall.widget.AlphabetView;
import com.welravia.ipcall.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des:选择会议人员
 */
public class SelectedContactActivity extends CustomerActivity implements SelectedContactAdapter.SelectedActionListenr {

    public static final String TAG = SelectedContactActivity.class.getName();

    private RecyclerView mRecvContent;
    private LinearLayout mLlMask;
    private AlphabetView mAlV;
    private TextView mTvAlphabet, mTvConfirm, mTvNumber;
    private EditText mEditSearch;
    private SelectedContactAdapter mAdapter;

    private RelativeLayout mReBottom;

    // 已经选择的人员列表
    private List<MeetingUser> mSelectedUserList = new ArrayList<>();
    //再此次会议前呼叫人列表中有的成员(不可选取成员)
    public List<MeetingUser> mUnSelectedListData = new ArrayList<>();
    /**
     * Loaded on a worker thread and filled on the UI thread by getLocalContactAndNotify; searchContact filters this same list,
     * so a search only sees contacts that have finished loading.
     */
    private List<LocalContact> mContactList = new ArrayList<>();

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // initData calls setContentView, so it has to run before initView looks up any views with
        // findViewById.
        initData();
        //获取传递过来的unselectedData
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        initView();
        setLvContent();
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        requestPermission(new PermissionResultListener() {
            @Override
            public void onPermissionsResult(int reqCode, List<GrantPermission> permissions) {
                // Contacts load only when the result holds exactly one entry with a granted value
                // of 0. An empty result, several entries or any other value all show the denial
                // dialog instead.
                if (permissions.size() == 1) {
                    GrantPermission permission = permissions.get(0);
                    if (permission.getGranted() == 0) {
                        //授予读取联系人权限成功
                        getLocalContactAndNotify();
                        return;
                    }
                }
                showPermissionDeniedDlg(R.string.need_read_contact_permission);
            }
        }, new String[]{Manifest.permission.READ_CONTACTS});
    }

    private void initData() {
        setContentView(R.layout.activity_selected_contact);
        mSelectedUserList = new ArrayList<>();

        // Unchecked cast of the serialized extra. These people cannot be picked again, but they
        // still count toward the limit of 9 shown in the counter.
        mUnSelectedListData = (List<MeetingUser>) getIntent().getSerializableExtra("un_selected");
    }

    private void initView() {
        mTvHeaderTitle.setText(R.string.select_person);
        mLLHeaderLeft.setOnClickListener(this);
        mLlHeaderRight.setVisibility(View.GONE);

        mRecvContent = (RecyclerView) findViewById(R.id.recv_content);
        mLlMask = (LinearLayout) findViewById(R.id.ll_mask);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mAlV = (AlphabetView) findViewById(R.id.v_alv);
        mReBottom = (RelativeLayout) findViewById(R.id.re_bottom);
        mTvAlphabet = (TextView) findViewById(R.id.tv_fast_position);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mEditSearch = (EditText) findViewById(R.id.ed_search);
        mTvConfirm.setOnClickListener(this);
        //设置顶部数字，跟最多可选人数
        showSelectedNumber();

        mReBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果不消费Touch事件，会出现穿透的现象，点击选择联系人页面底部区域的时候会跟着跳转到联系人
                return true;
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text made only of spaces counts as empty. Clearing the search hides the
                // no-result mask, shows the letter bar again and reloads contacts from the helper,
                // which also pushes the selected and unselectable lists back into the adapter.
                if (!StrUtils.isEmpty(s.toString().trim())) {
                    searchContact(s.toString().trim());
                } else {
                    mLlMask.setVisibility(View.GONE);
                    mAlV.setVisibility(View.VISIBLE);
                    getLocalContactAndNotify();
                }
            }
        });
    }

    /**
     * 显示已选择联系人的人数
     */
    private void showSelectedNumber() {
        // The first argument is the total taken so far, counting both lists, and 9 is the fixed
        // maximum. For example, 2 people already in the call plus 3 new picks shows 5 against 9.
        mTvNumber.setText(getResources().getString(R.string.select_join_nummber, mUnSelectedListData.size() + mSelectedUserList.size(), 9));
    }

    private void setLvContent() {

        mRecvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectedContactAdapter(this);
        StickyRecyclerHeadersDecoration headerItemDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecvContent.addItemDecoration(headerItemDecoration);
        mRecvContent.setAdapter(mAdapter);
        mAdapter.setListener(this);

        // The index from the letter bar is used directly as an adapter position. A negative index
        // skips scrolling but still shows the big letter overlay. Releasing the bar hides the
        // overlay.
        mAlV.setOnTouchingLetterChangedListener(new AlphabetView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int index, boolean touched, String text) {
                if (touched) {
                    LinearLayoutManager manager = (LinearLayoutManager) mRecvContent.getLayoutManager();
                    if (index >= 0) {
                        manager.scrollToPositionWithOffset(index, 0);
                    }
                    mTvAlphabet.setVisibility(View.VISIBLE);
                    mTvAlphabet.setText(text);
                } else {
                    mTvAlphabet.setVisibility(View.GONE);
                }
            }
        });

        mRecvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the letter bar in step with the list by highlighting the letter for the
                // first visible row's sort key. The item-count guard skips this when the list has
                // no rows.
                if (mAdapter.getItemCount() > 0) {
                    LinearLayoutManager manager = (LinearLayoutManager) mRecvContent.getLayoutManager();
                    int position = manager.findFirstVisibleItemPosition();
                    LocalContact contact = mAdapter.getItem(position);
                    mAlV.setChoosedAlphabet(ContactHelper.getAlphaBySortKey(contact.getEngName()));
                }
            }
        });
    }

    private void getLocalContactAndNotify() {
        // Each call starts a new thread. The read goes into a local list, and mContactList and the
        // adapter are only touched inside runOnUiThread, so the list and search never see a
        // half-filled state.
        new Thread() {
            @Override
            public void run() {
                super.run();
                final List<LocalContact> loaded = new ArrayList<>();
                loaded.addAll(LocalContactHelper.getInstance().getLoctData());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mContactList.clear();
                        mContactList.addAll(loaded);
                        mAdapter.setData(mContactList, false);
                        // The selected and unselectable lists are pushed after setData, so the
                        // check states are rebuilt against the freshly loaded rows.
                        mAdapter.setSelectedData(mSelectedUserList);
                        //再此次会议前呼叫人列表中有的成员(不可选取成员)
                        mAdapter.setUnSelectedData(mUnSelectedListData);
                        // The letter bar gets the sort letters of the loaded contacts, then
                        // invalidate makes it redraw with them.
                        mAlV.setSortKey(ContactHelper.getLocalContactsSortAlpbt(mContactList));
                        mAlV.invalidate();
                    }
                });
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The header's back button closes without broadcasting, so picks are only delivered
        // through the confirm button.
        if (v == mLLHeaderLeft) {
            finish();
        } else if (v == mTvConfirm) {
            sendAddBroadCast();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 根据联系人姓名或者电话搜索
     */
    private void searchContact(String key) {
        // Only contacts already loaded into mContactList can match. The letter bar stays hidden
        // while results are shown, and an empty result shows the no-result mask.
        List<LocalContact> searchResult = LocalContactSearchHelper.searchLocalContact(key, mContactList);
        List<LocalContact> userList = new ArrayList<>();
        mAlV.setVisibility(View.GONE);

        if (searchResult.size() == 0) {
            mLlMask.setVisibility(View.VISIBLE);
        } else {
            mLlMask.setVisibility(View.GONE);
        }
        mAdapter.setData(searchResult, true);
        // Data is passed with true here and false in the normal load. The key is passed on after
        // the data.
        mAdapter.setSearchKey(key);
    }

    /**
     * 移除数据
     */
    public void removeData(LocalContact data) {
        // Matches on phone number and removes only the first match; the break also stops the loop
        // right after removal changes the indexes. If nothing matches, the list is unchanged, but
        // the adapter is still refreshed.
        for (int i = 0; i < mSelectedUserList.size(); i++) {
            if (mSelectedUserList.get(i).getNumber().equals(data.getPhoneNo())) {
                mSelectedUserList.remove(i);
                break;
            }
        }
        mAdapter.setSelectedData(mSelectedUserList);
    }


    @Override
    public void addPerson(int position, LocalContact contact) {

        // Wraps the contact as a MeetingUser with its phone number and Chinese name, keeping the
        // original contact as ext. No duplicate check is made here.
        MeetingUser extra = new MeetingUser();
        extra.setNumber(contact.getPhoneNo());
        extra.setName(contact.getChinName());
        extra.setExt(contact);
        mSelectedUserList.add(extra);
        mAdapter.setSelectedData(mSelectedUserList);
        showSelectedNumber();
    }

    @Override
    public void removePerson(int position, LocalContact contact) {
        // The position argument is not used, because removal goes by phone number.
        removeData(contact);
        showSelectedNumber();
    }

    private void sendAddBroadCast() {
        // Sent through LocalBroadcastManager, so it reaches only receivers in this app. The cast
        // works because mSelectedUserList is the ArrayList created in initData.
        Intent in = new Intent("com.cmb.ipcall.add.meeting.number");
        in.putExtra("data_extra", (Serializable) mSelectedUserList);
        LocalBroadcastManager.getInstance(this).sendBroadcast(in);
    }

}
