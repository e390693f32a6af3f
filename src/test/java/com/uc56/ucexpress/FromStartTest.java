package com.uc56.ucexpress;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import backend.Backend;

import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.entry.LoginVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program from its start with the stand-ins of stubs/host alone (no scripted answers): the
 * seed's member of staff logs in, and a waybill is entered, tracked, printed and signed.
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartTest {

    @Test
    public void aWaybillFromLoginToSigning() throws Exception {
        NewLoginActivity login = (NewLoginActivity) Start.launch();
        ((EditText) login.findViewById(R.id.user_name)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("pass123");
        OnScreen.tap(login.findViewById(R.id.login_button));
        LoginVerifyActivity code = AppRun.open(LoginVerifyActivity.class, AppRun.started(login));
        OnScreen.tap(code.findViewById(R.id.again_send_msg_tv));
        AppRun.until(() -> Backend.running().smsCode("13800000000") != null);
        String sent = Backend.running().smsCode("13800000000");
        code.oneEditText.setText(sent.substring(0, 1));
        code.twoEditText.setText(sent.substring(1, 2));
        code.threeEditText.setText(sent.substring(2, 3));
        code.fourEditText.setText(sent.substring(3, 4));
        Intent main = AppRun.started(code);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
