/*
 * Builds the order-entry confirmation and notice popups for a LibAppActivity. Each one is a
 * full-screen PopupWindow inflated from a layout, filled with HTML-styled text and shown centred
 * over the activity's decor view after a 100 ms delay. Nearly every popup registers a keyed
 * back-key listener on the activity while it is up and removes that key in its dismiss listener.
 * The user's choice goes back through ICallBackResultListener.onCallBack as a boolean, a string or
 * a SignPerson. Instance fields link some calls: showNote sets isNotArrive and two dismiss
 * handlers read it, while weight and weightListener connect the volume popup to an outside
 * calculator, and a static field allows one transport-agreement popup across instances.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quavotia.bridge_h5.LogHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.RespZoneBulkGis;
import com.uc56.ucexpress.beans.sign.SignPerson;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.gis.GisPresenter;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.CustomBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * popupwindow  替代dialog
 */
public class OpenOrderDialog {
    /**
     * Host activity for every popup. It supplies the inflater, resources, decor view, isFinishing
     * check and the keyed key-down listener registry that each show method adds to and removes
     * from.
     */
    private LibAppActivity activity;

    /**
     * Only stores the activity. Nothing is inflated or shown until one of the show methods is
     * called.
     */
    public OpenOrderDialog(LibAppActivity activity) {
        this.activity = activity;

    }

    public static final String PAYMETHOD = "当前开单付款方式：";
    public static final String PAYMETHODCHANGE = "是否自动更改付款方式：";
    /**
     * Flag value matching the flag == 2 (receiver) branch in showModifyPhoneForOrder, which swaps
     * in the receiver title and hint.
     */
    public static final int RECEIVE = 2;
    /**
     * Flag value matching the flag == 1 (sender) branch in showModifyPhoneForOrder, which
     * validates with JudgeUtil.isSendPhones.
     */
    public static final int SEND = 1;

