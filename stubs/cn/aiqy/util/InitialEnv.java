// Stand-in for the ID-card OCR engine's InitialEnv, not the vendor SDK. It answers as on an
// ordinary device where the engine's environment sets up: "" (no error).
package cn.aiqy.util;

import android.content.Context;

public class InitialEnv {
    public static String initialEnv(Context context) {
        return "";
    }
}
