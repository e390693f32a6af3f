/*
 * Stops an EditText from opening the soft keyboard on focus by invoking, through Reflect, the
 * focus setter with false under the name used at each API level.
 */
package com.uc56.ucexpress.widgets.keyboard;

import android.os.Build;
import android.widget.EditText;

public class EditTextCompat {
    public static void setSoftInputHide(EditText editText){
        String method = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            method = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            method = "setSoftInputShownOnFocus";
        }
        Reflect.on(editText).call(method, false);
    }
}
