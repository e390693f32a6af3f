/*
 * Turns pasted text into a parsed address and lets the user confirm it before opening an order.
 * shearPlateParse sends text of at least 20 characters to the server's address analysis through
 * checkAddress, and when a parsed result comes back, showInfoConfirmation opens a full-screen
 * popup over the bound CoreActivity. In the popup the user picks receiver or sender, edits the
 * data in IntelligentRecognitionActivity, or accepts it. Edited or accepted data reaches the
 * caller's listener, and the clipboard is emptied on both paths. getCopyData reads the clipboard
 * text, and isPlaceValid checks the province and city codes.
 */
package com.uc56.ucexpress.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.recognition.IntelligentRecognitionActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class RecognitionPresenter extends BasePresenter {
    public MobileService mobileApi = new MobileService();
    /**
     * Every popup, clipboard and system-service call goes through this activity, so it has to be
     * the live screen the popup should appear over.
     */
    private CoreActivity coreActivity;

    public RecognitionPresenter(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
    }

    public void shearPlateParse(final String content, final ICallBackResultListener iCallBackResultListener) {
        if (TextUtils.isEmpty(content))
            return;
        // Text under 20 characters never reaches the server; for example, a 19-character string
        // returns at once and no callback runs.
        if (content.length() < 20) {
            return;
        }

        checkAddress(content, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                // checkAddress passes null on failure, and a success with no data also passes
                // null, so in both cases no popup opens and the caller's listener is never called.
                if (data != null && data instanceof RespParseAddressData) {
                    showInfoConfirmation(content, (RespParseAddressData) data, iCallBackResultListener);
                }
            }
        });
    }

    private void checkAddress(String content, final ICallBackResultListener iCallBackResultListener) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("content", content);
        // The request body carries the raw pasted text under the single key "content".
        mobileApi.addressAutoAnalysis(requestMap, new RestfulHttpCallback<RespTBase<RespParseAddressData>>() {
            @Override
            public void onSucess(RespTBase<RespParseAddressData> respData) {
                super.onSucess(respData);
                // getData may be null; it is forwarded as it is, and shearPlateParse filters it
                // out.
                RespParseAddressData data = respData.getData();
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(data);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // The failure message is shown as a toast, and the listener still gets a call,
                // with null.
                UIUtil.showToast(e.getMessage());
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }
        });
    }

    /**
     * 智能识别模板
     *
     * @param address
     * @param respBase
     * @param iCallBackResultListener
     */
    public void showInfoConfirmation(final String address, final RespParseAddressData respBase, final ICallBackResultListener iCallBackResultListener) {
        // Nothing is shown for a finishing activity, a missing listener or missing data, because
        // the popup needs the window and every action ends in the listener.
        if (coreActivity == null || coreActivity.isFinishing()) {
            return;
        }
        if (iCallBackResultListener == null || respBase == null) {
            return;
        }
        // Receiver is the starting choice, matching recTypeTextView being selected below; the
        // toggle handlers keep this flag and the selected view in step.
        respBase.setRecType(true);
        LayoutInflater inflater = (LayoutInflater) coreActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_open_order_recognition_copy, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable and not closed by outside touches, so only the close view or an action
        // button dismisses it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        // Shown 100 ms later through a Handler on the calling thread's Looper, so this must run on
        // a thread that has one; the listeners below are attached before the popup appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(coreActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);
        // The key-down listener is removed under the same key string it is added with; the two
        // strings must stay equal or the Back-key block outlives the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                coreActivity.removeKeyDownListener("openOrderDialog_showInfoConfirmation");
            }
        });
        coreActivity.addKeyDownListener("openOrderDialog_showInfoConfirmation", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Returning true consumes Back, so the popup cannot be closed with the Back key;
                // every other key passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        final View closeView = view.findViewById(R.id.close_img);
        final TextView contentTextView = (TextView) view.findViewById(R.id.content_tv);
        final TextView recTypeTextView = (TextView) view.findViewById(R.id.rec_type_tv);
        final TextView sendTypeTextView = (TextView) view.findViewById(R.id.send_type_tv);
        final TextView phoneLabelTextView = (TextView) view.findViewById(R.id.phone_label_tv);
        final TextView phoneTextView = (TextView) view.findViewById(R.id.phone_tv);
        final TextView companyLabelTextView = (TextView) view.findViewById(R.id.company_label_tv);
        final TextView companyTextView = (TextView) view.findViewById(R.id.company_tv);
        final TextView nameLabelTextView = (TextView) view.findViewById(R.id.name_label_tv);
        final TextView nameTextView = (TextView) view.findViewById(R.id.name_tv);
        final TextView placeLabelTextView = (TextView) view.findViewById(R.id.place_label_tv);
        final TextView placeTextView = (TextView) view.findViewById(R.id.place_tv);
        final TextView addressTextView = (TextView) view.findViewById(R.id.address_tv);
        final View modifyAddressView = view.findViewById(R.id.modify_address_tv);
        final View immediatelyOpenOrderView = view.findViewById(R.id.immediately_open_order_tv);
        contentTextView.setText(address);
        recTypeTextView.setSelected(true);
        phoneTextView.setText(respBase.getPhone());
        companyTextView.setText(respBase.getCompany());
        nameTextView.setText(respBase.getName());
        placeTextView.setText(respBase.getPlaceString());
        addressTextView.setText(respBase.getAddress());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == closeView) {
                    popupWindow.dismiss();
                } else if (v == modifyAddressView) {
                    Bundle extras = new Bundle();
                    // type_string is 1 for receiver and 0 for sender, taken from the toggle's
                    // selected state.
                    extras.putInt("type_string", recTypeTextView.isSelected() ? 1 : 0);
                    extras.putSerializable("param", respBase);
                    extras.putSerializable("param_address", address);
                    CoreActivity.goToActivityCamera(coreActivity, IntelligentRecognitionActivity.class, extras, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            // Only a RESULT_OK reply that carries a RespParseAddressData under
                            // "result" reaches the listener; a failed cast is swallowed and
                            // treated as no result.
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                RespParseAddressData data1 = null;
                                try {
                                    data1 = (RespParseAddressData) data.getSerializableExtra("result");
                                } catch (Exception e) {

                                }
                                if (data1 == null)
                                    return;
                                iCallBackResultListener.onCallBack(data1);
                            }
                        }
                    });
                    // The clipboard is cleared and the popup dismissed right after the activity
                    // starts, without waiting for its result.
                    clearShearPlate();
                    popupWindow.dismiss();
                } else if (v == immediatelyOpenOrderView) {
                    clearShearPlate();
                    popupWindow.dismiss();
                    // The listener gets the same respBase object, carrying the receiver or sender
                    // flag last chosen with the toggle.
                    iCallBackResultListener.onCallBack(respBase);
                } else if (v == recTypeTextView) {
                    recTypeTextView.setSelected(true);
                    sendTypeTextView.setSelected(false);
                    phoneLabelTextView.setText(R.string.rec_phone_);
                    companyLabelTextView.setText(R.string.rec_Company_);
                    nameLabelTextView.setText(R.string.rec_Name_);
                    placeLabelTextView.setText(R.string.rec_place_);
                    // Only the labels and the role flag change; the parsed phone, company, name
                    // and address stay the same.
                    respBase.setRecType(true);
                } else if (v == sendTypeTextView) {
                    recTypeTextView.setSelected(false);
                    sendTypeTextView.setSelected(true);
                    phoneLabelTextView.setText(R.string.sender_phone_);
                    companyLabelTextView.setText(R.string.send_Company_);
                    nameLabelTextView.setText(R.string.send_Name_);
                    placeLabelTextView.setText(R.string.sender_place_);
                    respBase.setRecType(false);
                }
            }
        };
        closeView.setOnClickListener(onClickListener);
        modifyAddressView.setOnClickListener(onClickListener);
        immediatelyOpenOrderView.setOnClickListener(onClickListener);
        recTypeTextView.setOnClickListener(onClickListener);
        sendTypeTextView.setOnClickListener(onClickListener);
    }

    public String getCopyData() {
        // Returns the first clip item's text, or an empty string, never null, when there is no
        // clip, no item or no text.
        ClipboardManager cm = (ClipboardManager) coreActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && cm.hasPrimaryClip()) {
            ClipData clipData = cm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
            }
        }
        return "";
    }

    private void clearShearPlate() {
        ClipboardManager clip = (ClipboardManager) coreActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with empty plain text, so a later getCopyData returns an empty
        // string.
        clip.setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    /**
     * 判断地址合法性
     */
    public boolean isPlaceValid(RespParseAddressData respBase) {
        // Only the province and city codes are checked; the other address fields may be empty.
        if (respBase == null
                || TextUtils.isEmpty(respBase.getProvinceCode())
                || TextUtils.isEmpty(respBase.getCityCode())) {
            return false;
        }
        return true;
    }

}
