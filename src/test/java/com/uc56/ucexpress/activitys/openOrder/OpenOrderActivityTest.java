package com.uc56.ucexpress.activitys.openOrder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Staff;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The open-order screen's sender part. */
@RunWith(RobolectricTestRunner.class)
public class OpenOrderActivityTest {
    private Served served;

    @Before
    public void setUp() throws Exception {
        Staff.logInAtBizSourceOne();
        served = new Served().start();
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    /** A sender name typed letter by letter is copied whole into the empty institution name. */
    @Test
    public void aSenderNameTypedLetterByLetterIsCopiedWholeToTheInstitution() throws Exception {
        OpenOrderActivity screen = AppRun.open(OpenOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpenOrderActivity.class));
        ShadowLooper.idleMainLooper();
        EditText name = screen.openSendPresenter.senderNameEditText;
        OnScreen.tap(name);
        name.append("张");
        name.append("三");
        assertEquals("张三", screen.openSendPresenter.mechNameEditText.getText().toString());
    }
}
