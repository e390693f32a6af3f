/*
 * Robolectric tests that hand OpenClickActivity a tapped push intent and check which screen it
 * starts next, depending on the booking number in the notification extras and on whether a session
 * is logged in. Each test logs in first, or deliberately skips it, then opens OpenClickActivity
 * through AppRun and reads the start that follows with AppRun.started. The first test goes
 * further, through the failure list and a record's detail, until a matching request reaches the
 * backend.
 */
package com.uc56.ucexpress.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import backend.Backend;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.LanRecordDetailActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.RecordfailurequeryActivity;
import com.uc56.ucexpress.activitys.piece.TakePiece;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** K2: a notification tapped in a phone maker's push channel opens the screen its booking type names. */
@RunWith(RobolectricTestRunner.class)
public class OpenClickActivityTest {

    private static Intent tapped(int booking) {
        // Builds the JSON that OpenClickActivity reads from the JMessageExtra extra; only the
        // booking value inside n_extras varies, so tapped(2) yields "n_extras":{"booking":2} while
        // the message id, title and content stay fixed.
        return new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"m1\",\"rom_type\":2,\"n_title\":\"通知\",\"n_content\":\"内容\",\"n_extras\":{\"booking\":" + booking + "}}");
    }

    /** Logs in from the launcher, which passes the first start. */
    private static void loggedIn() throws Exception {
        new Session().logIn();
    }

    /** Through the stand-ins alone: the list shows the seed's failed entries of the staff, and a row opens its record. */
    @Test
    public void failedEntryNoticeOpensTheFailureListWhichMarksItRead() throws Exception {
        new Session(true).logIn();
        OpenClickActivity click = AppRun.open(OpenClickActivity.class, tapped(2));
        // AppRun.started returns the intent the tap screen started, so the routing is checked by
        // class name without running the destination first.
        Intent next = AppRun.started(click);
        assertEquals(RecordfailurequeryActivity.class.getName(), next.getComponent().getClassName());
        RecordfailurequeryActivity failures = AppRun.open(RecordfailurequeryActivity.class, next);
        RecyclerView rows = failures.findViewById(R.id.recyclerView);
        // Rows arrive after the screen opens, so the test waits for the adapter to fill before
        // looking up the waybill row; looking earlier would find no row to tap.
        AppRun.untilClock(() -> rows.getAdapter().getItemCount() > 0);
        // Finds the row whose waybill text matches and taps its item layout, which starts the
        // detail screen that the next line opens.
        OnScreen.tap(OnScreen.withText(rows, R.id.waybillcodeTv, "运单号：880000000082").findViewById(R.id.itemll));
        LanRecordDetailActivity detail = AppRun.open(LanRecordDetailActivity.class, AppRun.started(failures));
        assertEquals("880000000082", ((TextView) detail.findViewById(R.id.waybillcodeTv)).getText().toString());
        OnScreen.reach(detail.findViewById(R.id.senderPhoneIv));
        // Each recorded request is URL-decoded before matching, so the quoted "types":"2" pair is
        // found as plain text; the wait ends once any request carries both upRemind and that pair.
        AppRun.until(() -> Backend.running().requests.stream().anyMatch(sent -> {
            String body = URLDecoder.decode(sent, StandardCharsets.UTF_8);
            return body.contains("upRemind") && body.contains("\"types\":\"2\"");
        }));
    }

    @Test
    public void pickupNoticeOpensPickupsNotOnlyToday() throws Exception {
        loggedIn();
        Intent next = AppRun.started(AppRun.open(OpenClickActivity.class, tapped(1)));
        assertEquals(TakePiece.class.getName(), next.getComponent().getClassName());
        // The default of true means this fails unless the started intent carries isToday set
        // explicitly to false.
        assertFalse(next.getBooleanExtra("isToday", true));
    }

    @Test
    public void withoutLoginTheNoticeOpensTheLoginScreen() throws Exception {
        // No login step runs here, so booking 2, which reaches the failure list when logged in,
        // starts the login screen instead.
        Intent next = AppRun.started(AppRun.open(OpenClickActivity.class, tapped(2)));
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
