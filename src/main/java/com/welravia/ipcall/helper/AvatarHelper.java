/*
 * Fills a TextImgView with a one-character label and a background image for a local contact, an
 * external user or a plain name. Each public entry point reduces its input to the first character
 * of the name plus a mipmap id, then hands both to the four-argument setTextImg, which is the only
 * method that touches the view.
 */
package com.welravia.ipcall.helper;

import android.text.TextUtils;

import com.welravia.ipcall.R;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.widget.TextImgView;
import com.kl.voip.biz.data.model.McExtUser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * <p>Description: 头像生成工具类
 */
public class AvatarHelper {

    private static final String TAG = AvatarHelper.class.getSimpleName();

    private final static int POOL_SIZE = 5;
    private static ThreadPoolExecutor reqExecutorService = (ThreadPoolExecutor) Executors.newFixedThreadPool(POOL_SIZE);

    private static Map<String, String> mNullContactMap = new HashMap<String, String>();

    /**
     * 设置textImg
     *
     * @param contact  联系人
     * @param textImg  textImg
     */
    public static void setTextImg(LocalContact contact, TextImgView textImg) {
        String text = "";
        int avatarId = R.mipmap.ic_address_avatar_bg;
        // A non-empty Chinese name shows its first character on the address background, e.g. "Lin"
        // shows "L". A null or empty name leaves the label blank but keeps the address background,
        // unlike the String overload.
        if (!TextUtils.isEmpty(contact.getChinName()) && contact.getChinName().length() > 0) {
            if (contact.getChinName().length() >= 1) {
                text = contact.getChinName().substring(0, 1);
            } else {
                avatarId = R.mipmap.ic_call_avatar_defult;
            }
        }
        setTextImg(text, avatarId, textImg);
    }
    /**
     * 设置textImg
     *
     * @param user 非联系人用户
     * @param textImg  textImg
     */
    public static void setTextImg(McExtUser user, TextImgView textImg) {
        String text = "";
        int avatarId = R.mipmap.ic_address_avatar_bg;
        // Same rule as the LocalContact overload, applied to the external user's name: a name such
        // as "Zhou" gives "Z", and an empty name gives a blank label on the address background.
        if (!TextUtils.isEmpty(user.getName()) && user.getName().length() > 0) {
            if (user.getName().length() >= 1) {
                text = user.getName().substring(0, 1);
            } else {
                avatarId = R.mipmap.ic_call_avatar_defult;
            }
        }
        setTextImg(text, avatarId, textImg);
    }
    /**
     * 设置textImg
     *
     * @param name    名字
     * @param textImg textImg
     */
    public static void setTextImg(String name, TextImgView textImg) {
        int avatarId = R.mipmap.ic_address_avatar_bg;
        String text = "";
        // This is the one overload where a null or empty name switches to the default call avatar
        // with no text. Otherwise the first character is shown, e.g. "Wang" gives "W".
        if (!TextUtils.isEmpty(name) && name.length() > 0) {
            text = name.substring(0, 1);
        } else {
            avatarId = R.mipmap.ic_call_avatar_defult;
        }
        setTextImg(text, avatarId, textImg);
    }

    /**
     * 设置textImg
     *
     * @param text    显示的字
     * @param imgId   imgId
     * @param textImg textImg
     */
    public static void setTextImg(String text, int imgId, TextImgView textImg) {
        // Shared final step for every overload: the text and image id are applied to the view
        // exactly as given.
        textImg.setText(text);
        textImg.setImg(imgId);
    }
}
