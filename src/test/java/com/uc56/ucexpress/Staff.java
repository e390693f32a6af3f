package com.uc56.ucexpress;

import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;

/**
 * A member of staff logged in (see {@link Session}) whose post works for business source 1, as
 * the printing templates are asked for by the post's business source.
 */
public final class Staff {
    private Staff() {
    }

    public static void logIn() throws Exception {
        new Session().logIn();
        LoginInfoBean user = BMSApplication.sBMSApplication.getDaoInfoYh();
        user.getUserMap().setOpBizSource("1");
        BMSApplication.sBMSApplication.setDaoInfoYh(user);
    }
}
