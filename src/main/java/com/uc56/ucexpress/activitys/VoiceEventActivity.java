/*
 * Turns a spoken command into navigation. A tap on the voice icon is debounced to 600 ms and
 * ignored while speech is running; otherwise it starts Speech2Presenter, which fills
 * contentTextView and then calls back. handleEvent reads that text and picks a target by keyword.
 * The keyword tests run in a fixed order (isSign, isWaybillTracking, isOpenOrder, isBigPenQuery),
 * so the first match wins. Each screen it opens gets a callback that finishes this activity.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.speech.Speech2Presenter;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.OpenOrderUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoiceEventActivity extends CoreActivity {

    TextView contentTextView;

    private Speech2Presenter speech2Presenter = new Speech2Presenter();
    /**
     * Time of the last accepted click in epoch milliseconds; the starting value 0 lets the first
     * click through.
     */
    private long lastClick = 0;

    public static final String KEY_VOICE_EVENT = "key_voice_event";
    public static final String KEY_BILLCODE = "key_bill_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same fade pair is applied again in finish, so entry and exit look alike.
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
        setContentView(R.layout.activity_voice_event);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void onViewClicked(View view) {
        // Example: a click accepted at t=1000 sets lastClick to 1000; a click at t=1500 is dropped
        // because 1600 > 1500, and a click at t=1600 passes.
        if ((lastClick + 600) > System.currentTimeMillis()) {
            return;
        }
        lastClick = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.voice_img:
                if (speech2Presenter.isSpeeching()) {
                    return;
                }
                speech2Presenter.startSpeech(contentTextView, new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        handleEvent(contentTextView.getText().toString());
                    }
                });
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops recognition when the screen is destroyed.
        if (speech2Presenter != null) {
            speech2Presenter.stopSpeech();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * 处理事件
     *
     * @param module
     */
    private void handleEvent(String module) {
        if (TextUtils.isEmpty(module)) {
            return;
        }

        // Checked first, so text that contains 签收 together with another keyword is treated as a
        // sign command.
        if (isSign(module)) {
            MainOperateUtils.jumpToSignUI(VoiceEventActivity.this, true, getBillCode(module), new ICallBackListener() {
                @Override
                public void onCallBack() {
                    finish();
                }
            });
        } else if (isWaybillTracking(module)) {
        } else if (isOpenOrder(module)) {//开单
            // KEY_VOICE_EVENT marks the open-order screen as started by voice, and KEY_BILLCODE
            // carries the digits taken from the spoken text.
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_VOICE_EVENT, true);
            bundle.putString(KEY_BILLCODE, getBillCode(module));
            OpenOrderUtils.jumpOpenNoOrderActivity(VoiceEventActivity.this, null, null, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    finish();
                }
            }, bundle);
        } else if (isBigPenQuery(module)) {//大头笔查询

            // The text after the keyword is passed on as the address; see getAddress.
            MainOperateUtils.jumpToDestinationSiteQuery(VoiceEventActivity.this, true, getAddress(module), new ICallBackListener() {
                @Override
                public void onCallBack() {
                    finish();
                }
            });
        }

    }

    /**
     * 判断是否签收
     *
     * @param module
     * @return
     */
    private boolean isSign(String module) {
        boolean result = false;
        if (module.contains("签收")) {
            result = true;
        }
        return result;
    }

    /**
     * 判断是否包含运单跟踪指令
     *
     * @param module
     * @return
     */
    private boolean isWaybillTracking(String module) {
        boolean result = false;

        if (module.contains("查询运单") || module.contains("运单查询") || module.contains("运单跟踪") || module.contains("查询订单") || module.contains("订单查询") || module.contains("订单跟踪") || module.contains("查看运单")
                || module.contains("运单查看") || module.contains("运单轨迹") || module.contains("查看订单") || module.contains("订单查看") || module.contains("订单轨迹")) {
            result = true;
        }

        return result;
    }

    /**
     * 判断是开单
     *
     * @param module
     * @return
     */
    private boolean isOpenOrder(String module) {
        boolean result = false;
        /*
         * 以下关键字视为开单指令
         * */
        if (module.contains("揽件") || module.contains("录单") || module.contains("开单") || module.contains("软件") || module.contains("路单")
                || module.contains("陆单") || module.contains("入单") || module.contains("入丹") || module.contains("陆丹")) {
            result = true;
        }

        return result;
    }


    /**
     * 判断是大头笔
     *
     * @param module
     * @return
     */
    private boolean isBigPenQuery(String module) {
        boolean result = false;
        /*
         * 大头笔
         * */
        if (module.contains("大头笔查询") || module.contains("大头笔查看") || module.contains("大头笔")) {
            result = true;
        }
        return result;
    }


    /**
     * 获取快递单号
     *
     * @param voice
     * @return
     */
    private String getBillCode(String voice) {
        String str = "";
        // Removes every non-digit, so all digit runs are joined: "签收 123 456" gives "123456", and
        // text without digits gives an empty string.
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(voice);
        str = m.replaceAll("").trim();
        return str;
    }

    /**
     * 获取地址
     *
     * @param module
     * @return
     */
    private String getAddress(String module) {
        String adress = "";
        if (module.contains("大头笔查询")) {
            // 5 is the length of 大头笔查询, so the address starts right after its last occurrence:
            // "大头笔查询 上海" gives "上海" after trim.
            int index = module.lastIndexOf("大头笔查询") + 5;
            adress = module.substring(index, module.length()).trim();
        } else if (module.contains("大头笔查看")) {
            int index = module.lastIndexOf("大头笔查看") + 5;
            adress = module.substring(index, module.length()).trim();
        } else if (module.contains("大头笔")) {
            // This runs only after the longer phrases fail to match, so their 查询 or 查看 suffix
            // never ends up in the address; 3 is the length of 大头笔.
            int index = module.lastIndexOf("大头笔") + 3;
            adress = module.substring(index, module.length()).trim();
        }
        // Empty when none of the keywords is present.
        return adress;
    }

}
