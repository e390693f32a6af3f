/*
 * Drives CoreActivity.callPhoneDialog from a bare Activity that Robolectric builds, and checks
 * where the call goes. With no IP-call account it starts a dial intent whose tel URI carries the
 * extension after a comma. Once IpCallUser holds a running VoipServer, it starts
 * IpCallEmptyActivity, whose dialog shows the number. Each test logs the IP account out first, so
 * the branch does not depend on what an earlier test left behind.
 */
package com.uc56.ucexpress.activitys.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.uc56.ucexpress.IpCallUser;
import voip.VoipServer;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.welravia.ipcall.R;
import com.welravia.ipcall.view.call.IpCallEmptyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** J2: a tap on a customer's phone number calls over IP when the IP-call account is logged in, else dials. */
@RunWith(RobolectricTestRunner.class)
public class CallPhoneDialogTest {

    @Test
    public void withoutIpAccountTheSystemDialerGetsTheNumberWithItsExtension() throws Exception {
        // Clears any IP-call login that an earlier test left, so the dial branch is the one taken.
        IpCallUser.loggedOut();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CoreActivity.callPhoneDialog(screen, "021-12345678-809");
        Intent dial = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the hyphen before the extension turns into a comma: "021-12345678-809" becomes
        // "tel:021-12345678,809", and the area-code hyphen stays.
        assertEquals("tel:021-12345678,809", dial.getData().toString());
    }

    @Test
    public void withIpAccountTheCallChoiceOpensForTheNumber() throws Exception {
        IpCallUser.loggedOut();
        // The account is held only while this VoipServer runs, which is why it is stopped in the
        // finally block.
        VoipServer voip = IpCallUser.loggedIn(new VoipServer());
        try {
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            CoreActivity.callPhoneDialog(screen, "13900001111");
            // The dialog is shown by the activity that the call started, so that intent must be
            // opened before the dialog can be read.
            IpCallEmptyActivity empty = AppRun.open(IpCallEmptyActivity.class, AppRun.started(screen));
            assertEquals("13900001111", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone)).getText().toString());
            OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
            // Cancelling the choice finishes the empty host activity, and the test waits for that.
            AppRun.until(empty::isFinishing);
        } finally {
            voip.stop();
        }
    }
}
