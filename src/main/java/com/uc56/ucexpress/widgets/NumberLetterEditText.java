/*
 * Limits a clearable text field to the characters in the letterdigits string resource, and picks
 * which keyboard type to report based on the device. Each of the three constructors installs the
 * same key listener through initView. getInputType reports plain text (1) on most Samsung devices
 * and on devices where getProp finds a vivo OS version. On all other devices it reports a signed
 * decimal number type. Reset moves focus back to the field after a short delay.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;

import com.uc56.ucexpress.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 字母数字
 */
public class NumberLetterEditText extends ClearEditText {
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";

    public NumberLetterEditText(Context context) {
        super(context);
        initView();
    }

    public NumberLetterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NumberLetterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {

                // The accepted set is read from the resource on each call, so characters missing
                // from that string are rejected whatever keyboard is shown.
                return getContext().getResources().getString(R.string.letterdigits).toCharArray();
            }

            @Override
            public int getInputType() {

                String manufacturer = Build.MANUFACTURER;//获取当前设备的厂商
                int sdkInt = Build.VERSION.SDK_INT;//返回当前的系统版本号
                String model = Build.MODEL;//获取当前手机的型号

                //1 = EditorInfo.TYPE_CLASS_TEXT
                if (manufacturer != null && manufacturer.trim().contains("samsung") && sdkInt >= 9 && !((model != null) && (model.trim().toLowerCase().contains("google") || model.trim().toLowerCase().contains("nexus")))) {
                    //当前是三星的手机 && sdk版本是9 及以上的系统   && (当前手机型号不含"google"和"nexus")
                    return 1;
                } else  {
                    // Reached for non-Samsung devices and for Samsung models containing "google"
                    // or "nexus". A non-empty property value marks a vivo system.
                    String version = getProp("ro.vivo.os.version");
                    if(!TextUtils.isEmpty(version)){//vivo
                        return 1;
                    }
                }

                // Only the keyboard layout changes here; the accepted characters still come from
                // getAcceptedChars.
                return 0x00000003 | 0x00001000 | 0x00002000;//EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL
            }
        });

    }

    /**
     * Runs "getprop <property>" as a separate process and returns its first output line. It
     * returns null on IOException or when the process prints nothing. The call blocks until a line
     * is read, and getInputType invokes it on the calling thread.
     */
    public String getProp(String property){
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + property);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()),  1024);
            String result = input.readLine();
            input.close();
            return result;
        } catch (IOException ex) {
            Log.e("", "Unable to read prop " + property, ex);
            return null;
        } finally {
            if (input != null) {
                try { input.close(); } catch (IOException e) {e.printStackTrace();}
            }
        }
    }
    /**
     * Focus is requested 100 ms after the call through postDelayed, not immediately.
     */
    public void Reset() {
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                NumberLetterEditText.this.requestFocus();
            }
        }, 100);
    }
}
