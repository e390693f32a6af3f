/*
 * Scans one waybill code, checks it and hands it back to the calling screen as its result, closing
 * itself after the first accepted code. The title comes from an optional intent extra and falls
 * back to the electronic waybill print string.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;

public class PrintScanBarcodeActivity extends ScanBarcodeBase{

    /**
     * 面单拦截-标题
     */
    public final static String SCANTITLE = "title_intercept";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent or empty extra selects the default title.
        String title_intercept = getIntent().getStringExtra(SCANTITLE);
        if (!TextUtils.isEmpty(title_intercept)) {
            initTitle(title_intercept);
        } else {
            initTitle(R.string.electronic_waybill_print);
        }
    }

    /**
     * 通过扫码获取的条形码内容，应该在此方法，实现自定义处理
     *
     * @param text
     * @return 是否可以继续取下一次码（批量扫码可以使用）
     */
    @Override
    protected boolean processBarcode(String text) {
        // Scans that arrive too quickly, come while a request dialog is showing, or come when the
        // activity is not in a usable state are ignored without any feedback.
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus()) {
            return false;
        }

        // Upper-casing before the checks means a scanned "ab12" is validated and returned as
        // "AB12".
        String huoHao = text.toUpperCase();

        if (TextUtils.isEmpty(huoHao)) {
            UIUtil.showToast(R.string.waybill_nullnote);
            playBeepSoundAndVibrate(false);
            return false;
        }
        // 货号验证
        if (!WaybillUtils.checkBillCodeByScan(huoHao)) {
            // A rejected code only sounds the failure beep, and the activity stays open for
            // another try.
            playBeepSoundAndVibrate(false);
            return false;
        }

        playBeepSoundAndVibrate(true);

        // 返回扫到的运单号
        Intent intent = new Intent();
        intent.putExtra("bill", huoHao);
        // The caller reads the code from the "bill" extra.
        setResult(RESULT_OK, intent);
        // Finishing here is what makes this a single-scan screen.
        finish();
        return true;
    }
}
