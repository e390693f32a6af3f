// Stand-in for the com.thinkcore activity library, which no registry serves: the base activity.
// It keeps itself on TActivityManager's stack while alive and hands results of screens opened
// through TActivityUtils to their IActivityResult callbacks.
package com.thinkcore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

public class TAppActivity extends AppCompatActivity {
    /** Request codes handed out for callbacks; kept high so they don't meet the app's own codes. */
    private static final int FIRST_CODE = 0xF000, LAST_CODE = 0xFFFF;
    private static int nextCode = FIRST_CODE;
    private final SparseArray<TActivityUtils.IActivityResult> results = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        TActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    void startActivityForResult(Intent intent, TActivityUtils.IActivityResult result) {
        if (result == null) {
            startActivity(intent);
            return;
        }
        int code = nextCode;
        nextCode = nextCode == LAST_CODE ? FIRST_CODE : nextCode + 1;
        results.put(code, result);
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TActivityUtils.IActivityResult result = results.get(requestCode);
        if (result != null) {
            results.remove(requestCode);
            result.onActivityResult(resultCode, data);
        }
    }
}
