/*
 * Drives the whole login through a Session and then checks both sides. The requests must carry the
 * account, the MD5 of the password, and the SMS code 1234. The application's two stored user
 * records must hold the expected name, work number, employee id and phone.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A2: the staff log in with number and password (the sso login, then the waybill platform's),
 * confirm the device by SMS code and reach the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void passwordThenSmsCodeOpensTheMainScreen() throws Exception {
        Session session = new Session();
        Intent main = session.logIn();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String login = session.bodies.get("/galaxy-sso-business/login");
        // The password is matched only in its MD5 form. The whole body is the failure message, so
        // a miss shows what was sent.
        assertTrue(login, login.contains(MD5Util.MD5Encode(Session.PASSWORD)) && login.contains(Session.ACCOUNT));
        assertTrue(session.bodies.get("/ympVerifyCode/sendAction").contains(Session.ACCOUNT));
        assertTrue(session.bodies.get("/ympVerifyCode/verifyAction").contains("\"code\":\"1234\""));
        assertEquals("张三", BMSApplication.sBMSApplication.getDaoInfoYh().getUserName());
        assertEquals(Session.ACCOUNT, BMSApplication.sBMSApplication.getDaoInfoYh().getWorkNum());
        // The waybill platform's login is a form body, so the org code appears as baseOrgCode=A01
        // rather than as JSON.
        assertTrue(session.bodies.get("/bms25-main/user/ywtLogin.action").contains("baseOrgCode=A01"));
        assertEquals("E1001", BMSApplication.sBMSApplication.getDaoInfo().getEmpId());
        assertEquals(Session.ACCOUNT, BMSApplication.sBMSApplication.getDaoInfo().getPhone());
    }
}
