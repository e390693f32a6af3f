/*
 * Base class for the order-opening screens, adding shared state on top of TakePhotoActivity.
 * onCreate fills cardSelect from the card_select string array with two-digit codes and opens the
 * "importOpenOrder" preferences. It also loads the area list, either from a shared holder or
 * asynchronously through AreaDataUtil. Subclasses may start a location request with startLocation;
 * the first non-null address received stops it. showConfirmDialog and getKeyStrValue are helpers
 * for subclasses.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.logic.AeraListBean;
import com.uc56.ucexpress.beans.logic.KeyStrValueStr;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.SingletonLazy;
import com.uc56.ucexpress.util.db.AreaDataUtil;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.util.ArrayList;

/**
 * 开单流程界面基类
 */
public class BaseOrderOpenActivity extends TakePhotoActivity implements AMSLocationRealTime.ILocation {
    /**
     * May be null until AreaDataUtil reports success when the shared holder had no list.
     */
    public AeraListBean aeraListBean;
    protected SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Card types from the card_select array, paired in array order with the codes "01", "02" and
     * so on.
     */
    public ArrayList<KeyStrValueStr> cardSelect = new ArrayList<>();
    /**
     * Start at 0, and no code in this class updates them.
     */
    protected double currentLat = 0d;
    protected double currentLon = 0d;
    private AMSLocationRealTime amsLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclasses that call super.onCreate find cardSelect filled
        // when it returns. The area list may still be loading at that point.
        innerInitData();
    }

    private void innerInitData() {
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "importOpenOrder");
        String[] cards = getResources().getStringArray(R.array.card_select);
        for (int i = 0; i < cards.length; i++) {
            // Indexes 0 to 8 get a leading zero, so codes 1 to 9 become "01" to "09". From index 9
            // on the code is i+1 unpadded; for example, index 9 gives "10".
            if(i<=8){
                cardSelect.add(new KeyStrValueStr(cards[i], "0"+(i+1)));
            }
            else{
                cardSelect.add(new KeyStrValueStr(cards[i], ""+(i+1)));
            }
        }

        initArea();
    }

    protected void initArea() {
        aeraListBean = SingletonLazy.getInstanceLocked().getAreaListBean();
        // Fetches only when the shared holder has nothing. The callback later overwrites the
        // field, so code using aeraListBean must allow null until then.
        if (aeraListBean == null) {
            new AreaDataUtil(this, false) {
                @Override
                public void onSuccess(AeraListBean aeraListBean) {
                    BaseOrderOpenActivity.this.aeraListBean = aeraListBean;
                }
            }.execute();
        }
    }

    public void showConfirmDialog(int contentId, final ICallBackResultListener listener){
        // Positive and negative texts are set empty. Only the neutral confirm button has a
        // callback, and it always reports false to the listener.
        CustomDialog customDialog = new CustomDialog(new CustomBuilder(this)
                .content(contentId)
                .positiveText("")
                .negativeText("")
                .neutralText(R.string.confirm)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        listener.onCallBack(false);
                    }
                }));
        customDialog.show();
        // Cancelling by the back key and by touching outside are both disabled.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Each call creates a new AMSLocationRealTime, and the field keeps only the latest one.
     */
    public void startLocation() {
        amsLocation = new AMSLocationRealTime(this);
        amsLocation.start();
    }

    @Override
    public void onLocAdress(RespWaitSigIn adress) {
        if (adress == null) {
            return;
        }
        // The first non-null address stops location updates; the address itself is not stored
        // here.
        if (amsLocation != null) {
            amsLocation.onDestroy();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Linear search that returns the value of the first entry whose key equals key, or null when
     * none matches. key must be non-null because equals is called on it.
     */
    protected String getKeyStrValue(ArrayList<KeyStrValueStr> sourceList, String key) {
        for (KeyStrValueStr keyStrValueStr : sourceList) {
            if (key.equals(keyStrValueStr.getKey())) {
                return keyStrValueStr.getValue();
            }
        }
        return null;
    }
}
