/*
 * Shows the enterprise contact tree with pull-to-refresh and swaps to a search view while the
 * search box holds text. refresh loads the top-level users and departments of the user's
 * enterprise through ContactListRequest and gives them to ContactAdapter as root nodes;
 * afterCreate starts it automatically. Each text change runs searchUser, whose reply is applied
 * only if it still matches the box. The reply fills a user list and up to three departments, plus
 * a "more" link that passes the full department list to MoreDeptActivity as JSON.
 */
package com.welravia.ipcall.view.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerFragment;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.model.contact.ContactDir;
import com.welravia.ipcall.data.model.contact.ContactLeaf;
import com.welravia.ipcall.helper.JsonHelper;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.helper.UserHelper;
import com.welravia.ipcall.view.address.adapter.ContactAdapter;
import com.welravia.ipcall.view.address.adapter.SearchDeptAdapter;
import com.welravia.ipcall.view.address.adapter.SearchUserAdapter;
import com.welravia.ipcall.widget.ptr.PtrMaterialHeader;
import com.welravia.ipcall.widget.ptr.ptr.PtrRecyclerView;
import com.welravia.ipcall.widget.ptr.ptr.RefreshListener;
import com.welravia.ipcall.widget.tree.domain.Node;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.api.request.ContactListRequest;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.response.ContactListResponse;
import com.kl.voip.biz.data.model.McDept;
import com.kl.voip.biz.data.model.McExtUser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ContactFragment extends CustomerFragment implements RefreshListener {

    public static final String TAG = ContactFragment.class.getSimpleName();
    private PtrRecyclerView mPtrContent;
    private ContactAdapter mAdapter;
    private EditText mEtSearch;
    private RecyclerView mRecvSearchDept;
    private RecyclerView mRecvSearchUser;
    private LinearLayout mLinearSearch;
    private TextView mTvMoreDept;
    private LinearLayout mLinearUser;
    private LinearLayout mLinearDept;
    private NestedScrollView mScrollSearch;
    /**
     * Department results of the latest search reply, kept so the "more" link can pass the whole
     * list, not just the three rows shown.
     */
    private List<McDept> mDeptList;
    private SearchDeptAdapter mSearchDeptAdapter;
    private SearchUserAdapter mSearchUserAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contact_fragment, null);
    }

    @Override
    protected void bindView(Bundle mSavedInstanceState) {

        mEtSearch = (EditText) getView().findViewById(R.id.et_search);
        mRecvSearchUser = (RecyclerView) getView().findViewById(R.id.recv_user);
        mRecvSearchDept = (RecyclerView) getView().findViewById(R.id.recv_dept);
        mLinearSearch = (LinearLayout) getView().findViewById(R.id.rl_search);
        mTvMoreDept = (TextView) getView().findViewById(R.id.tv_more_dept);
        mPtrContent = (PtrRecyclerView) getView().findViewById(R.id.ptr_content);
        mLinearUser = (LinearLayout) getView().findViewById(R.id.linear_user);
        mLinearDept = (LinearLayout) getView().findViewById(R.id.linear_dept);
        mScrollSearch = (NestedScrollView) getView().findViewById(R.id.scroll_search);
        // Pull-to-refresh gestures and autoRefresh call this fragment's refresh through
        // RefreshListener.
        mPtrContent.registListener(this);
        mPtrContent.setHeader(new PtrMaterialHeader(getActivity()));
        mPtrContent.getPtrFrame().setPinContent(true);
        mPtrContent.getRefreshView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ContactAdapter(new ArrayList<Node<ContactDir, ContactLeaf>>(), getActivity());
        mPtrContent.getRefreshView().setAdapter(mAdapter);

        mSearchUserAdapter = new SearchUserAdapter(getActivity());
        mRecvSearchUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSearchDeptAdapter = new SearchDeptAdapter(getActivity());
        mRecvSearchDept.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecvSearchUser.setAdapter(mSearchUserAdapter);
        mRecvSearchDept.setAdapter(mSearchDeptAdapter);
        // Both result lists sit inside mScrollSearch, so their own nested scrolling is off and the
        // outer scroll view moves them together.
        mRecvSearchDept.setNestedScrollingEnabled(false);
        mRecvSearchDept.setHasFixedSize(true);

        mRecvSearchUser.setNestedScrollingEnabled(false);
        mRecvSearchUser.setHasFixedSize(true);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank or whitespace-only query switches back to the contact tree and hides the
                // cursor. Any other text shows the search results instead.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    mEtSearch.setCursorVisible(false);
                    mPtrContent.setVisibility(View.VISIBLE);
                    mScrollSearch.setVisibility(View.GONE);
                } else {
                    mEtSearch.setCursorVisible(true);
                    mPtrContent.setVisibility(View.GONE);
                    mScrollSearch.setVisibility(View.VISIBLE);
                }
                // The search runs on every change, blank queries included, with the trimmed text
                // as key.
                searchUser(mEtSearch.getText().toString().trim());
            }
        });
        mTvMoreDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getActivity(), MoreDeptActivity.class);
                // The full department list travels as JSON, and the label text, which holds the
                // total count, becomes the next screen's title.
                mIntent.putExtra("data_extra", JsonHelper.toJson(mDeptList));
                mIntent.putExtra("title_extra", mTvMoreDept.getText().toString().trim());
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        if (mPtrContent != null) {
            // The first refresh starts 300 ms after creation; the null check skips it when
            // bindView has not set the view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrContent.autoRefresh();
                }
            }, 300);
        }
    }

    @Override
    public void refresh() {
        // While offline, the refresh ends as failed with a toast and no request is sent.
        if (IpAccountCache.isOutline()) {
            ToastHelper.toast(R.string.not_login_alert);
            mPtrContent.refreshFailure();
            return;
        }
        // "-1" is sent as the enterprise id when there is no user info or no enterprise.
        String entId = "-1";
        if (VoipManager.getInstance().getUserInfo() != null && VoipManager.getInstance().getUserInfo().getEnterprise() != null) {
            entId = "" + VoipManager.getInstance().getUserInfo().getEnterprise().getId();
        }

        new ContactListRequest(getActivity(), new ResponseListener<ContactListResponse>() {
            @Override
            public void onRequestSuccess(ContactListResponse response, int reqTag) {
                List<Node<ContactDir, ContactLeaf>> nodes = new LinkedList<Node<ContactDir, ContactLeaf>>();
                List<McDept> deptList = response.getDeptList();
                List<McExtUser> extUserList = response.getExtUserList();
                // Users are added before departments, so they list first. User leaves get a null
                // parent, which makes both kinds root nodes.
                for (int i = 0; i < extUserList.size(); i++) {
                    ContactLeaf leaf = new ContactLeaf(extUserList.get(i));
                    nodes.add(new Node<ContactDir, ContactLeaf>(leaf, null));
                }
                for (int i = 0; i < deptList.size(); i++) {
                    ContactDir dir = new ContactDir(deptList.get(i));
                    Node<ContactDir, ContactLeaf> node = new Node<ContactDir, ContactLeaf>(dir);
                    nodes.add(node);
                }
                mAdapter.setData(nodes);
                mPtrContent.refreshSuccess();
            }

            @Override
            public void onRequestFailure(String errorCode, String errorDesc, int reqTag) {
                // A failed load leaves the current list untouched and only ends the refresh with a
                // toast.
                ToastHelper.toast(R.string.load_ent_contact_failure);
                mPtrContent.refreshFailure();
            }
        }).setEntId(entId).sendRequest();
    }

    private void searchUser(final String key) {
        UserHelper.searchUserList(getActivity(), key, new UserHelper.OnSearchResultListener() {
            @Override
            public void onSuccess(String searchkey, List<McExtUser> userData, List<McDept> deptData) {
                // A reply can arrive after the fragment is removed or detached; its views are not
                // touched then.
                if (!isAdded()) {
                    return;
                }
                mDeptList = deptData;
                // Replies for an older query are dropped: after typing "a" then "ab", the "a"
                // reply is ignored if it arrives once the box reads "ab".
                if (searchkey.equals(mEtSearch.getText().toString().trim())) {
                    // The user section is hidden when the reply has no users.
                    mLinearUser.setVisibility(userData.size() > 0 ? View.VISIBLE : View.GONE);
                    mSearchUserAdapter.setSearchKey(key);
                    mSearchUserAdapter.setData(userData);

                    // A null department list leaves the department section as it was.
                    if (deptData != null) {
                        mLinearDept.setVisibility(deptData.size() > 0 ? View.VISIBLE : View.GONE);
                        // With more than three departments, the first three are shown and the
                        // "more" label carries the total. For example, five results show three
                        // rows and a label formatted with 5.
                        if (deptData.size() > 3) {
                            mSearchDeptAdapter.setData(deptData.subList(0, 3));
                            mTvMoreDept.setText(String.format(getResources().getString(R.string.mroe_depts), deptData.size()));
                            mTvMoreDept.setVisibility(View.VISIBLE);

                        } else {
                            mSearchDeptAdapter.setData(deptData);
                            mTvMoreDept.setVisibility(View.GONE);
                        }
                    }
                    mSearchDeptAdapter.setSearchKey(key);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {

            }
        });
    }
}
