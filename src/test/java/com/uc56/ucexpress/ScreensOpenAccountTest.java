/*
 * Opens a list of screens under Robolectric as a logged-in member of staff and records every
 * failure instead of stopping at the first one. Before opening anything, it scripts two message
 * paths on the Staff server. Each screen gets an intent, either with string extras given in pairs
 * or with a parcelled banner list. The activity is then set up, the main looper runs for a while,
 * and the key view is checked for being present and visible. Failures build up in one list that
 * the test asserts is empty at the end, so a single report names every broken screen.
 */
package com.uc56.ucexpress;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.uc56.ucexpress.activitys.AboutActivity;
import com.uc56.ucexpress.activitys.CrashListActivity;
import com.uc56.ucexpress.activitys.NetLineActivity;
import com.uc56.ucexpress.activitys.NewForgetPasswordActivity;
import com.uc56.ucexpress.activitys.PerformanceRanking;
import com.uc56.ucexpress.activitys.RegistrationMessageActivity;
import com.uc56.ucexpress.activitys.SettingActivity;
import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.activitys.UpdateDataBaseActivity;
import com.uc56.ucexpress.activitys.UpdatePasswordActivity;
import com.uc56.ucexpress.activitys.UpdateVersionActivity;
import com.uc56.ucexpress.activitys.VoiceEventActivity;
import com.uc56.ucexpress.activitys.auth.JobListActivity;
import com.uc56.ucexpress.activitys.barcode.ScanLoginActivity;
import com.uc56.ucexpress.activitys.chat.ChatActivity;
import com.uc56.ucexpress.activitys.chat.ChatEditActivity;
import com.uc56.ucexpress.activitys.chat.ChatFontActivity;
import com.uc56.ucexpress.activitys.chat.ChatListActivity;
import com.uc56.ucexpress.activitys.chat.ChatSearchActivity;
import com.uc56.ucexpress.activitys.entry.SwitchOrg;
import com.uc56.ucexpress.activitys.message.MessageCategoryNewActivity;
import com.uc56.ucexpress.activitys.message.MessageCenterNewActivity;
import com.uc56.ucexpress.activitys.mian.EditMenuNewActivity;
import com.uc56.ucexpress.activitys.mian.HomeBannerActivity;
import com.uc56.ucexpress.activitys.mian.HomeGuideActivity;
import com.uc56.ucexpress.activitys.mian.MenuSearchActivity;
import com.uc56.ucexpress.activitys.other.DeviceActivity;
import com.uc56.ucexpress.activitys.time.DisturbTimeSettingActivity;
import com.uc56.ucexpress.activitys.time.TimeSelectActivity;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.config.BMSApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A sample of the screens of the account, settings, messages and home-tool areas opens
 * for a logged-in user without error and shows its layout's key view.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenAccountTest {
    /**
     * Gets one line for each screen that threw, or whose key view was missing or hidden; it is
     * shared by every opens call in the test.
     */
    private final List<String> failures = new ArrayList<>();

    private void opens(Class<? extends Activity> screen, int keyView, String... extras) {
        Intent intent = new Intent(BMSApplication.sBMSApplication, screen);
        // Extras are read as name and value pairs, and the i + 1 bound drops an unpaired trailing
        // name, so three strings give one extra.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        opens(intent, keyView);
    }

    /** The guide and banner screens get the banners the home tab hands them. */
    private void opensWithBanners(Class<? extends Activity> screen, int keyView) {
        Intent intent = new Intent(BMSApplication.sBMSApplication, screen);
        ArrayList<HomeBannerBean.Detail> details = new ArrayList<>();
        // The banner detail is parsed from JSON with Gson, the way a server reply would be, so the
        // bean's fields get filled as they are mapped.
        details.add(GsonHelper.jsonToClazz("{\"id\":5,\"title\":\"新功能\",\"pngUrl\":\"https://files.example/g.png\","
                + "\"pngListUrl\":[\"https://files.example/g1.png\"]}", HomeBannerBean.Detail.class));
        intent.putParcelableArrayListExtra("details", details);
        intent.putExtra("countDown", false);
        opens(intent, keyView);
    }

    private void opens(Intent intent, int keyView) {
        // Resolved outside the try, so if the component's class can't be loaded, the whole test
        // stops instead of just this screen being recorded.
        Class<? extends Activity> screen = classOf(intent);
        try {
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Thirty rounds, each moving the looper clock 10 ms and sleeping 10 ms of real time,
            // give about 300 ms for posted work and server replies to land.
            for (int turn = 0; turn < 30; turn++) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            View key = activity.findViewById(keyView);
            // A missing view and a hidden one are reported separately, each named by its resource
            // entry name, for example "complete_button: key view missing".
            if (key == null || key.getVisibility() != View.VISIBLE) {
                failures.add(screen.getSimpleName() + ": key view " + activity.getResources().getResourceEntryName(keyView)
                        + (key == null ? " missing" : " not shown"));
            }
        } catch (Throwable e) {
            // Catching Throwable also turns errors thrown during setup into a failure line, so the
            // remaining screens still get opened.
            failures.add(screen.getSimpleName() + ": " + e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A class name that doesn't resolve becomes an IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void eachScreenOpensWithItsKeyView() throws Exception {
        // The login must come first, because the Staff server it starts answers the screens'
        // requests, with plain success for any path not scripted.
        Staff staff = new Staff().logIn();
        String message = "{\"success\":true,\"data\":[{\"id\":11,\"code\":\"msg.app.notice\",\"name\":\"系统通知\",\"messageCd\":\"msg.app.notice\","
                + "\"content\":\"停运\",\"dateTime\":1700000000000,\"propertiesMap\":{\"title\":\"停运\"}}]}";
        // Both message paths get the same one-item reply, since Staff matches the longest key that
        // starts the request's path and query.
        staff.answers.put("/apus/message/findMessageTypeList", message);
        staff.answers.put("/apus/message/reqMessageLogPage", message);
        try {
            opens(NewForgetPasswordActivity.class, R.id.complete_button);
            opens(SettingActivity.class, R.id.Write_off);
            opens(UpdatePasswordActivity.class, R.id.ok_updata);
            opens(NetLineActivity.class, R.id.netline_recycler);
            opens(RegistrationMessageActivity.class, R.id.device_id);
            opens(CrashListActivity.class, R.id.RecyclerOrg);
            opens(DeviceActivity.class, R.id.layout_device);
            opens(UpdateDataBaseActivity.class, R.id.update_tview);
            opens(UpdateVersionActivity.class, R.id.title_bar);
            opens(AboutActivity.class, R.id.title_bar);
            opens(SwitchPermissionActivity.class, R.id.cb_collect_crash);
            opens(DisturbTimeSettingActivity.class, R.id.recyclerView);
            opens(TimeSelectActivity.class, R.id.tv_date_picker);
            opens(JobListActivity.class, R.id.recyclerView);
            opens(SwitchOrg.class, R.id.recyclerView);
            // The scan screen reads its extra under the name held in ScanLoginActivity.UUID.
            opens(ScanLoginActivity.class, R.id.button_commit, ScanLoginActivity.UUID, "u1");
            opens(MessageCategoryNewActivity.class, R.id.rv);
            opens(MessageCenterNewActivity.class, R.id.rv, "messageCode", "msg.app.notice");
            opens(ChatListActivity.class, R.id.recycler_view);
            opens(ChatActivity.class, R.id.tv_question, "chatId", "c1", "chatTitle", "派件问题");
            opens(ChatEditActivity.class, R.id.search_tv);
            opens(ChatSearchActivity.class, R.id.et_search);
            opens(ChatFontActivity.class, R.id.font_resize_view);
            opens(VoiceEventActivity.class, R.id.content_tv);
            opens(PerformanceRanking.class, R.id.viewpager);
            opens(MenuSearchActivity.class, R.id.et_search);
            opens(EditMenuNewActivity.class, R.id.rv_common_operate);
            opensWithBanners(HomeGuideActivity.class, R.id.viewPager);
            opensWithBanners(HomeBannerActivity.class, R.id.viewPager);
        } finally {
            // Stopping in finally frees the server even when an exception escapes the opens calls.
            staff.stop();
        }
        // The assertion message joins all failures with line breaks, one screen per line.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
