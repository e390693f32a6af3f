/*
 * Resolves a number, extension or SIP-style account to a contact and puts its name on a TextView
 * and optional avatar. Lookup goes through three tiers: a shared in-memory map, then the local
 * database on a three-thread pool, then a remote contact search whose result is saved to the
 * database and the map. The TextView's tag carries the number being resolved, so a result that
 * arrives after the view was reassigned is dropped. getMcUser decides which search field a number
 * fills and searchUserInfo sends the request. searchUserList separately runs a keyword search
 * returning users and departments.
 */
package com.welravia.ipcall.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.data.ipcall.McUserDao;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.widget.TextImgView;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.request.SearchContactListRequest;
import com.kl.voip.biz.api.request.SearchContactRequest;
import com.kl.voip.biz.api.response.SearchContactListResponse;
import com.kl.voip.biz.api.response.SearchContactResponse;
import com.kl.voip.biz.data.model.McDept;
import com.kl.voip.biz.data.model.McExtUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserHelper {

    private static final String TAG = UserHelper.class.getSimpleName();

    /**
     * Created once in the static block and shared by every setMcUserNameOnTv call, so at most
     * three database lookups run at once.
     */
    private static ExecutorService mExecutor;
    private static final int THREAD_POOL_SIZE = 3;

    static {
        mExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    }


    /**
     * Written from pool threads and search callbacks and read on the caller's thread, hence the
     * concurrent map; keys are the lookup strings exactly as passed in, and entries are removed
     * only by clearMemoryCache.
     */
    private static Map<String, McUser> mMcUserMap = new ConcurrentHashMap<>();

    /**
     * Reads and writes the views directly, so it must be called on the main thread; a cache hit
     * sets the name synchronously, otherwise the name is filled in later or left blank if nothing
     * is found.
     */
    public static void setMcUserNameOnTv(final String number, final TextView mTvName, final TextImgView mTivAvatar) {
        if (TextUtils.isEmpty(number)) {
            IpL.e(TAG, "number null");
            return;
        }
        if (mMcUserMap.get(number) != null) {
            mTvName.setText(mMcUserMap.get(number).getName());
            if(mTivAvatar != null){
                AvatarHelper.setTextImg(mMcUserMap.get(number).getName(), mTivAvatar);
            }
            IpL.e(TAG, "use memory cache"+number);
            return;
        }

        // Weak references keep the queued task from holding the views alive; if they are collected
        // first, the user is still cached but nothing is displayed.
        final WeakReference<TextView> wkTvName = new WeakReference<>(mTvName);
        final WeakReference<TextImgView> wkTivAvatar = new WeakReference<>(mTivAvatar);
        // The tag is checked again when the result arrives: if a recycled list row was rebound to
        // another number meanwhile, the tag no longer matches and the stale name is skipped;
        // blanking the text hides the previous row's name until then.
        mTvName.setTag(number);
        mTvName.setText("");
        if(mTivAvatar != null){
            AvatarHelper.setTextImg("", mTivAvatar);
        }

        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                final McUser user = McUserDao.getInstance().getUserByNumber(number);
                if (user != null) {
                    mMcUserMap.put(number, user);
                    // The database read runs on a pool thread, so the view update is posted back
                    // to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (wkTvName.get() != null && number.equals(wkTvName.get().getTag())) {
                                wkTvName.get().setText(user.getName());
                                if(wkTivAvatar != null){
                                    AvatarHelper.setTextImg(mMcUserMap.get(number).getName(), wkTivAvatar.get());
                                }
                            }
                        }
                    });
                } else {
                    // Database miss: falls back to a remote search; if getMcUser recognises no
                    // number type, no request is made and the view stays blank.
                    getMcUser(number, new OnSearchUserInfoListener() {
                        @Override
                        public void onSuccess(McUser mcUser) {
                            // For identifiers that are not plain numbers, the lookup key itself is
                            // stored as the user's SIP id before saving.
                            if (PhoneNoHelper.isNotNumber(number)) {
                                mcUser.setSipId(number);
                            }
                            McUserDao.getInstance().saveInThread(mcUser);
                            // Cached under the original lookup key, not under any field of the
                            // returned user, so the next call with the same key is a cache hit.
                            mMcUserMap.put(number, mcUser);
                            if (wkTvName.get() != null && number.equals(wkTvName.get().getTag())) {
                                wkTvName.get().setText(mcUser.getName());
                                if(wkTivAvatar != null){
                                    AvatarHelper.setTextImg(mMcUserMap.get(number).getName(), wkTivAvatar.get());
                                }
                            }
                        }

                        @Override
                        public void onFailure(final String errorCode, String errorDesc) {
                            // Failure is only logged; the view keeps the blank text set earlier.
                            IpL.e(TAG, "get mc user failure:" + errorCode);
                        }
                    });

                }
            }
        });

    }

    public static void clearMemoryCache() {
        mMcUserMap.clear();
    }


    /**
     * Makes sure a contact for a non-numeric account is present locally, on a one-off thread;
     * plain numbers return at once. The empty onSuccess below is enough because searchUserInfo
     * already saves the user through updateMcuserInfo before calling it.
     */
    public static void checkMcUserByIpAcc(final String ipAcc) {
        if (!PhoneNoHelper.isNotNumber(ipAcc)) {
            IpL.e(TAG, "checkUserByIpAcc  not ipAcc");
            return;
        }
        Thread tread = new Thread() {
            @Override
            public void run() {
                super.run();
                McUser mcUser = McUserDao.getInstance()
                        .getUserByNumber(ipAcc);
                if (mcUser == null) {
                    IpL.e(TAG, "checkUserByIpAcc  get user");
                    getMcUser(ipAcc, new OnSearchUserInfoListener() {
                        @Override
                        public void onSuccess(McUser mcUser) {
                        }

                        @Override
                        public void onFailure(final String errorCode, String errorDesc) {
                            IpL.e(TAG, "get mc user failure:" + errorCode);
                        }
                    });
                }
            }
        };
        tread.start();
    }

    /**
     * Checks run in order and the first match picks the field: mobile goes to the mobile
     * parameter, tel to tel, short number to extNo. A number matching none sends nothing and never
     * calls the listener.
     */
    public static void getMcUser(String number, OnSearchUserInfoListener onSearchUserInfoListener) {
        if (PhoneNoHelper.isMobile(number)) {
            UserHelper.searchUserInfo("", number, "",
                    onSearchUserInfoListener);
        } else if (PhoneNoHelper.isTel(number)) {
            UserHelper.searchUserInfo("", "", number,
                    onSearchUserInfoListener);
        } else if (PhoneNoHelper.isShortNumber(number)) {
            UserHelper.searchUserInfo(number, "", "",
                    onSearchUserInfoListener);
        }
    }

    /**
     * An empty key calls onSuccess synchronously with empty lists and sends no request.
     */
    public static void searchUserList(Context c, final String key, final OnSearchResultListener listener) {
        if (TextUtils.isEmpty(key)) {
            listener.onSuccess(key, new ArrayList<McExtUser>(), new ArrayList<McDept>());
        } else {
            new SearchContactListRequest(c, new ResponseListener<SearchContactListResponse>() {
                @Override
                public void onRequestSuccess(SearchContactListResponse responseData, int responseCode) {
                    listener.onSuccess(key, responseData.getExtUserList(), responseData.getDeptList());
                }

                @Override
                public void onRequestFailure(String errorCode, String errorDesc, int responseCode) {
                    listener.onFailure(errorCode, errorDesc);
                }
            }).setSearchKey(key).sendRequest();
        }
    }

    /**
     * Always builds a new McUser from the response's ext user and department, persists it via
     * saveInThread and returns it; both getExtUser and getDept must be non-null, which
     * searchUserInfo checks before calling.
     */
    public static McUser updateMcuserInfo(SearchContactResponse responseData) {
        McUser mcUser = new McUser();
        mcUser.setId(responseData.getExtUser().getId());
        mcUser.setMobile(responseData.getExtUser().getMobile());
        mcUser.setName(responseData
                .getExtUser().getName());
        mcUser.setSipId(responseData.getExtUser().getSipId());
        mcUser.setExtNo(responseData.getExtUser()
                .getExtNo());
        mcUser.setDisplayNumber(responseData.getExtUser().getDisplayNumber());
        mcUser.setIpPhoneSipId(responseData.getExtUser().getIpPhoneSipId());
        mcUser.setTel(responseData.getExtUser().getTel());
        mcUser.setDeptName(responseData.getDept()
                .getDeptName());
        mcUser.setDeptPath(responseData.getDept()
                .getDeptPath());
        McUserDao.getInstance().saveInThread(mcUser);
        return mcUser;
    }

    /**
     * When extNo, mobile and tel are all empty, nothing is sent and neither listener method is called.
     */
    public static void searchUserInfo(String extNo, String mobile, String tel,
                                       final OnSearchUserInfoListener listener) {
        if(TextUtils.isEmpty(extNo) && TextUtils.isEmpty(mobile) && TextUtils.isEmpty(tel)){
            return;
        }
        // Uses the application context, so the pending request holds no activity.
        new SearchContactRequest(IpApp.getApplication(),
                new ResponseListener<SearchContactResponse>() {
                    @Override
                    public void onRequestSuccess(SearchContactResponse response, int responseCode) {
                        // A response lacking the user or the department calls neither listener
                        // method.
                        if (null != response && null != response.getExtUser() && null != response.getDept()) {
                            McUser mcUser = updateMcuserInfo(response);
                            listener.onSuccess(mcUser);
                        }
                    }

                    @Override
                    public void onRequestFailure(String errorCode, String errorDesc, int responseCode) {
                        listener.onFailure(errorCode, errorDesc);
                    }
                }).setExtNo(extNo).setTel(tel).setMobile(mobile).sendRequest();
    }

    /**
     * Result of a single-contact search; onSuccess receives a user already saved to the database.
     */
    public interface OnSearchUserInfoListener {
        void onSuccess(McUser mcUser);

        void onFailure(String errorCode, String errorDesc);
    }

    /**
     * Result of a keyword search; the key is passed back so callers can discard replies to
     * superseded queries.
     */
    public interface OnSearchResultListener {
        void onSuccess(String key, List<McExtUser> extUsers, List<McDept> depts);

        void onFailure(String errorCode, String errorDesc);
    }
}
