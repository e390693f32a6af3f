/*
 * Dial-pad screen: a custom keypad types into an input field that never opens the system keyboard,
 * and each change of that text either runs a search or, once the field is empty, redraws the call
 * log. The search covers local contacts or the remote user list, chosen by the switch bar. While
 * the fragment is resumed or shown, a main-thread Handler polls the conference list every
 * CONF_CHECK_SPAN ms into mConferenceList, and showCallLogData reads that list to put started
 * conferences above the call log. Conference update callbacks and the local "refresh_call_log"
 * broadcast also trigger redraws; both are registered during creation and removed in
 * onDestroyView. The keypad panel slides in and out with delayed animations, and mKeyBoardStatus
 * records which animation last finished.
 */
package com.welravia.ipcall.view.call;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerFragment;
import com.welravia.ipcall.base.permission.GrantPermission;
import com.welravia.ipcall.base.permission.PermissionResultListener;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.cache.LastCallNoCache;
import com.welravia.ipcall.data.ipcall.IpCallLogDao;
import com.welravia.ipcall.data.ipcall.MeetingDao;
import com.welravia.ipcall.data.model.IpCallLog;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.JsonHelper;
import com.welravia.ipcall.helper.LocalContactHelper;
import com.welravia.ipcall.helper.LocalContactSearchHelper;
import com.welravia.ipcall.helper.StrUtils;
import com.welravia.ipcall.helper.TextHtmlHelper;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.helper.UserHelper;
import com.welravia.ipcall.view.call.adapter.IpDialListAdapter;
import com.welravia.ipcall.widget.callKeyBoard.CallPhoneKeyboardView;
import com.welravia.ipcall.widget.callKeyBoard.OnberKeyboardListener;
import com.welravia.ipcall.widget.editText.NullMenuEditText;
import com.welravia.ipcall.widget.recyclerView.SwipeRecyclerView;
import com.kl.voip.VoipApp;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.api.request.ConfListRequest;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.response.ConfListResponse;
import com.kl.voip.biz.data.model.McDept;
import com.kl.voip.biz.data.model.McExtUser;
import com.kl.voip.biz.data.model.conf.ConfState;
import com.kl.voip.biz.data.model.conf.McConference;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.biz.listener.conf.ConfUpdateListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gets conference state changes through ListenerDispatch, registered in bindView and removed in
 * onDestroyView.
 */
public class IpDialFragment extends CustomerFragment implements ConfUpdateListener {
    public static final String TAG = IpDialFragment.class.getSimpleName();

    private RelativeLayout mReInput;
    private NullMenuEditText mEditText;
    private CallPhoneKeyboardView mKeyBoardView;
    private LinearLayout mLlEmptyCallLog;
    private SwipeRecyclerView mRecyclerView;
    private IpDialListAdapter mAdapter;
    private LinearLayout mLlSwitch;
    private TextView mTvSwitch;
    /**
     * True searches device contacts and false searches the remote user list; setSwitchStatus
     * forces it back to false whenever READ_CONTACTS is not granted.
     */
    private boolean mIsCurLocalSearch = false;
    /**
     * Like mReplaceType below, this is only ever reset to -1 here, when the input becomes empty.
     */
    private int mLastIndex = -1;
    private int mReplaceType = -1;
    private int mNumType = -1;

    /**
     * Set only when a show or hide animation ends, so it trails mReInput's visibility by about 500
     * ms (100 ms post delay plus 400 ms animation); switchKeyBoardVisible acts only when the two
     * agree, so a toggle during an animation is ignored.
     */
    private boolean mKeyBoardStatus = false;
    private Handler mConfCheckHandler;
    /**
     * Delay in ms between two conference list polls.
     */
    private static final int CONF_CHECK_SPAN = 3000;
    /**
     * False until the first onResume; both branches there post the same polling runnable, so this
     * only records that a resume has already happened.
     */
    private boolean mIsCreated;

