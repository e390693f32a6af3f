package com.uc56.ucexpress.util;

import android.text.TextUtils;

import com.uc56.ucexpress.constant.ThirdConstant;

/**
 * Turns the key of a picture kept in the OSS bucket into its address; full addresses and local
 * paths stay as they are.
 */
public class PicturePathUtil {

    public static String getPicturePath(String key) {
        if (TextUtils.isEmpty(key) || key.startsWith("http://") || key.startsWith("https://") || key.startsWith("/")) {
            return key;
        }
        return "https://" + ThirdConstant.ALI_OSS_NAME + "." + ThirdConstant.ALI_OSS_ENDPOINT + "/" + key;
    }
}
