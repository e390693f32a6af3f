/*
 * Displays device contacts in a list with sticky letter headers and an alphabet side bar, and puts
 * that list behind the READ_CONTACTS permission. bindView looks up the views and wires the list,
 * the side bar and the scroll sync, and afterCreate registers a local broadcast receiver. onResume
 * and each refresh broadcast call initPermission, which either shows the mask with a hint or loads
 * the contacts. Loading runs on a worker thread and posts the adapter and side bar updates back to
 * the UI thread. Tapping search opens SearchContactActivity; tapping confirm asks for the
 * permission or opens the system contacts list.
 */
package com.welravia.ipcall.view.address;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerFragment;
import com.welravia.ipcall.base.permission.GrantPermission;
import com.welravia.ipcall.base.permission.PermissionResultListener;
import com.welravia.ipcall.data.localontact.LocalContactDao;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.helper.ContactHelper;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.LocalContactHelper;
import com.welravia.ipcall.view.address.adapter.LocalContactAdapter;
import com.welravia.ipcall.widget.AlphabetView;
import com.welravia.ipcall.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地联系人
 */

public class LocalContactFragment extends CustomerFragment {
    /**
     * Log tag used when a refresh broadcast arrives.
     */
    public static final String TAG = LocalContactFragment.class.getName();
    private LocalContactAdapter mAdapter;
    private LinearLayout mLinearMask, mLinearSearch;
    private TextView mTvConfirm, mTvEmptyHint;
    private RecyclerView mRecvContent;
    private AlphabetView mAlV;
    private TextView mTvAlphabet;
    /**
     * Kept so onDestroyView can unregister the same receiver that initReceiver registered.
     */
    private BroadcastReceiver mReceiver;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contact_local_fragment, null);
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        // initView must run first because setLvContent uses mRecvContent, mAlV and mTvAlphabet,
        // which it looks up.
        initView();
        setLvContent();
    }

    private void setLvContent() {
        mRecvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LocalContactAdapter(getActivity());
        // The decoration takes its sticky header data from the same adapter that fills the list.
        mRecvContent.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));
        mRecvContent.setAdapter(mAdapter);
        mAlV.setOnTouchingLetterChangedListener(new AlphabetView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int position, boolean isChoose, String choose) {
                // While a letter is touched, the list jumps so that row sits at the top and the
                // letter shows in the bubble; on release the bubble is hidden.
                if ((isChoose)) {
                    LinearLayoutManager ms = (LinearLayoutManager) mRecvContent.getLayoutManager();
                    // Negative positions cause no scroll, but the bubble still shows the touched
                    // letter.
                    if (position >= 0) {
                        ms.scrollToPositionWithOffset(position, 0);
                    }
                    mTvAlphabet.setVisibility(View.VISIBLE);
                    mTvAlphabet.setText(choose);
                } else {
                    mTvAlphabet.setVisibility(View.GONE);
                }
            }
        });

        mRecvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the side bar's highlighted letter in step with the first visible row; the
                // count check avoids reading a row from an empty list.
                if (mAdapter.getItemCount() > 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecvContent.getLayoutManager();
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    LocalContact contact = mAdapter.getItem(firstItemPosition);
                    // Maps the top row's sort key to its section letter for the side bar.
                    String alpha = ContactHelper.getAlphaBySortKey(contact.getEngName());
                    mAlV.setChoosedAlphabet(alpha);
                }
            }
        });
    }

    /**
     * There are three outcomes. Without the permission, the mask shows the permission hint. With
     * the permission but zero stored contacts, the mask shows the empty hint. Otherwise the mask
     * is hidden and contacts load.
     */
    private void initPermission() {
        if (!checkPermission(Manifest.permission.READ_CONTACTS)) {
            mTvEmptyHint.setText(R.string.local_contact_empty_permission_hint);
            mLinearMask.setVisibility(View.VISIBLE);
        } else {
            if (LocalContactDao.getInstance().getAllContactCount() == 0) {
                mTvEmptyHint.setText(R.string.local_contact_empty_hint);
                mLinearMask.setVisibility(View.VISIBLE);
            } else {
                mLinearMask.setVisibility(View.GONE);
                getLocalContactAndNotify();
            }
        }
    }

    protected void initView() {
        mLinearMask = (LinearLayout) getView().findViewById(R.id.linear_mask);
        mTvConfirm = (TextView) getView().findViewById(R.id.tv_confirm);
        mRecvContent = (RecyclerView) getView().findViewById(R.id.recv_content);
        mAlV = (AlphabetView) (getView().findViewById(R.id.v_alv));
        mTvAlphabet = (TextView) getView().findViewById(R.id.tv_fast_position);
        mLinearSearch = (LinearLayout) getView().findViewById(R.id.linear_search);
        mTvEmptyHint = (TextView) getView().findViewById(R.id.tv_empty_hint);

        // Both views send their taps to this fragment's onClick.
        mLinearSearch.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // The receiver is registered once here; after that, initPermission is driven by onResume
        // and by each refresh broadcast.
        initReceiver();
    }

    private void getLocalContactAndNotify() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // This copy is filled on the worker thread, and its contents later supply the side
                // bar's letters.
                final List<LocalContact> tempContactList = new ArrayList<LocalContact>();
                tempContactList.addAll(LocalContactHelper.getInstance().getLoctData());
                // If the fragment is detached while loading, getActivity() is null and the result
                // is dropped.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The adapter reads getLoctData() again on the UI thread, while
                                // the side bar letters come from tempContactList.
                                mAdapter.setData(LocalContactHelper.getInstance().getLoctData());
                                mAlV.setSortKey(ContactHelper.getLocalContactsSortAlpbt(tempContactList));
                                // Redraws the bar so the new letters show.
                                mAlV.invalidate();
                            }
                        }
                );
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mLinearSearch) {
            startActivity(new Intent(getActivity(), SearchContactActivity.class));
        } else if (v == mTvConfirm) {
            // Without READ_CONTACTS the button requests it. With the permission it opens the
            // system contacts list, and any exception while launching, such as no app handling the
            // intent, is only printed.
            if (!checkPermission(Manifest.permission.READ_CONTACTS)) {
                getPermission();
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 请求读取联系人权限
     */
    private void getPermission() {
        // Only READ_CONTACTS is requested, so a grant means exactly one result entry equal to
        // PERMISSION_GRANTED. Any other result shows the denied dialog and keeps the mask visible.
        requestPermission(new PermissionResultListener() {
            @Override
            public void onPermissionsResult(int requestCode, List<GrantPermission> result) {
                // 权限同意
                if (result.size() == 1 && result.get(0).getGranted() == PackageManager.PERMISSION_GRANTED) {
                    // Unlike initPermission, this branch leaves the hint text as it was when the
                    // database is empty.
                    if (LocalContactDao.getInstance().getAllContactCount() == 0) {// 有权限 并且数据库为空
                        mLinearMask.setVisibility(View.VISIBLE);
                    } else {
                        mLinearMask.setVisibility(View.GONE);
                        getLocalContactAndNotify();
                    }
                } else {// 权限拒绝
                    showPermissionDeniedDlg(R.string.need_read_contact_permission);
                    mLinearMask.setVisibility(View.VISIBLE);
                }
            }
        }, new String[]{Manifest.permission.READ_CONTACTS});
    }

    /**
     * 注册本地联系人刷新完成的广播
     */
    private void initReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                IpL.d(TAG, "local contact updated");
                initPermission();
            }
        };

        IntentFilter filter = new IntentFilter();
        // The sender of the refresh-finished broadcast must use this exact action string for the
        // list to reload.
        filter.addAction("refresh_local_contact_finish");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on every resume, so a permission granted elsewhere, such as in system settings,
        // takes effect on return.
        initPermission();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReceiver != null) {
            // Pairs with the registration in initReceiver so the receiver does not outlive the
            // view.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
    }
}