    private BroadcastReceiver mReceiver;

    /**
     * Latest conference list from polling, changed on the main thread by checkConf and
     * onConfUpdate; showCallLogData reads it on every redraw.
     */
    private List<McConference> mConferenceList;

    @Override
    protected void beforeCreate() {
        // The list exists before any later lifecycle step or callback reads it.
        mConferenceList = new ArrayList<>();
        super.beforeCreate();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root layout_* attributes are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_call_phone, null);
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        // Created on the main thread, so the polling runnables posted to it run there too.
        mConfCheckHandler = new Handler();
        initView();
        initListener();
        ListenerDispatch.addConfUpdateListener(this);
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // On this first draw no poll has completed yet, so mConferenceList is empty and only the
        // call log is shown.
        showCallLogData();
        initReceiver();
        // After 300 ms the keypad slides in, unless the fragment has been detached by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!IpDialFragment.this.isDetached()) {
                    switchKeyBoardVisible();
                }
            }
        }, 300);
    }

    private void initView() {
        mLlSwitch = (LinearLayout) getView().findViewById(R.id.ll_switch);
        mTvSwitch = (TextView) getView().findViewById(R.id.tv_switch);
        mRecyclerView = (SwipeRecyclerView) getView().findViewById(R.id.list_view);
        mReInput = (RelativeLayout) getView().findViewById(R.id.re_input);
        mEditText = (NullMenuEditText) getView().findViewById(R.id.ed_content);
        mKeyBoardView = (CallPhoneKeyboardView) getView().findViewById(R.id.keyboard_view);
        mLlEmptyCallLog = (LinearLayout) getView().findViewById(R.id.ll_empty_call_log);

        // The fragment handles the switch bar's clicks itself; see onClick.
        mLlSwitch.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keeps the system keyboard from opening, which leaves the custom keypad as the only
        // input.
        disableShowSoftInput();
        mAdapter = new IpDialListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // When the adapter reports that every row was removed, the empty-state view is shown.
        mAdapter.setOnDataRemoveAllListener(new IpDialListAdapter.OnDataRemoveAllListener() {
            @Override
            public void onRemoveAll() {
                mLlEmptyCallLog.setVisibility(View.VISIBLE);
            }
        });

        // Starting to drag the list while the keypad is showing slides the keypad away.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState
                        && mReInput.getVisibility() == View.VISIBLE) {
                    hideKeyBoardView();
                }
            }
        });

        mEditText.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
    }

    private void initListener() {
        mKeyBoardView.setOnKeyboardListener(new OnberKeyboardListener() {
            @Override
            public void onInsertText(String text) {
                mEditText.insertText(text);
            }

            @Override
            public void onLongClickDelete() {
                mEditText.setText("");
            }

            @Override
            public void onClickCall() {
                String phone = mEditText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    phone = LastCallNoCache.getLastCallNo();
                    if (TextUtils.isEmpty(phone)) {
                        ToastHelper.toast(R.string.callphone_no_number);
                    } else {
                        mEditText.setText(phone);
                        mEditText.setSelection(mEditText.getText().toString().length());
                    }
                } else {
                    new CallTypeChooseDlg(getActivity(), null, mEditText.getText().toString()).show();
                }
            }
            @Override
            public void onClickKeyboard() {
                switchKeyBoardVisible();
            }

            @Override
            public void onClickDelete() {
                // Deletes only when the field holds at least one character.
                if (mEditText.length() - 1 >= 0) {
                    mEditText.deleteInputText();
                }
            }
        });

        mEditText.setEditTextChangeListener(new NullMenuEditText.EditTextChangeListener() {
            @Override
            public void onAfterTextChanged(String s) {
                // Non-empty text enlarges the font, shows the switch bar and runs a search; empty
                // text resets the indexes and redraws the call log.
                if (s.length() > 0) {
                    mEditText.setTextSize(20.0f);
                    mLlSwitch.setVisibility(View.VISIBLE);
                    numberSearch(mEditText.getText().toString());
                    mLlEmptyCallLog.setVisibility(View.GONE);
                } else {
                    mEditText.setTextSize(16.0f);
                    mLlSwitch.setVisibility(View.GONE);
                    mReplaceType = -1;
                    mLastIndex = -1;
                    showCallLogData();
                }
            }
        });

        // Long-press shows a custom copy/paste popup in place of the system selection menu.
        disableCopyAndPaste(mEditText);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mLlSwitch == v) {
            // Without the permission a request is made; the callback refreshes the label and
            // returns quietly only when it gets exactly one result whose getGranted() is 0,
            // otherwise it shows the denied dialog. A grant does not flip the mode, so a further
            // tap is needed to switch to local search.
            if (!checkPermission("android.permission.READ_CONTACTS")) {
                requestPermission(new PermissionResultListener() {
                    @Override
                    public void onPermissionsResult(int requestCode, List<GrantPermission> grantPermissions) {
                        setSwitchStatus();
                        if (1 == grantPermissions.size()
                                && grantPermissions.get(0).getGranted() == 0) {
                            return;
                        }

                        showPermissionDeniedDlg(R.string.need_read_contact_permission);
                    }
                }, new String[]{"android.permission.READ_CONTACTS"});
            } else {
                // Toggles the mode and re-runs the search on the current text so the results match
                // the new source.
                mIsCurLocalSearch = !mIsCurLocalSearch;
                setSwitchStatus();
                if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                    numberSearch(mEditText.getText().toString());
                }
            }
        }
    }

    /**
     * The label names the mode a tap would switch to: callphone_switch_ymdd while searching
     * locally, callphone_switch_local otherwise. Without permission it shows a highlighted prompt
     * instead.
     */
    private void setSwitchStatus() {
        if (!checkPermission("android.permission.READ_CONTACTS")) {
            mIsCurLocalSearch = false;
            TextHtmlHelper.showTextHighlight(mTvSwitch,
                    getString(R.string.callphone_switch_local_no_permission),
                    getString(R.string.callphone_switch_local_no_permission_highlight),
                    R.color.tab_title_color_press);
        } else {
            if (mIsCurLocalSearch) {
                mTvSwitch.setText(R.string.callphone_switch_ymdd);
            } else {
                mTvSwitch.setText(R.string.callphone_switch_local);
            }
        }
    }

    private void showKeyBoardView() {
        // Moves from one full own height below (1.0) to its resting place (0.0), so the panel
        // slides up.
        final TranslateAnimation ctrlAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        ctrlAnimation.setDuration(400);
        ctrlAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mKeyBoardStatus = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mReInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                mReInput.setVisibility(View.VISIBLE);
                mReInput.startAnimation(ctrlAnimation);
                // Re-runs the search so results show for text that was kept while the keypad was
                // hidden.
                if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                    numberSearch(mEditText.getText().toString());
                }
            }
        }, 100);
    }

    /**
     * Each call starts a new thread, so results from earlier keystrokes can come back late. Both
     * branches apply results only if the mode is unchanged and the space-stripped field still
     * equals key. For example, typing "138 0" gives key "1380", and results for "138" are dropped.
     */
    private void numberSearch(final String value) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                final String key = value.replaceAll(" " , "");
                if (mIsCurLocalSearch) {
                    final List<Object> data = new ArrayList<>();
                    // 搜索本地通讯录
                    data.addAll(LocalContactSearchHelper.searchLocalContact(key,
                            LocalContactHelper.getInstance().getLoctData()));
                    // Results are posted to the main looper, because the adapter must be updated
                    // on the UI thread.
                    if (mIsCurLocalSearch && key.equals(mEditText.getText().toString().replaceAll(" ", ""))) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setSearchKey(key);
                                mAdapter.setData(data);
                            }
                        });
                    }
                } else {
                    // 搜索省内短号
                    UserHelper.searchUserList(getContext(), key, new UserHelper.OnSearchResultListener() {
                        @Override
                        public void onSuccess(String requestSeriNo,
                                              List<McExtUser> mcExtUserList, List<McDept> mcDeptList) {
                            // The result is dropped if the fragment was removed or detached
                            // before it arrived.
                            if (!isAdded()) {
                                return;
                            }
                            List<Object> data = new ArrayList<>();
                            // Only users go into the list; the department list in the response is
                            // not shown.
                            data.addAll(mcExtUserList);
                            if (!mIsCurLocalSearch
                                    && key.equals(mEditText.getText().toString().replaceAll(" ", ""))) {
                                mAdapter.setSearchKey(key);
                                mAdapter.setData(data);
                            }

                        }

                        @Override
                        public void onFailure(String requestSeriNo, String cause) {
                            if (!isAdded()) {
                                return;
                            }
                            // Failures produce a toast only and leave the current rows unchanged.
                            ToastHelper.toast(getString(R.string.search_ymdd_failure));
                        }
                    });
                }
            }
        }.start();

    }

    private void initReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads the log, clears the input and hides the keypad; clearing the text also
                // fires the empty-text branch of the change listener, which redraws the log again.
                if ("refresh_call_log".equals(intent.getAction())) {
                    if (isDetached()) {
                        return;
                    }
                    showCallLogData();
                    mEditText.setText("");
                    if (mReInput.getVisibility() == View.VISIBLE) {
                        hideKeyBoardView();
                    }
                }
            }
        };
        // Registered with LocalBroadcastManager, so only broadcasts from this app's process
        // arrive; it is unregistered in onDestroyView.
        IntentFilter intentFilter = new IntentFilter("refresh_call_log");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Rows are built with started conferences first and call log entries after them. While any
     * conference is started, log entries whose meeting serial number equals any stored conference
     * id are dropped, whether or not that conference has started. Example: A started, B not
     * started, and logs for A, B and one plain call give rows [conference A, plain call].
     */
    private void showCallLogData() {
        List<IpCallLog> list = IpCallLogDao.getInstance().getUserCallLogList();

        List<Object> data = new ArrayList<>();
        for (int i = 0; i < mConferenceList.size(); i++) {
            if (ConfState.CONF_STARTED.getValue() == mConferenceList.get(i).getState()) {
                data.add(mConferenceList.get(i));
            }
        }
        if (data.size() > 0) {
            //有进行中的会议 主持会议回话信息不显示
            if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                // Clearing the text fires the listener, which runs this method once more with
                // empty input before this call finishes and sets the data again.
                mEditText.setText("");
                if (mReInput.getVisibility() == View.VISIBLE) {
                    hideKeyBoardView();
                }
            }

            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < mConferenceList.size(); i++) {
                map.put(mConferenceList.get(i).getId(), mConferenceList.get(i).getId());
            }
            for (int i = 0; i < list.size(); i++) {
                if (map.get(list.get(i).getMeetingSeriNo()) != null) {
                    // Stepping the index back keeps the element that shifted into slot i from
                    // being skipped.
                    list.remove(i);
                    i--;
                }
            }
        }
        data.addAll(list);
        mAdapter.setData(data);
        // The empty state follows the adapter's row count after setData, not the size of the list
        // alone.
        if (mAdapter.getItemCount() <= 0) {
            mLlEmptyCallLog.setVisibility(View.VISIBLE);
        } else {
            mLlEmptyCallLog.setVisibility(View.GONE);
        }
    }

    public void hideKeyBoardView() {

        // The reverse of showKeyBoardView: the panel moves from its resting place down by one full
        // height.
        final TranslateAnimation ctrlAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        ctrlAnimation.setDuration(400);
        ctrlAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mKeyBoardStatus = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mReInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                mReInput.setVisibility(View.GONE);
                mReInput.startAnimation(ctrlAnimation);
                // If the field is empty when the keypad hides, the switch bar is hidden and the
                // call log is redrawn.
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    mLlSwitch.setVisibility(View.GONE);
                    showCallLogData();
                }
            }
        }, 100);
    }

    /**
     * Shows or hides the panel only when its visibility and mKeyBoardStatus agree (see
     * mKeyBoardStatus).
     */
    public void switchKeyBoardVisible() {
        if (mReInput.getVisibility() == View.VISIBLE) {
            if (mKeyBoardStatus) {
                hideKeyBoardView();
            }
        } else {
            if (!mKeyBoardStatus) {
                showKeyBoardView();
            }
        }
    }

    public void disableCopyAndPaste(final EditText editText) {

        try {
            // Returning true consumes the long-press, so the default text selection and action
            // menu never appear.
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CallEditTextPopView popView = new CallEditTextPopView(getActivity(), new CallEditTextPopView.EditTextActionListener() {
                        @Override
                        public void copy() {
                            // Copy puts the dial field's full text on the clipboard, not a
                            // selection.
                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                            String content = mEditText.getText().toString();

                            cm.setText(content);
                        }

                        @Override
                        public void paste() {
                            inputPaste();
                        }
                    });
                    popView.showAtLocation(mEditText);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConfUpdate(McConference conference) {
        IpL.e(TAG,"FinishConferenceEvent:" + conference.getState());
        for (int i = 0; i < mConferenceList.size(); i++) {
            if (ConfState.CONF_FINISHED.getValue() == conference.getState()
                    && mConferenceList.get(i).getId().equals(conference.getId())) {
                mConferenceList.remove(i);
                i--;
            }
        }
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            showCallLogData();
        }
    }

    @Override
    public boolean onBackPress() {
        // When the keypad is showing, back hides it and consumes the event; otherwise the base
        // class decides.
        if (mReInput.getVisibility() == View.VISIBLE) {
            hideKeyBoardView();
            return true;
        }
        return super.onBackPress();
    }

    @Override
    public void onResume() {
        super.onResume();
        IpL.d(TAG, "onresume-----------");
        setSwitchStatus();
        // Clearing pending callbacks first keeps a repeated resume from starting a second polling
        // loop.
        mConfCheckHandler.removeCallbacksAndMessages(null);
        if (mIsCreated) {
            // Polls at once, then the runnable reposts itself every CONF_CHECK_SPAN ms; exceptions
            // from checkConf are caught so the loop keeps running.
            mConfCheckHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        checkConf();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mConfCheckHandler.postDelayed(this, CONF_CHECK_SPAN);
                }
            });
        } else {
            mIsCreated = true;
            mConfCheckHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        checkConf();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mConfCheckHandler.postDelayed(this, CONF_CHECK_SPAN);
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping ends the polling loop until the next onResume or onHiddenChanged(false).
        mConfCheckHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops polling; showing starts a loop that polls at once and then every
        // CONF_CHECK_SPAN ms.
        if (hidden && mConfCheckHandler != null) {
            mConfCheckHandler.removeCallbacksAndMessages(null);
        } else if (!hidden) {
            if (mConfCheckHandler != null) {
                mConfCheckHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkConf();
                        mConfCheckHandler.postDelayed(this, CONF_CHECK_SPAN);
                    }
                });
            }
        }
        if (!hidden) {
            // Re-applies the soft-input suppression each time the fragment is shown again.
            disableShowSoftInput();
        }
    }

    private void checkConf() {
        // No request is sent when the application object, its package name or its package manager
        // is missing, or when IpAccountCache.isOutline() is true.
        if (VoipApp.getApplication() == null) {
            return;
        }
        if (VoipApp.getApplication().getPackageName() == null) {
            return;
        }
        if (VoipApp.getApplication().getPackageManager() == null) {
            return;
        }
        if (IpAccountCache.isOutline()) {
            return;
        }

        new ConfListRequest(getActivity(), new ResponseListener<ConfListResponse>() {

            @Override
            public void onRequestSuccess(ConfListResponse response, int requestCode) {
                IpL.d(TAG, "confList:" + JsonHelper.toJson(response.getConferenceList()));
                final List<McConference> list = response.getConferenceList();

                // The response is handled on the main thread 200 ms later and is discarded if the
                // user is no longer logged in by then.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!VoipManager.getInstance().isLogined()) {
                            return;
                        }

                        if (list.size() > 0) {
                            IpL.e(TAG, "----" + list.size());
                            for (int i = 0; i < list.size(); i++) {
                                //如果通过app创建了会议，又通过终端版登录，暂时过滤掉不断D呼会议信息
                                if (VoipManager.getInstance().getUserInfo().getExtUser().getExtNo()
                                        .equals(list.get(i).getCreatorExtNo())
                                        && MeetingDao.getInstance().getMeetingIdByMeetingSeriNo(list.get(i).getId()) == null) {
                                    IpL.e(TAG, "other device hold meeting----");
                                    // Stepping the index back keeps the next conference, now at
                                    // index i, from being skipped.
                                    list.remove(i);
                                    i--;
                                }
                            }
                            mConferenceList.clear();
                            mConferenceList.addAll(list);

                            // Redraws only with empty input, and only when the stored count
                            // differs from the number of conference rows the adapter currently
                            // holds.
                            if (TextUtils.isEmpty(mEditText.getText().toString()) && mConferenceList.size() != mAdapter.getConferenceCount()) {
                                showCallLogData();
                            }
                        } else {
                            mConferenceList.clear();
                            // An empty response clears the list and redraws only if the adapter
                            // still shows conference rows.
                            if (TextUtils.isEmpty(mEditText.getText().toString()) && mAdapter.getConferenceCount() > 0) {
                                showCallLogData();
                            }
                        }
                    }
                }, 200);
            }

            @Override
            public void onRequestFailure(String code, String message, int requestCode) {
                Log.d(TAG, "getConfList failure" + code + ":" + message);
            }
        }).sendRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver and the conference listener that were added during creation, so
        // neither can call into a destroyed view.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(mReceiver);
        }
        ListenerDispatch.removeConfUpdateListener(this);
    }

    public void disableShowSoftInput() {
        // On API 10 and lower, TYPE_NULL blocks the keyboard. Later versions call
        // setShowSoftInputOnFocus(false) by reflection, so the field keeps focus and cursor
        // without opening the keyboard; any failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            mEditText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(mEditText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the text of the first clip item and passes it through StrUtils.filterChinese before
     * trimming its length. Text starting with "1" is cut to 11 characters ("138001380001234"
     * becomes "13800138000"); text starting with "0" but not "00" and longer than 12 is cut to 12
     * ("0101234567890" becomes "010123456789").
     */
    private void inputPaste() {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity()
                .getSystemService(getActivity().CLIPBOARD_SERVICE);
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() <= 0) {
            return;
        }
        ClipData.Item item = clip.getItemAt(0);
        if (item == null || item.getText() == null) {
            return;
        }
        String phoneNumber = item.getText().toString();
        phoneNumber = StrUtils.filterChinese(phoneNumber);
        if (phoneNumber.startsWith("1")
                && phoneNumber.length() > 11) {
            phoneNumber = phoneNumber.substring(0, 11);
        } else if (phoneNumber.length() > 12
                && phoneNumber.startsWith("0")
                && !phoneNumber.startsWith("00")) {
            phoneNumber = phoneNumber.substring(0, 12);
        }
        if (StrUtils.isEmpty(phoneNumber)) {
            return;
        }
        // Replacing the text fires the change listener, so the pasted number is searched at once;
        // the cursor then moves to the end.
        mEditText.setText("");
        mEditText.insertText(phoneNumber);
        mEditText.setSelection(mEditText.getText().toString().length());
        mEditText.requestFocus();
    }
}
