/*
 * Opens a set of the IP-call activities one at a time under Robolectric. For each one it checks
 * that the activity stays open with a chosen view shown, and it feeds the activity the intent
 * extras it reads. Setup logs the account out and back in against a fresh VoipServer, and it
 * grants the audio, contacts, call and phone-state permissions so no screen stops on a permission
 * request; tearDown stops the server. The main screen is also switched through its three tabs by
 * synthetic touches. tapTab, the helper that does this, is public and static, and the other test
 * classes use it to reach the meeting and address tabs.
 */
package com.welravia.ipcall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.uc56.ucexpress.IpCallUser;
import voip.VoipServer;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.welravia.ipcall.R;
import com.welravia.ipcall.data.model.IpCallLog;
import com.welravia.ipcall.data.model.Meeting;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.helper.EncryptHelper;
import com.welravia.ipcall.view.address.LocalContactActivity;
import com.welravia.ipcall.view.address.MoreDeptActivity;
import com.welravia.ipcall.view.address.SearchContactActivity;
import com.welravia.ipcall.view.call.CallPhoneDetailsActivity;
import com.welravia.ipcall.view.main.GuidePageActivity;
import com.welravia.ipcall.view.main.MainActivity;
import com.welravia.ipcall.view.meeting.HandInputActivity;
import com.welravia.ipcall.view.meeting.HistoryAddActivity;
import com.welravia.ipcall.view.meeting.HistoryMeetingDetailsActivity;
import com.welravia.ipcall.view.meeting.SelectedContactActivity;
import com.welravia.ipcall.view.seting.SettingActivity;
import com.welravia.ipcall.widget.radioView.RadioItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** A sample of the IP-call screens opens under Robolectric, each showing its layout's key view. */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenIpCallTest {
    private VoipServer voip;

    @Before
    public void setUp() throws Exception {
        IpCallUser.loggedOut();
        voip = IpCallUser.loggedIn(new VoipServer());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() throws Exception {
        voip.stop();
    }

    /**
     * Builds an explicit intent on the application context, so it can be made before any activity
     * exists.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Opens the screen and checks that it is still open and shows the view. */
    private static <T extends Activity> T shows(Class<T> screen, Intent intent, int keyView) throws Exception {
        T activity = AppRun.open(screen, intent);
        AppRun.until(() -> true);
        // An activity that calls finish during startup fails here, with its simple name in the
        // message.
        assertFalse(screen.getSimpleName() + " closed", activity.isFinishing());
        View view = activity.findViewById(keyView);
        // isShown needs the view and every ancestor to be visible. So a key view that the layout
        // hides fails just as a missing view does.
        assertTrue(screen.getSimpleName() + " does not show its key view", view != null && view.isShown());
        return activity;
    }

    /**
     * A one-member list, used as the un_selected extra by three screens and as the user list of
     * the meeting details.
     */
    private static ArrayList<MeetingUser> members() {
        ArrayList<MeetingUser> list = new ArrayList<>();
        MeetingUser user = new MeetingUser();
        user.setName("李四");
        user.setNumber("8002");
        list.add(user);
        return list;
    }

    /** A finger lifted on the tab (the tab bar reads touches, not clicks); the tab must take it. Returns the title shown then. */
    public static String tapTab(MainActivity main, int tab) throws Exception {
        RadioItem item = main.findViewById(tab);
        OnScreen.reach(item);
        // Filled with the item's x and y on screen, and the touch lands at that point, the item's
        // top-left corner.
        int[] at = new int[2];
        item.getLocationOnScreen(at);
        // Both events carry down time 0, event time 0 and meta state 0, and they are dispatched to
        // the item itself rather than through the window.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            item.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1], 0));
        }
        AppRun.until(() -> true);
        // Fails when the item ignored the touch, instead of going on to read a title left over
        // from the previous tab.
        assertTrue("tab not chosen", item.isChecked());
        return ((TextView) main.findViewById(R.id.tv_header_title)).getText().toString();
    }

    @Test
    public void mainWithItsThreeTabs() throws Exception {
        MainActivity main = shows(MainActivity.class, intent(MainActivity.class), R.id.rgp_content);
        // The dial tab is selected first, so its keypad is visible before any tab is tapped.
        assertTrue(main.findViewById(R.id.keyboard_view).isShown());
        assertEquals(main.getString(R.string.tab_meeting_title), tapTab(main, R.id.ri_meeting));
        assertEquals(main.getString(R.string.tab_address_title), tapTab(main, R.id.ri_address));
        // The search field belongs to the address tab, so it is checked while that tab is
        // selected.
        assertTrue(main.findViewById(R.id.et_search).isShown());
        assertEquals(main.getString(R.string.tab_call_title), tapTab(main, R.id.ri_call_phone));
        assertFalse(main.isFinishing());
    }

    @Test
    public void setting() throws Exception {
        // The call-rule read that the setting screen makes gets a successful reply with a complete
        // rule, so the screen has data to show.
        voip.answer("com.api.user.app.callrule.get", "0000", "", "{\"callRule\":{\"tcvRule\":{\"tcvApp\":true,"
                + "\"tcvIpPhone\":true,\"tcvMobile\":false},\"transRule\":{\"referTo\":\"\"}}}");
        shows(SettingActivity.class, intent(SettingActivity.class), R.id.re_check_ip);
    }

    @Test
    public void handInput() throws Exception {
        shows(HandInputActivity.class, intent(HandInputActivity.class).putExtra("un_selected", members()), R.id.ed_phone_number);
    }

    @Test
    public void selectedContact() throws Exception {
        shows(SelectedContactActivity.class, intent(SelectedContactActivity.class).putExtra("un_selected", members()), R.id.recv_content);
    }

    @Test
    public void historyAdd() throws Exception {
        shows(HistoryAddActivity.class, intent(HistoryAddActivity.class).putExtra("un_selected", members()), R.id.recyclerView);
    }

    @Test
    public void callPhoneDetails() throws Exception {
        // The number is stored encoded with EncryptHelper, in the form the screen reads. The
        // creation time is the current time in milliseconds, as a string.
        IpCallLog log = new IpCallLog().setCallNumber(EncryptHelper.encoder("13900001111")).setCallType("2").setStatus("6")
                .setDuration("65000").setCreateTime(String.valueOf(System.currentTimeMillis()));
        shows(CallPhoneDetailsActivity.class, intent(CallPhoneDetailsActivity.class).putExtra("data_extra", log), R.id.tv_phone);
    }

    @Test
    public void historyMeetingDetails() throws Exception {
        Meeting meeting = new Meeting().setTitle("周会").setCreateUserName("张三").setMemberCount("2")
                .setCreateTime(String.valueOf(System.currentTimeMillis())).setUserList(members());
        shows(HistoryMeetingDetailsActivity.class, intent(HistoryMeetingDetailsActivity.class).putExtra("data_extra", meeting), R.id.grid_numbers);
    }

    @Test
    public void guidePage() throws Exception {
        shows(GuidePageActivity.class, intent(GuidePageActivity.class), R.id.view_pager);
    }

    @Test
    public void searchContact() throws Exception {
        shows(SearchContactActivity.class, intent(SearchContactActivity.class), R.id.recycler_view);
    }

    @Test
    public void localContact() throws Exception {
        shows(LocalContactActivity.class, intent(LocalContactActivity.class), R.id.tv_header_title);
    }

    @Test
    public void moreDept() throws Exception {
        // The departments arrive as a JSON array string, together with a title extra for the
        // header.
        shows(MoreDeptActivity.class, intent(MoreDeptActivity.class).putExtra("data_extra", "[{\"id\":\"1\",\"deptName\":\"客服部\"}]")
                .putExtra("title_extra", "更多部门"), R.id.recycler_view);
    }
}