    /**
     * Shows three caller-built HTML lines with a back and a submit button. Back reports false,
     * submit reports true, and both then close the popup.
     */
    public void showMessageTipsConfirmation(ICallBackResultListener listener, String payName, String payMethodChange, String payMethodChanges) {
        // When the activity is finishing, this returns before anything is built, so the listener
        // is never called for this request.
        if (activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showAllView = inflater.inflate(R.layout.dialog_send_message_tip, null);
        // Full screen, so the popup's own layout covers the window. Because it is not focusable,
        // key events keep going to the activity window, which is why BACK is caught through the
        // activity's key-down listener below instead of by the popup.
        final PopupWindow popupWindow = new PopupWindow(showAllView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        // new Handler() binds to the calling thread's looper, so this must run on a thread with a
        // looper, normally the main thread. The popup appears 100 ms later, and by then the rest
        // of this method has already filled the texts and click listeners.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);

        // Removes the key listener under exactly the key string it was added with. If the two
        // strings differ, BACK stays swallowed after the popup is gone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.removeKeyDownListener("openOrderDialog_showPayMethodConfirmation");
            }
        });
        // Returns true for BACK so the press counts as handled while the popup is open, and the
        // user has to choose a button. Any other key returns false and passes on.
        activity.addKeyDownListener("openOrderDialog_showPayMethodConfirmation", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });

        TextView tv_pay_method = (TextView) showAllView.findViewById(R.id.tv_pay_method);
        TextView tv_pay_method_change = (TextView) showAllView.findViewById(R.id.tv_pay_method_change);
        TextView tv_pay_method_three = (TextView) showAllView.findViewById(R.id.tv_pay_method_three);
        TextView tv_back = (TextView) showAllView.findViewById(R.id.tv_back);
        TextView tv_submit = (TextView) showAllView.findViewById(R.id.tv_submit);

        // Concatenating with "" turns a null argument into the text "null" instead of passing null
        // to Html.fromHtml. The arguments may carry tags such as font colours, which fromHtml
        // renders.
        tv_pay_method.setText(Html.fromHtml(payName + ""));
        tv_pay_method_change.setText(Html.fromHtml(payMethodChange + ""));
        tv_pay_method_three.setText(Html.fromHtml(payMethodChanges + ""));
        // One handler serves both buttons. tv_back reports false and tv_submit reports true, and
        // the popup is dismissed after the callback in either case. Its dismiss listener only
        // clears the key listener and reports nothing further.
        View.OnClickListener onViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == tv_back) {
                    if (listener != null) {
                        listener.onCallBack(false);
                    }
                } else if (view == tv_submit) {
                    if (listener != null) {
                        listener.onCallBack(true);
                    }
                }
                popupWindow.dismiss();
            }
        };
        tv_back.setOnClickListener(onViewClick);
        tv_submit.setOnClickListener(onViewClick);
    }

    /**
     * Shows how many text messages will be sent and asks for confirmation. Back reports false,
     * submit reports true, and both then dismiss.
     */
    public void showConfirmationLoginMessage(ICallBackResultListener listener, int count) {
        Map<String, String> mapData = new HashMap<>();

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showAllView = inflater.inflate(R.layout.dialog_open_order_login_message, null);
        // Same full-screen, non-focusable setup as the other popups, so BACK is blocked by the key
        // listener registered below.
        final PopupWindow popupWindow = new PopupWindow(showAllView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This key string is also used by showConfirmation and
                // showConfirmationForceDelivery. Dismissing any of them removes whatever listener
                // is registered under that shared key.
                activity.removeKeyDownListener("openOrderDialog_showConfirmation");
            }
        });
        activity.addKeyDownListener("openOrderDialog_showConfirmation", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });
        TextView tv_dest_site_info = (TextView) showAllView.findViewById(R.id.tv_dest_site_info);
        TextView tv_message_count = (TextView) showAllView.findViewById(R.id.tv_message_count);
        TextView tv_produce_type = (TextView) showAllView.findViewById(R.id.tv_produce_type);
        TextView tv_dest_site_status = (TextView) showAllView.findViewById(R.id.tv_dest_site_status);
        TextView tv_pay_method = (TextView) showAllView.findViewById(R.id.tv_pay_method);
        TextView tv_weight_count = (TextView) showAllView.findViewById(R.id.tv_weight_count);
        TextView tv_back = (TextView) showAllView.findViewById(R.id.tv_back);
        TextView tv_submit = (TextView) showAllView.findViewById(R.id.tv_submit);
        // tv_back reports false and tv_submit reports true. Either way the popup then dismisses.
        View.OnClickListener onViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == tv_back) {
                    if (listener != null) {
                        listener.onCallBack(false);
                    }
                } else if (view == tv_submit) {
                    if (listener != null) {
                        listener.onCallBack(true);
                    }
                }
                popupWindow.dismiss();
            }
        };
        tv_pay_method.setText("本次共发送" + count + "条短信");
        // This HTML text replaces the plain text set just above. For example, count 3 renders
        // "本次共发送 3 条短信" with the 3 bold in the highlight colour.
        tv_pay_method.setText(Html.fromHtml("本次共发送<b><font color='#ec7f0d'> " + count + "</font></b> 条短信"));
        tv_back.setOnClickListener(onViewClick);
        tv_submit.setOnClickListener(onViewClick);
    }

    /**
     * Final summary before submitting an order. It shows the payment method, an optional freight
     * amount, an optional collect-on-delivery amount, a fixed product-type line and the weight and
     * piece count, then reports false for back or true for submit.
     */
    public void showConfirmation(
            ICallBackResultListener listener,
            String payName,
            String codAmount,
            String totalWeight,
            String totalQty, EditText paynumber) {
        if (activity.isFinishing()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showAllView = inflater.inflate(R.layout.dialog_open_order_sure, null);
        final PopupWindow popupWindow = new PopupWindow(showAllView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Shares the "openOrderDialog_showConfirmation" key with the SMS-count and
                // forced-delivery popups.
                activity.removeKeyDownListener("openOrderDialog_showConfirmation");
            }
        });
        activity.addKeyDownListener("openOrderDialog_showConfirmation", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });
        TextView tv_dest_site_info = (TextView) showAllView.findViewById(R.id.tv_dest_site_info);
        TextView tv_produce_type = (TextView) showAllView.findViewById(R.id.tv_produce_type);
        TextView tv_dest_site_status = (TextView) showAllView.findViewById(R.id.tv_dest_site_status);
        TextView tv_pay_method = (TextView) showAllView.findViewById(R.id.tv_pay_method);
        TextView tv_weight_count = (TextView) showAllView.findViewById(R.id.tv_weight_count);
        TextView tv_back = (TextView) showAllView.findViewById(R.id.tv_back);
        TextView tv_submit = (TextView) showAllView.findViewById(R.id.tv_submit);


        // The payment name is always shown bold in the highlight colour. Later parts are appended
        // only when their amounts pass the thresholds below.
        StringBuilder paystring = new StringBuilder();
        paystring.append("付款方式为<b><font color='#ec7f0d'> " + payName + "</font></b>");

        // Freight is added only when paynumber is given, carries a non-null tag under that id and
        // its trimmed text parses to at least 0.01. For example, "12" appends "，运费为 12元", while
        // "0" or a missing tag appends nothing.
        if (paynumber != null && paynumber.getTag(R.id.pinduoduo_enable) != null &&
                TStringUtils.toFloat(paynumber.getText().toString().trim()).floatValue() >= 0.01) {
            paystring.append("，运费为 <b><font color='#ec7f0d'>" + paynumber.getText().toString().trim() + "元</font></b> ");
        }
        // The collect-on-delivery amount uses a 0.1 threshold. For example, "0.05" is left out and
        // "20" appends "，代收为 20元".
        if (TStringUtils.toFloat(codAmount).floatValue() >= 0.1) {
            paystring.append("，代收为 <b><font color='#ec7f0d'>" + codAmount + "元</font></b> ");
        }

        tv_pay_method.setText(Html.fromHtml(paystring.toString()));
        // The product-type line is fixed text and does not depend on any argument.
        tv_produce_type.setText(Html.fromHtml("产品类型为<b><font color='#ec7f0d'> 标准快递</font></b>"));
        // At 0.01 or more, the weight in KG is shown along with the piece count. Otherwise only
        // the count is shown; for example, totalWeight "0" with totalQty "2" renders just "共 2 件".
        if (TStringUtils.toFloat(totalWeight).floatValue() >= 0.01) {
            tv_weight_count.setText(Html.fromHtml("录单重量<b><font color='#ec7f0d'> " + totalWeight + "</font> </b>KG，共 <b><font color='#ec7f0d'>" + totalQty + "</font></b> 件"));
        } else {
            tv_weight_count.setText(Html.fromHtml("共 <b><font color='#ec7f0d'>" + totalQty + "</font></b> 件"));
        }

        // Back reports false and submit reports true. The popup is dismissed after either, and its
        // dismiss listener only removes the shared key listener.
        View.OnClickListener onViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == tv_back) {
                    if (listener != null) {
                        listener.onCallBack(false);
                    }
                } else if (view == tv_submit) {
                    if (listener != null) {
                        listener.onCallBack(true);
                    }
                }
                popupWindow.dismiss();
            }
        };
        tv_back.setOnClickListener(onViewClick);
        tv_submit.setOnClickListener(onViewClick);
    }

    /**
     * Instance flag read by the dismiss listeners of both showNote and showGoodsPayAndCanBackBill.
     * Only showNote writes it: it resets the flag to false on each call and sets it to true only
     * for area type "5".
     */
    Boolean isNotArrive = false;

    /**
     * Shows the delivery-area notice for a geocoded address. The listener is called only from the
     * dismiss handler and receives isNotArrive, so the caller learns whether the address falls in
     * the area-type "5" case.
     */
    public void showNote(ICallBackResultListener listener, RespZoneBulkGis respZoneBulkGis) {
        if (activity.isFinishing()) {
            return;
        }
        // Logs the whole response serialized with Gson, so a null response is logged as "null"
        // before the null check further down.
        LogHelper.i("showNote(): " + new Gson().toJson(respZoneBulkGis));
        // Reset before building, so a "5" result from an earlier call on this instance does not
        // carry over into this one.
        isNotArrive = false;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showAllView = inflater.inflate(R.layout.dialog_big_pen_area_type, null);
        final PopupWindow popupWindow = new PopupWindow(showAllView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);

        // Reporting from onDismiss means every way of closing the popup reports the same value,
        // whether through tv_sure or tv_submit. BACK is blocked, so it cannot close the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onCallBack(isNotArrive);
                }
                activity.removeKeyDownListener("openOrderDialog_showNote");

            }
        });
        activity.addKeyDownListener("openOrderDialog_showNote", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });

        TextView tv_dest_site = (TextView) showAllView.findViewById(R.id.tv_dest_site);
        TextView tv_note = (TextView) showAllView.findViewById(R.id.tv_note);
        TextView tv_state = (TextView) showAllView.findViewById(R.id.tv_state);
        TextView tv_back = (TextView) showAllView.findViewById(R.id.tv_back);
        TextView tv_submit = (TextView) showAllView.findViewById(R.id.tv_submit);

        LinearLayout ll_dead = showAllView.findViewById(R.id.ll_dead);
        TextView tv_sure = showAllView.findViewById(R.id.tv_sure);
        // Both tv_sure and tv_submit only dismiss. The case branches below replace tv_sure's
        // listener with another dismiss-only listener, so behaviour stays the same.
        View.OnClickListener onViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        };
        tv_sure.setOnClickListener(onViewClick);
        tv_submit.setOnClickListener(onViewClick);
        // With no response or no zone address, the method hides the site and state lines, shows
        // the R.string.S0021 text and a single tv_sure button, then returns. In that case
        // isNotArrive stays false for the dismiss callback.
        if (respZoneBulkGis == null || respZoneBulkGis.getZoneAdr() == null) {
            tv_dest_site.setVisibility(View.GONE);
            tv_state.setVisibility(View.GONE);
            tv_note.setText(R.string.S0021);
            tv_note.setVisibility(View.VISIBLE);
            ll_dead.setVisibility(View.GONE);
            tv_sure.setVisibility(View.VISIBLE);
            return;
        }
        String areaType = StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getAreaType());//区域类型
        String firstWeight = StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getFirstWeight());//首重
        String additionalWeight = StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getAdditionalWeight());//续重
        // Drops a decimal part so that a code sent as a number still matches the switch. For
        // example, "5.0" becomes "5" and selects index 3.
        if (areaType != null && areaType.contains(".")) {
            areaType = areaType.split("\\.")[0];
        }
        // Maps codes "2", "3", "4" and "5" to indexes 0 to 3. Any other code, including an empty
        // one, stays at -1 and falls to the default branch.
        int areaTypeIndex = -1;
        switch (areaType) {
            case "2":
                areaTypeIndex = 0;
                break;
            case "3":
                areaTypeIndex = 1;
                break;
            case "4":
                areaTypeIndex = 2;
                break;
            case "5":

                areaTypeIndex = 3;
                break;
        }
        // prefix naming the unsupported services, if any
        String tipsString = "";
        // For example, a tips string "X" becomes the bold, enlarged "不支持X业务" followed by a line
        // break. This method puts it in front of the note only for indexes 0, 1 and 2, not for 3
        // or the default.
        if (!TextUtils.isEmpty(respZoneBulkGis.getZoneAdr().getTipsString())) {
            tipsString = "不支持<b><big><font color='#ec7f0d'>" + respZoneBulkGis.getZoneAdr().getTipsString() + "</font></big></b>业务<br/>";
        }

        // Index 0 (code "2"): the state and site lines show when non-empty and otherwise turn
        // INVISIBLE, keeping their space. The note names the super_zone text and the first-weight
        // plus additional-weight surcharge, and any remark is added below in red.
        switch (areaTypeIndex) {
            case 0:
                // The status text comes from GisPresenter.getOrgStatus, and the same call is made
                // again to build the line. The line is shown only when that text is non-empty.
                if (!TextUtils.isEmpty(StringUtil.getValueEmpty(GisPresenter.getOrgStatus(respZoneBulkGis)))) {
                    tv_state.setText(Html.fromHtml("状态：<b><font color='#ec7f0d'> " + GisPresenter.getOrgStatus(respZoneBulkGis) + "</font></b>"));
                    tv_state.setVisibility(View.VISIBLE);
                } else {
                    tv_state.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getDestinationOrg()))) {
                    tv_dest_site.setText(Html.fromHtml("网点： " + StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getDestinationOrg())));
                    tv_dest_site.setVisibility(View.VISIBLE);
                } else {
                    tv_dest_site.setVisibility(View.INVISIBLE);
                }
                tv_note.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append(activity.getResources().getString(R.string.super_zone));
                // When GisPresenter.isWarnOrg is true, the label becomes the super_zone text, a
                // "/" and the care_area text, so both area kinds appear in one highlighted label.
                if (GisPresenter.isWarnOrg(respZoneBulkGis)) {
                    sb.append("/");
                    sb.append(activity.getResources().getString(R.string.care_area));
                }
                // With a remark, the remark is appended after a blank line in red. Without one,
                // the note ends at the surcharge sentence.
                if (!TextUtils.isEmpty(StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getRemark()))) {
                    tv_note.setText(Html.fromHtml(tipsString + "此地址为<b><big><font color='#ec7f0d'>" + sb.toString() + "</font></big></b><br>请按首重" + firstWeight + "+续重" + additionalWeight + "加价收费<br><br><font color='#F00000'>" + respZoneBulkGis.getZoneAdr().getRemark() + "</font>"));
                } else {
                    tv_note.setText(Html.fromHtml(tipsString + "此地址为<b><big><font color='#ec7f0d'>" + sb.toString() + "</font></big></b><br>请按首重" + firstWeight + "+续重" + additionalWeight + "加价收费"));
                }
                ll_dead.setVisibility(View.GONE);
                tv_sure.setVisibility(View.VISIBLE);
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        popupWindow.dismiss();
                    }
                });
                break;
            // Index 1 (code "3"): the site and state lines are removed entirely (GONE). The note
            // names the dead_zone text, says the address is outside the delivery range and gives
            // the surcharge, with any remark added in red.
            case 1:

                tv_dest_site.setVisibility(View.GONE);
                tv_state.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getRemark()))) {

                    tv_note.setText(Html.fromHtml(tipsString + "此地址为<b><big><font color='#ec7f0d'>" + activity.getResources().getString(R.string.dead_zone) + "</font></big></b>，不在派送范围内<br>请按首重" + firstWeight + "+续重" + additionalWeight + "加价收费<br><br><font color='#F00000'>" + respZoneBulkGis.getZoneAdr().getRemark() + "</font>"));
                } else {
                    tv_note.setText(Html.fromHtml(tipsString + "此地址为<b><big><font color='#ec7f0d'>" + activity.getResources().getString(R.string.dead_zone) + "</font></big></b>，不在派送范围内<br>请按首重" + firstWeight + "+续重" + additionalWeight + "加价收费"));
                }
                tv_note.setVisibility(View.VISIBLE);

                ll_dead.setVisibility(View.GONE);
                tv_sure.setVisibility(View.VISIBLE);
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        popupWindow.dismiss();
                    }
                });
                break;
            // Index 2 (code "4"): the state and site lines are handled as in index 0. The note
            // only names the move_area text, with no weights or remark.
            case 2:
                if (!TextUtils.isEmpty(StringUtil.getValueEmpty(GisPresenter.getOrgStatus(respZoneBulkGis)))) {
                    tv_state.setText(Html.fromHtml("状态：<b><font color='#ec7f0d'> " + GisPresenter.getOrgStatus(respZoneBulkGis) + "</font></b>"));
                    tv_state.setVisibility(View.VISIBLE);
                } else {
                    tv_state.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getDestinationOrg()))) {
                    tv_dest_site.setText(Html.fromHtml("网点： " + StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getDestinationOrg())));
                    tv_dest_site.setVisibility(View.VISIBLE);
                } else {
                    tv_dest_site.setVisibility(View.INVISIBLE);
                }

                tv_note.setVisibility(View.VISIBLE);
                tv_note.setText(Html.fromHtml(tipsString + "此地址为<b><big><font color='#ec7f0d'>" + activity.getResources().getString(R.string.move_area) + "</font></big></b>"));
                ll_dead.setVisibility(View.GONE);
                tv_sure.setVisibility(View.VISIBLE);
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        popupWindow.dismiss();
                    }
                });

                break;
            // Index 3 (code "5"): this is the only branch that sets isNotArrive to true, so
            // dismissing reports true to the caller. Its note asks for transfer or return handling
            // and leaves out the tips prefix.
            case 3:
                isNotArrive = true;
                if (!TextUtils.isEmpty(StringUtil.getValueEmpty(GisPresenter.getOrgStatus(respZoneBulkGis)))) {
                    tv_state.setText(Html.fromHtml("状态：<b><font color='#ec7f0d'> " + GisPresenter.getOrgStatus(respZoneBulkGis) + "</font></b>"));
                    tv_state.setVisibility(View.VISIBLE);
                } else {
                    tv_state.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getDestinationOrg()))) {
                    tv_dest_site.setText(Html.fromHtml("网点： " + StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getDestinationOrg())));
                    tv_dest_site.setVisibility(View.VISIBLE);
                } else {
                    tv_dest_site.setVisibility(View.INVISIBLE);
                }


                tv_note.setVisibility(View.VISIBLE);
                tv_note.setText(Html.fromHtml("此地址为<b><big><font color='#ec7f0d'>" + activity.getResources().getString(R.string.not_arrive_area) + "</font></big></b>，请做转/退件处理!!"));
                ll_dead.setVisibility(View.GONE);
                tv_sure.setVisibility(View.VISIBLE);
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        popupWindow.dismiss();
                    }
                });

                break;
            // Unmatched codes change the views only when GisPresenter.isWarnOrg is true, in which
            // case they show the care_area delay warning. Otherwise the inflated views keep
            // whatever the layout declares.
            default:
                if (GisPresenter.isWarnOrg(respZoneBulkGis)) {
                    if (!TextUtils.isEmpty(StringUtil.getValueEmpty(GisPresenter.getOrgStatus(respZoneBulkGis)))) {
                        tv_state.setText(Html.fromHtml("状态：<b><font color='#ec7f0d'> " + GisPresenter.getOrgStatus(respZoneBulkGis) + "</font></b>"));
                        tv_state.setVisibility(View.VISIBLE);
                    } else {
                        tv_state.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getDestinationOrg()))) {
                        tv_dest_site.setText(Html.fromHtml("网点： " + StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getDestinationOrg())));
                        tv_dest_site.setVisibility(View.VISIBLE);
                    } else {
                        tv_dest_site.setVisibility(View.INVISIBLE);
                    }

                    tv_note.setVisibility(View.VISIBLE);
                    String text = "此地址为<b><big><font color='#ec7f0d'>" + activity.getResources().getString(R.string.care_area) + "</font></big></b>，可能时效有所延误，请确认是否继续揽发！";
                    tv_note.setText(Html.fromHtml(text));
                    ll_dead.setVisibility(View.GONE);
                    tv_sure.setVisibility(View.VISIBLE);
                    tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            popupWindow.dismiss();
                        }
                    });
                }
                break;
        }

    }

    /**
     * Shows the same area-notice layout, but only when the zone address has at least one of the
     * flags isCanBackBill or isGoodsPay. In every other case it reports false right away without
     * showing anything.
     */
    public void showGoodsPayAndCanBackBill(ICallBackResultListener listener, RespZoneBulkGis respZoneBulkGis) {
        if (activity.isFinishing()) {
            return;
        }
        LogHelper.i("showGoodsPayAndCanBackBill(): " + new Gson().toJson(respZoneBulkGis));
        // A missing response or zone address reports false at once and builds no popup.
        if (respZoneBulkGis == null || respZoneBulkGis.getZoneAdr() == null) {
            if (listener != null) {
                listener.onCallBack(false);
            }
            return;
        }

        //取货付款&&返回单据
        if (!respZoneBulkGis.getZoneAdr().isCanBackBill() && !respZoneBulkGis.getZoneAdr().isGoodsPay()) {
            if (listener != null) {
                listener.onCallBack(false);
            }
            return;
        }

        // From here on the popup is always shown, and the only callback left is the one in the
        // dismiss listener.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showAllView = inflater.inflate(R.layout.dialog_big_pen_area_type, null);
        final PopupWindow popupWindow = new PopupWindow(showAllView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);

        // This method never writes isNotArrive, so the value reported here is whatever the last
        // showNote on this instance left, or false if showNote was never called on it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onCallBack(isNotArrive);
                }
                activity.removeKeyDownListener("openOrderDialog_showGoodsPayAndCanBackBill");

            }
        });
        activity.addKeyDownListener("openOrderDialog_showGoodsPayAndCanBackBill", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });

        TextView tv_dest_site = (TextView) showAllView.findViewById(R.id.tv_dest_site);
        TextView tv_note = (TextView) showAllView.findViewById(R.id.tv_note);
        TextView tv_state = (TextView) showAllView.findViewById(R.id.tv_state);
        TextView tv_back = (TextView) showAllView.findViewById(R.id.tv_back);
        TextView tv_submit = (TextView) showAllView.findViewById(R.id.tv_submit);
        // Hiding tv_submit leaves tv_sure as the only visible button that closes this popup.
        tv_submit.setVisibility(View.GONE);
        LinearLayout ll_dead = showAllView.findViewById(R.id.ll_dead);
        TextView tv_sure = showAllView.findViewById(R.id.tv_sure);
        View.OnClickListener onViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        };
        tv_sure.setOnClickListener(onViewClick);
        tv_submit.setOnClickListener(onViewClick);

        // The state and site lines follow the same rule as in showNote: they are visible when the
        // text is non-empty and INVISIBLE when it is empty, whatever the area type.
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(GisPresenter.getOrgStatus(respZoneBulkGis)))) {
            tv_state.setText(Html.fromHtml("状态：<b><font color='#ec7f0d'> " + GisPresenter.getOrgStatus(respZoneBulkGis) + "</font></b>"));
            tv_state.setVisibility(View.VISIBLE);
        } else {
            tv_state.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getDestinationOrg()))) {
            tv_dest_site.setText(Html.fromHtml("网点： " + StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getDestinationOrg())));
            tv_dest_site.setVisibility(View.VISIBLE);
        } else {
            tv_dest_site.setVisibility(View.INVISIBLE);
        }
        String tipsString = "";
        tv_note.setVisibility(View.VISIBLE);

        // The note body comes from getNoteHtml and the tips prefix is placed in front of it for
        // every area type. This differs from showNote, which leaves the prefix out for code "5"
        // and the default case.
        String noteHtml = getNoteHtml(respZoneBulkGis);
        if (!TextUtils.isEmpty(respZoneBulkGis.getZoneAdr().getTipsString())) {
            tipsString = "不支持<b><big><font color='#ec7f0d'>" + respZoneBulkGis.getZoneAdr().getTipsString() + "</font></big></b>业务<br/>";
        }
        // When getNoteHtml returns "" (unknown code and no warning organisation), the note shows
        // only the prefix, or nothing if there are no tips either.
        String textHtml = tipsString + noteHtml;
        tv_note.setText(Html.fromHtml(textHtml));
        ll_dead.setVisibility(View.GONE);
        tv_sure.setVisibility(View.VISIBLE);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popupWindow.dismiss();
            }
        });


    }

    /**
     * Builds the same note HTML as showNote's switch for each area type, but changes no views. For
     * an unmatched code whose organisation is not flagged by isWarnOrg, it returns "".
     */
    private String getNoteHtml(RespZoneBulkGis respZoneBulkGis) {
        String areaType = StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getAreaType());//区域类型
        String firstWeight = StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getFirstWeight());//首重
        String additionalWeight = StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getAdditionalWeight());//续重
        // Same decimal trimming as in showNote. For example, "3.0" becomes "3" and selects the
        // dead_zone text.
        if (areaType != null && areaType.contains(".")) {
            areaType = areaType.split("\\.")[0];
        }
        int areaTypeIndex = -1;
        switch (areaType) {
            case "2":
                areaTypeIndex = 0;
                break;
            case "3":
                areaTypeIndex = 1;
                break;
            case "4":
                areaTypeIndex = 2;
                break;
            case "5":

                areaTypeIndex = 3;
                break;
        }
        // The label is built before the switch, but only index 0 uses it; it is the super_zone
        // text, plus "/" and the care_area text when isWarnOrg is true.
        StringBuilder sb = new StringBuilder();
        sb.append(activity.getResources().getString(R.string.super_zone));
        if (GisPresenter.isWarnOrg(respZoneBulkGis)) {
            sb.append("/");
            sb.append(activity.getResources().getString(R.string.care_area));

        }
        String tips = "";
        // Index 0 and index 1 add the first-weight and additional-weight surcharge and any red
        // remark. Index 2 and the warning default give a single sentence.
        switch (areaTypeIndex) {
            case 0:
                if (!TextUtils.isEmpty(StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getRemark()))) {
                    tips = "此地址为<b><big><font color='#ec7f0d'>" + sb.toString() + "</font></big></b><br>请按首重" + firstWeight + "+续重" + additionalWeight + "加价收费<br><br><font color='#F00000'>" + respZoneBulkGis.getZoneAdr().getRemark() + "</font>";

                } else {
                    tips = "此地址为<b><big><font color='#ec7f0d'>" + sb.toString() + "</font></big></b><br>请按首重" + firstWeight + "+续重" + additionalWeight + "加价收费";

                }
                break;
            case 1:
                if (!TextUtils.isEmpty(StringUtil.getValueEmpty(respZoneBulkGis.getZoneAdr().getRemark()))) {
                    tips = "此地址为<b><big><font color='#ec7f0d'>" + activity.getResources().getString(R.string.dead_zone) + "</font></big></b>，不在派送范围内<br>请按首重" + firstWeight + "+续重" + additionalWeight + "加价收费<br><br><font color='#F00000'>" + respZoneBulkGis.getZoneAdr().getRemark() + "</font>";
                } else {
                    tips = "此地址为<b><big><font color='#ec7f0d'>" + activity.getResources().getString(R.string.dead_zone) + "</font></big></b>，不在派送范围内<br>请按首重" + firstWeight + "+续重" + additionalWeight + "加价收费";
                }


                break;
            case 2:
                tips = "此地址为<b><big><font color='#ec7f0d'>" + activity.getResources().getString(R.string.move_area) + "</font></big></b>";
                break;
            // Area type "5" yields the same not-arrive note that showNote shows.
            case 3:
                tips = "此地址为<b><big><font color='#ec7f0d'>" + activity.getResources().getString(R.string.not_arrive_area) + "</font></big></b>，请做转/退件处理!!";
                break;
            default:
                if (GisPresenter.isWarnOrg(respZoneBulkGis)) {
                    tips = "此地址为<b><big><font color='#ec7f0d'>" + activity.getResources().getString(R.string.care_area) + "</font></big></b>，可能时效有所延误，请确认是否继续揽发！";
                }
                break;
        }
        return tips;

    }

    /**
     * Edits a sender or receiver phone number. desc fills the old-number field. On submit, the new
     * number must be non-empty and pass the format check for the flag; its trimmed value then goes
     * to the listener and the popup closes. Back closes the popup without a callback.
     */
    public void showModifyPhoneForOrder(ICallBackResultListener listener, final int flag, String desc, boolean recPhoneSwitch) {
        if (activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showAllView = inflater.inflate(R.layout.dialog_modify_phone, null);
        final PopupWindow popupWindow = new PopupWindow(showAllView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, unlike most popups here, so the two edit fields can take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.removeKeyDownListener("openOrderDialog_showModifyPhone");
            }
        });
        activity.addKeyDownListener("openOrderDialog_showModifyPhone", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });

        TextView titleTxt = (TextView) showAllView.findViewById(R.id.tv_phone_type);

        ClearEditText oldPhoneTxt = (ClearEditText) showAllView.findViewById(R.id.tv_old_phone);

        ClearEditText modifyPhoneTxt = (ClearEditText) showAllView.findViewById(R.id.tv_modify_phone);

        TextView backBtn = (TextView) showAllView.findViewById(R.id.tv_back);
        TextView submitBtn = (TextView) showAllView.findViewById(R.id.tv_submit);

        // Flag 2 swaps in the receiver title and hint. Any other flag keeps the texts the layout
        // declares.
        if (flag == 2) {
            titleTxt.setText(activity.getResources().getString(R.string.receive_phone_modify));
            modifyPhoneTxt.setHint(activity.getResources().getString(R.string.geter_phone_colon));
        }
        oldPhoneTxt.setText(desc);

        View.OnClickListener onViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == backBtn) {
                    popupWindow.dismiss();
                } else if (view == submitBtn) {

                    // The empty check uses the untrimmed text while the format checks trim it. For
                    // example, "  " passes this check and reaches the validators as "".
                    if (TextUtils.isEmpty(modifyPhoneTxt.getText().toString())) {
                        UIUtil.showToast(activity.getResources().getString(R.string.modify_phone_error));
                        return;
                    }

                    // Flag 1 checks with JudgeUtil.isSendPhones and a fixed false, and flag 2
                    // checks with JudgeUtil.isRecviPhones and recPhoneSwitch. Any other flag skips
                    // format validation and goes straight to the callback.
                    if (flag == 1) {
                        if (!JudgeUtil.isSendPhones(modifyPhoneTxt.getText().toString().trim(), false)) {
                            UIUtil.showToast(activity.getResources().getString(R.string.idcard_sender_phone_format));
                            return;
                        }
                    } else if (flag == 2) {
                        if (!JudgeUtil.isRecviPhones(modifyPhoneTxt.getText().toString().trim(), recPhoneSwitch)) {
                            UIUtil.showToast(activity.getResources().getString(R.string.idcard_get_phone_format));
                            return;
                        }
                    }

                    // Only a number that passed validation reaches the listener. Failed checks
                    // show a toast and leave the popup open for correction.
                    if (listener != null) {
                        listener.onCallBack(modifyPhoneTxt.getText().toString().trim());
                    }
                    popupWindow.dismiss();
                }
            }

        };

        backBtn.setOnClickListener(onViewClick);
        submitBtn.setOnClickListener(onViewClick);
    }


    /**
     * Static, so it is shared by every instance and activity. While it holds a showing popup, new
     * showTransportAgreenment calls return early. It is set back to null on dismiss, on a button
     * click, or by the detach check.
     */
    static PopupWindow transportAgreenmentPopupWindow;

    /**
     * Shows the shipping terms in a scrollable text view. The close icon and the submit button
     * both only dismiss it.
     */
    public void showTransportAgreenment(ICallBackResultListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        // Returns early so repeated calls do not stack several agreement popups.
        if (transportAgreenmentPopupWindow != null && transportAgreenmentPopupWindow.isShowing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showAllView = inflater.inflate(R.layout.dialog_transport_agreenment_sure, null);
        transportAgreenmentPopupWindow = new PopupWindow(showAllView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The local copy lets the detach listener check whether the static field still points at
        // this popup, because a later call may have replaced it.
        final PopupWindow popupWindow = transportAgreenmentPopupWindow;
        // The attach callback is empty. Only detachment matters, and it is used to free the static
        // slot.
        showAllView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Still marked as showing means the activity went away without dismiss.
                if (popupWindow.isShowing() && transportAgreenmentPopupWindow == popupWindow) {
                    transportAgreenmentPopupWindow = null;
                }
            }
        });
        transportAgreenmentPopupWindow.setFocusable(false);
        transportAgreenmentPopupWindow.setOutsideTouchable(false);
        transportAgreenmentPopupWindow.update();
        // The runnable reads the static field when it runs after 100 ms, not the local copy
        // captured above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                transportAgreenmentPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);

        // Clearing the static field here lets the next call build a fresh popup.
        transportAgreenmentPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.removeKeyDownListener("openOrderDialog_showTransportAgreenment");

                transportAgreenmentPopupWindow = null;
            }
        });
        // BACK is blocked while the terms are shown, so only the two buttons can close the popup.
        activity.addKeyDownListener("openOrderDialog_showTransportAgreenment", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });
        // dismiss() triggers onDismiss, which already clears the field. The second null assignment
        // keeps the field null.
        View.OnClickListener onViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transportAgreenmentPopupWindow.dismiss();
                transportAgreenmentPopupWindow = null;
            }
        };
        showAllView.findViewById(R.id.iv_clear).setOnClickListener(onViewClick);
        showAllView.findViewById(R.id.tv_submit).setOnClickListener(onViewClick);

        TextView tv_content = (TextView) showAllView.findViewById(R.id.tv_content);
        // The terms are one HTML string. The first, fourth and ninth articles are wrapped in bold
        // red font tags, and <br /> separates the paragraphs.
        StringBuilder sb = new StringBuilder();
        sb.append("<b><font color='#F00000'>");
        sb.append("第一条：寄件人应在《快递运单》上真实、准确填写寄件人、收件人名称、地址、联系电话、货物名称和保价，如填写不实造成损失由寄件人承担。<br />");
        sb.append("</font></b>");
        sb.append("<br />第二条：快件需要办理审批、检验等手续的，寄件人应将有关文件完整、真实提交收件公司。因审批、检验所需资料不完整、不真实造成扣件、退件、毁件、处罚等损失由寄件人承担。<br />");
        sb.append("<br />第三条：寄件人不得寄递具有爆炸性、易燃性、腐蚀性、放射性、毒性的危险品、枪支弹药、毒品、淫秽制品等，以及麻醉药品、精神药物、现金、邮政专函、法律法规禁忌品，违法交寄的法律后果由寄件人承担。承运人收寄邮件时有权依法验视内件，寄件人拒绝验视的，承运人有权拒收。<br />");
        sb.append("<b><font color='#F00000'>");
        sb.append("<br />第四条：<br />1）快递货物(易碎品除外)的价值在人民币1500元以内，寄件人无需购买保险。若快递货物发生丢失损毁、内件短少，将在1500元以内按照货物的价值或损毁、短少相关比例进行赔偿。<br />");
        sb.append("2）快递货物的价值在人民币1500元以上(易碎品除外)，建议寄件人购买保险。若快递货物发生丢失、损毁、内件短少，对于保价快件，将按货物保价金额或损毁、短少相关比例进行赔偿；对于未保价快件，按照快递服务费的三倍进行赔偿。<br />");
        sb.append("3）对于上述1）、2）款，在赔偿时寄件人均需提供相关价值证明，否则将不予赔偿。<br />");
        sb.append("</font></b>");
        sb.append("<br />第五条：本《快递运单》所填写的快递服务费金额不含目的地海关关税及杂费。因寄件人或收件人拒付该项费用引起的后果，收件公司不承担责任。<br />");
        sb.append("<br />第六条：寄件人拒绝支付快递服务费、关税及其他费用，收件公司对快件依法享有留置权。<br />");
        sb.append("<br />第七条：寄件人与收件公司约定由收件人支付快递服务费的，若收件人拒绝支付快递服务费，则收件公司直接向寄件人按到付价格收取快递服务费。<br />");
        sb.append("<br />第八条：寄件人与收件公司另有特别约定的条款与本条款有冲突的，以其他特别约定为准。<br />");
        sb.append("<b><font color='#F00000'>");
        sb.append("<br />第九条：本协议自寄件人、快递服务单位收寄人员在快递单上填写、签章或快件实际交付时生效。<br />");
        sb.append("</font></b>");
        sb.append("<br />第十条：本服务产生的纠纷适用《邮政法》和快递行业的相关法律法规的规定，由有管辖权的法院处理。");
        tv_content.setText(Html.fromHtml(sb.toString()));
        // ScrollingMovementMethod lets the TextView scroll its content vertically inside the
        // popup.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    /**
     * Asks a yes-or-no question. payName becomes the title and payMethodChange the body, both set
     * as plain text without HTML parsing. Back reports false and submit reports true.
     */
    public void showWaybillQueryDialog(ICallBackResultListener listener, String payName, String payMethodChange) {
        if (activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showAllView = inflater.inflate(R.layout.dialog_open_order_pay_method, null);
        final PopupWindow popupWindow = new PopupWindow(showAllView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.removeKeyDownListener("openOrderDialog_showWaybillQueryDialog");

            }
        });
        activity.addKeyDownListener("openOrderDialog_showWaybillQueryDialog", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });
        TextView tv_pay_method = (TextView) showAllView.findViewById(R.id.tv_pay_method);
        TextView tv_title = showAllView.findViewById(R.id.tv_title);
        TextView tv_pay_method_change = (TextView) showAllView.findViewById(R.id.tv_pay_method_change);
        TextView tv_back = (TextView) showAllView.findViewById(R.id.tv_back);
        TextView tv_submit = (TextView) showAllView.findViewById(R.id.tv_submit);
        tv_title.setText(payName);
        tv_pay_method.setText(payMethodChange);

        // Sets the body to the black colour resource, overriding whatever colour the layout gives
        // tv_pay_method.
        tv_pay_method.setTextColor(tv_pay_method.getContext().getResources().getColor(R.color.black));

        // As in the other confirmation popups, the callback runs first and the popup is dismissed
        // afterwards.
        View.OnClickListener onViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == tv_back) {
                    if (listener != null) {
                        listener.onCallBack(false);
                    }
                } else if (view == tv_submit) {
                    if (listener != null) {
                        listener.onCallBack(true);
                    }
                }
                popupWindow.dismiss();
            }
        };
        tv_back.setOnClickListener(onViewClick);
        tv_submit.setOnClickListener(onViewClick);

    }

    /**
     * Points at the weight_tv view of the most recently built weight or sign-people popup.
     * getWeight exposes it so the ShowWeightListener implementation can write its result there.
     */
    TextView weight;

    /**
     * Has to be set before the user finishes typing the dimensions. If weightListener is null,
     * computeWeightNew validates the input but passes nothing on.
     */
    public void setShowWeightListener(ShowWeightListener weightListener) {
        this.weightListener = weightListener;
    }

    ShowWeightListener weightListener;

    /**
     * Returns null until showWeightProprotionDialog or showSignPeopleAdd has assigned the field.
     */
    public TextView getWeight() {
        return weight;
    }

    /**
     * Collects length, width and height. When the keyboard closes for the height field, the three
     * values are validated and handed to weightListener. Submit then reads the shown weight text,
     * strips "kg" and passes it to the listener.
     */
    public void showWeightProprotionDialog(ICallBackResultListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showAllView = inflater.inflate(R.layout.dialog_open_order_weight_proprotion, null);
        final PopupWindow popupWindow = new PopupWindow(showAllView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.removeKeyDownListener("openOrderDialog_showWeightProprotionDialog");

            }
        });
        activity.addKeyDownListener("openOrderDialog_showWeightProprotionDialog", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });

        ClearEditText length = showAllView.findViewById(R.id.et_lenght_volume);
        ClearEditText width = showAllView.findViewById(R.id.et_width_volume);
        ClearEditText height = showAllView.findViewById(R.id.et_height_volume);
        // Repoints the shared weight field at this popup's weight_tv, so an outside calculator
        // using getWeight writes into this popup.
        weight = showAllView.findViewById(R.id.weight_tv);
        Button button = showAllView.findViewById(R.id.submit);
        length.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F, 1000.0F),  //输入范围
                new InputFilter.LengthFilter(6), //最大输入长度
                new NumRangeInputFilter(0)});//最大保留小数点位数
        width.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F, 1000.0F),  //输入范围
                new InputFilter.LengthFilter(6), //最大输入长度
                new NumRangeInputFilter(0)});//最大保留小数点位数
        height.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F, 1000.0F),  //输入范围
                new InputFilter.LengthFilter(6), //最大输入长度
                new NumRangeInputFilter(0)});//最大保留小数点位数

        // Only the height field is registered. The check runs when the keyboard hides (isShow
        // false), not while the keyboard is showing.
        EditViewUtils.listenSoftInput((ClearEditText) showAllView.findViewById(R.id.et_height_volume), new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (!isShow) {
                    computeWeightNew(length, width, height, weight);
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == button) {
                    // This lookup returns the same weight_tv view the field was set to for this
                    // popup.
                    TextView weight = showAllView.findViewById(R.id.weight_tv);
                    String weights = weight.getText().toString();
                    // For example, "3.2kg" passes "3.2". After a failed validation the text is
                    // "kg", which is not empty, so the listener receives "" and the popup closes.
                    // An empty text keeps the popup open.
                    if (!TextUtils.isEmpty(weights)) {
                        if (listener != null) {

                            listener.onCallBack(weights.replace("kg", "").trim());
                        }
                        popupWindow.dismiss();
                    }
                }
            }
        });


    }

    /**
     * Checks the three dimension texts in order: length, width, height. The first failure shows a
     * toast, resets the weight text to "kg" and returns. If all pass, the raw strings go to
     * weightListener; this method computes nothing itself.
     */
    private void computeWeightNew(ClearEditText length, ClearEditText width, ClearEditText height, TextView weight) {

        String length_ed = length.getText().toString();
        String width_ed = width.getText().toString();
        String height_ed = height.getText().toString();


        // Empty fields are checked first, so a missing length is reported even when width and
        // height are also missing.
        if (TextUtils.isEmpty(length_ed)) {
            UIUtil.showToast("请输入长度");
            weight.setText("kg");
            return;
        }
        if (TextUtils.isEmpty(width_ed)) {
            UIUtil.showToast("请输入宽度");
            weight.setText("kg");

            return;
        }
        if (TextUtils.isEmpty(height_ed)) {
            UIUtil.showToast("请输入高度");
            weight.setText("kg");
            return;
        }
        // Rejects "0" and integers with leading zeros such as "05". Text containing a dot, such as
        // "0.5" or "0.", passes.
        if (TextUtils.equals(length_ed, "0") || (length_ed.startsWith("0") && !length_ed.contains("."))) {
            UIUtil.showToast("请输入正确长度");
            weight.setText("kg");
            return;
        }
        if (TextUtils.equals(width_ed, "0") || (width_ed.startsWith("0") && !width_ed.contains("."))) {
            UIUtil.showToast("请输入正确宽度");
            weight.setText("kg");
            return;
        }
        if (TextUtils.equals(height_ed, "0") || (height_ed.startsWith("0") && !height_ed.contains("."))) {
            UIUtil.showToast("请输入正确高度");
            weight.setText("kg");
            return;
        }
        // Without a listener, valid input leaves the weight text unchanged.
        if (weightListener != null) {

            weightListener.showWeight(length_ed, width_ed, height_ed);
        }
    }

    /**
     * Asks for one signer name. A non-empty name goes to the listener and the popup closes. An
     * empty name closes the popup without any callback.
     */
    public void showSignPeopleAdd(ICallBackResultListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showAllView = inflater.inflate(R.layout.dialog_sign_people_add, null);
        final PopupWindow popupWindow = new PopupWindow(showAllView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the name field can take keyboard input. Outside touches still do not close
        // the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Uses the same key string as showWeightProprotionDialog, so the listener
                // registered here is removed under that shared key.
                activity.removeKeyDownListener("openOrderDialog_showWeightProprotionDialog");

            }
        });
        activity.addKeyDownListener("openOrderDialog_showWeightProprotionDialog", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });

        ClearEditText editText = showAllView.findViewById(R.id.et_sign_name);

        // Repoints the shared weight field and getWeight at this layout's weight_tv.
        weight = showAllView.findViewById(R.id.weight_tv);
        Button button = showAllView.findViewById(R.id.submit);
        // The soft-input callback is empty, so opening or closing the keyboard triggers nothing
        // here.
        EditViewUtils.listenSoftInput((ClearEditText) showAllView.findViewById(R.id.et_sign_name), new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == button) {
                    // Reads the name through the same et_sign_name view that editText above refers
                    // to.
                    TextView editText = showAllView.findViewById(R.id.et_sign_name);
                    String str = editText.getText().toString();
                    if (!TextUtils.isEmpty(str)) {
                        if (listener != null) {

                            listener.onCallBack(str);
                        }
                        popupWindow.dismiss();
                    } else {
                        popupWindow.dismiss();

                    }
                }
            }
        });

    }

    /**
     * Asks for a signer name and mobile. Confirm passes them as a SignPerson to the callback when
     * the name is non-empty.
     */
    public void showSignPeopleAddNew(final ICallBackResultListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        // The two fields are created in code rather than inflated, and are stacked vertically in a
        // LinearLayout that serves as the dialog's custom view.
        final ClearEditText nameEditText = new ClearEditText(activity);
        nameEditText.setHint("签收人姓名");
        final ClearEditText mobileEditText = new ClearEditText(activity);
        mobileEditText.setHint("签收人手机号");
        // Phone input type only changes the keyboard. The mobile number is not checked before it
        // is passed on.
        mobileEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(nameEditText);
        layout.addView(mobileEditText);
        // customView(layout, false) places the layout without wrapping it in a scroll view. Only
        // the positive button has a callback, so closing the dialog any other way reports nothing.
        new CustomBuilder(activity).title("添加签收人").customView(layout, false).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                SignPerson person = new SignPerson();
                person.name = nameEditText.getText().toString().trim();
                person.mobile = mobileEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(person.name) && listener != null) {
                    listener.onCallBack(person);
                }
            }
        }).show();
    }

    /**
     * Asks whether to scan despite the current outlet differing from the destination outlet. It
     * reuses the SMS-count layout with fixed text in tv_pay_method; back reports false and submit
     * reports true.
     */
    public void showConfirmationForceDelivery(ICallBackResultListener listener) {
        Map<String, String> mapData = new HashMap<>();

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showAllView = inflater.inflate(R.layout.dialog_open_order_login_message, null);
        final PopupWindow popupWindow = new PopupWindow(showAllView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Shares the "openOrderDialog_showConfirmation" key with showConfirmation and
                // showConfirmationLoginMessage.
                activity.removeKeyDownListener("openOrderDialog_showConfirmation");
            }
        });
        activity.addKeyDownListener("openOrderDialog_showConfirmation", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });
        TextView tv_dest_site_info = (TextView) showAllView.findViewById(R.id.tv_dest_site_info);
        TextView tv_message_count = (TextView) showAllView.findViewById(R.id.tv_message_count);
        TextView tv_produce_type = (TextView) showAllView.findViewById(R.id.tv_produce_type);
        TextView tv_dest_site_status = (TextView) showAllView.findViewById(R.id.tv_dest_site_status);
        TextView tv_pay_method = (TextView) showAllView.findViewById(R.id.tv_pay_method);
        TextView tv_weight_count = (TextView) showAllView.findViewById(R.id.tv_weight_count);
        TextView tv_back = (TextView) showAllView.findViewById(R.id.tv_back);
        TextView tv_submit = (TextView) showAllView.findViewById(R.id.tv_submit);
        View.OnClickListener onViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == tv_back) {
                    if (listener != null) {
                        listener.onCallBack(false);
                    }
                } else if (view == tv_submit) {
                    if (listener != null) {
                        listener.onCallBack(true);
                    }
                }
                popupWindow.dismiss();
            }
        };
        // Plain text, so the layout's own styling of tv_pay_method applies and no highlight is
        // added.
        tv_pay_method.setText("当前网点与到达网点不一致，属于强派，是否扫描，如果确定则扫描");
        tv_back.setOnClickListener(onViewClick);
        tv_submit.setOnClickListener(onViewClick);
    }

    /**
     * Receives the three validated dimension strings exactly as typed. The method returns nothing,
     * so an implementation shows its result by writing to the TextView from getWeight, which the
     * submit button then reads back.
     */
    public interface ShowWeightListener {
        void showWeight(String lengthEd, String widthEd, String heightEd);
    }
}
