/*
 * Shows one department, passed in as a serialized McDept, as a tree of its direct users and
 * sub-departments. refresh seeds the adapter with only the department node, then loadContact
 * requests its children on a new thread. On the main looper it attaches them under that node and
 * removes the node itself from the adapter's data. afterCreate starts the first refresh
 * automatically. If the department node is already expanded, loadContact collapses it instead of
 * loading.
 */
package com.welravia.ipcall.view.address;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.data.model.contact.ContactDir;
import com.welravia.ipcall.data.model.contact.ContactLeaf;
import com.welravia.ipcall.view.address.adapter.ContactAdapter;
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

public class DepartmentDetailsActivity extends CustomerActivity implements RefreshListener {
    public static final String TAG = ContactFragment.class.getSimpleName();
    private PtrRecyclerView mPtrContent;
    private ContactAdapter mAdapter;
    private Node newNodes;
    /**
     * Flat list handed to the adapter: the department node first, then its loaded children
     * appended after it.
     */
    List<Node<ContactDir, ContactLeaf>> nodeList;
    private McDept mMcDept;

    @Override
    protected void onBaseCreate(Bundle mSavedInstanceState) {
        setContentView(R.layout.activity_department_details);
        // The department arrives as a Serializable McDept under "data"; initView and loadContact
        // need it to be non-null.
        mMcDept = (McDept) getIntent().getSerializableExtra("data");
        mLlHeaderRight.setVisibility(View.GONE);
        mLLHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DepartmentDetailsActivity.this.finish();
            }
        });
    }

    @Override
    protected void bindView(Bundle mSavedInstanceState) {
        initView();
    }

    private void initView() {
        mPtrContent = (PtrRecyclerView) findViewById(R.id.ptr_content);
        mPtrContent.registListener(this);
        mPtrContent.setHeader(new PtrMaterialHeader(this));
        mPtrContent.getPtrFrame().setPinContent(true);
        mPtrContent.getRefreshView().setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter(new ArrayList<Node<ContactDir, ContactLeaf>>(), this);
        mPtrContent.getRefreshView().setAdapter(mAdapter);
        mTvHeaderTitle.setText(mMcDept.getDeptName());
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        if (mPtrContent != null) {
            // Auto refresh 300 ms after creation, skipped when the view was not bound.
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
        // Each refresh starts from a new list holding only a new department node, so children from
        // an earlier load are not carried over.
        nodeList = new LinkedList<Node<ContactDir, ContactLeaf>>();
        ContactDir dir = new ContactDir(mMcDept);
        newNodes = new Node<ContactDir, ContactLeaf>(dir);
        nodeList.add(newNodes);
        mAdapter.setData(nodeList);
        this.loadContact();
    }

    private void loadContact() {
        // Only a directory node has children to load; a missing or leaf node just ends the
        // refresh.
        if (newNodes != null && !newNodes.isLeaf()) {
            // An expanded node is collapsed rather than reloaded.
            if (newNodes.getDir().isExpand()) {
                mPtrContent.refreshSuccess();
                mAdapter.close(newNodes);
            } else {
                // The request is built and sent on a new thread, and the adapter is changed only
                // on the main looper below.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        ContactListRequest contactListRequest = new ContactListRequest(DepartmentDetailsActivity.this, new ResponseListener<ContactListResponse>() {
                            @Override
                            public void onRequestSuccess(ContactListResponse response, int reqTag) {
                                // A null response ends the refresh as failed and leaves the list
                                // unchanged.
                                if (response == null) {
                                    mPtrContent.refreshFailure();
                                    return;
                                }
                                mPtrContent.refreshSuccess();
                                List<McDept> nodesDept = response.getDeptList();
                                List<McExtUser> nodesExtUser = response.getExtUserList();
                                for (int i = 0; i < nodesExtUser.size(); i++) {
                                    ContactLeaf leaf = new ContactLeaf(nodesExtUser.get(i));
                                    // Each child gets the department node as parent, and users are
                                    // appended before sub-departments.
                                    Node<ContactDir, ContactLeaf> node = new Node<ContactDir, ContactLeaf>(leaf, newNodes);
                                    nodeList.add(node);
                                }
                                for (int i = 0; i < nodesDept.size(); i++) {
                                    ContactDir childDir = new ContactDir(nodesDept.get(i));
                                    Node<ContactDir, ContactLeaf> node = new Node<ContactDir, ContactLeaf>(childDir, newNodes);
                                    nodeList.add(node);
                                }
                                // Adapter changes are posted to the main looper so they run on the
                                // UI thread. The list, still starting with the department node, is
                                // added under that node, and the node itself is then removed from
                                // the adapter's data.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.addNodes(nodeList, newNodes);
                                        mAdapter.getData().remove(newNodes);
                                    }
                                });
                            }

                            @Override
                            public void onRequestFailure(String errorCode, String errorDesc, int reqTag) {
                                mPtrContent.refreshFailure();
                            }
                        });

                        // Requires user info with an enterprise; unlike ContactFragment.refresh,
                        // there is no "-1" fallback here.
                        contactListRequest.setEntId(VoipManager.getInstance().getUserInfo().getEnterprise().getId() + "");
                        contactListRequest.setDeptId(mMcDept.getId() + "");
                        contactListRequest.sendRequest();
                    }
                }.start();

            }
        } else {
            mPtrContent.refreshSuccess();
        }

    }
}
