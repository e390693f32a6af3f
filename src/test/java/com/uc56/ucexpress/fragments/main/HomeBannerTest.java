/*
 * Robolectric tests that drive the home screen of a logged-in session and check four things: which
 * banner requests go out, which screens and web pages they start, which popups show, and what the
 * app records. Every test except the summary test logs in through logIn, which fills the staff
 * field with answers keyed by request path. The summary test opens MainActivity through
 * Session.atStandIns, so staff stays null there. banner() builds a one-detail query answer.
 * typed() searches the recorded requests for a banner query of one type, so a test can clear
 * staff.sent, reopen the main screen and check whether that type was asked for again.
 */
package com.uc56.ucexpress.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.mian.HomeBannerActivity;
import com.uc56.ucexpress.activitys.mian.HomeGuideActivity;
import com.uc56.ucexpress.activitys.webView.H5Page;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.SsoWebAcNew;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.services.LoadBaseDataService;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * B4: a home banner opens its page and the click is recorded; the Readme guide shows once per
 * guide; the Guide banner opens its page or is skipped; the market ad shows once a day and opens
 * its page; the quick-link panel starts closed, opens from its button, its links open their pages
 * and it closes again; the quiz entry opens its page; the report image opens the local page, and
 * (with the stand-ins alone, once the day's ad is closed) so does the 2024Summary banner.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {
    /**
     * Every banner query starts with this path prefix; typed checks the prefix before it looks at
     * the type code.
     */
    private static final String BANNER = "/ympBanner/query?";
    private Staff staff;

    /**
     * Called inside each test rather than from a Before method, so the summary test can open the
     * main screen through Session instead and leave staff null.
     */
    private void logIn() throws Exception {
        staff = new Staff().logIn();
    }

    @After
    public void stop() throws Exception {
        // staff is still null after the summary test, which never calls logIn, so this check keeps
        // stop from throwing a NullPointerException there.
        if (staff != null) {
            staff.stop();
        }
    }

    /**
     * Builds a successful answer holding a single banner detail with the given id, title and
     * detail URL; the image fields are fixed. For example, banner(31, "春季活动", ...) yields detail
     * id 31, which the click request in the first test must then carry.
     */
    private static String banner(int id, String title, String url) {
        return "{\"success\":true,\"data\":[{\"detailList\":[{\"id\":" + id + ",\"managerId\":\"77\",\"title\":\"" + title
                + "\",\"detailUrl\":\"" + url + "\",\"pngUrl\":\"https://files.example/b.png\",\"pngListUrl\":[\"https://files.example/b.png\"]}]}]}";
    }

    /**
     * Returns the first recorded request that starts with BANNER and contains bannerTypeCode=type,
     * or null if there is none. For example, typed("Readme") matches a request ending in
     * &bannerTypeCode=Readme.
     */
    private String typed(String type) {
        for (String each : staff.sent) {
            if (each.startsWith(BANNER) && each.contains("bannerTypeCode=" + type)) {
                return each;
            }
        }
        return null;
    }

    @Test
    public void aTappedBannerOpensItsPageAndTheClickIsRecorded() throws Exception {
        logIn();
        // The answer is keyed by the full carousel query, with its empty empCode and its fixed app
        // and platform codes.
        staff.answers.put("/ympBanner/query?empCode=&appCode=UCB-AHC&platformCode=1&bannerTypeCode=Carousel",
                banner(31, "春季活动", "https://h5.example/spring"));
        MainActivity main = staff.openMain();
        final ViewPager pager = main.findViewById(R.id.cvp_banner);
        // The wait ends once the carousel answer is bound: the pager has an adapter and at least
        // one page view.
        AppRun.untilClock(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // The default image must be hidden once real banners fill the pager.
        assertEquals(View.GONE, main.findViewById(R.id.iv_default).getVisibility());
        OnScreen.tap(pager.getChildAt(0));
        // The tapped banner must start DaJianWebAcNew with the detail's URL and title as extras.
        Intent page = AppRun.started(main);
        assertEquals(DaJianWebAcNew.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/spring", page.getStringExtra("load_url"));
        assertEquals("春季活动", page.getStringExtra("load_title"));
        // The click is reported to /ympBanner/click with the detail id 31 and the user code U1001.
        String click = staff.waitFor("/ympBanner/click");
        assertTrue(click, click.contains("detailId") && click.contains("31") && click.contains("U1001"));
    }

    @Test
    public void swipingThroughTheBannersKeepsOnlyTheNearPages() throws Exception {
        logIn();
        // Two identical details give the carousel a list of two banners to cycle through.
        String detail = "{\"id\":31,\"managerId\":\"77\",\"title\":\"春季活动\",\"detailUrl\":\"https://h5.example/spring\",\"pngUrl\":\"https://files.example/b.png\"}";
        staff.answers.put("/ympBanner/query?empCode=&appCode=UCB-AHC&platformCode=1&bannerTypeCode=Carousel",
                "{\"success\":true,\"data\":[{\"detailList\":[" + detail + "," + detail + "]}]}");
        MainActivity main = staff.openMain();
        final ViewPager pager = main.findViewById(R.id.cvp_banner);
        AppRun.untilClock(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Each step moves one page on, as a swipe or the banner's own advance does.
        for (int i = 0; i < 10; i++) {
            // Passing false moves the pager without a scroll animation. Idling the main looper
            // after each step lets the pager lay out the new page before the next step.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            ShadowLooper.idleMainLooper();
        }
        // After ten steps the pager must hold only three child views, the current page and its two
        // neighbours, and not one view for every page visited.
        assertEquals(3, pager.getChildCount());
    }

    @Test
    public void theReadmeGuideShowsOncePerGuide() throws Exception {
        logIn();
        staff.answers.put("/ympBanner/query?empCode=&appCode=UCB-AHC&platformCode=1&bannerTypeCode=Readme",
                banner(5, "新功能", "https://h5.example/readme"));
        MainActivity main = staff.openMain();
        // AtWork.next returns the HomeGuideActivity that the main screen started for the Readme
        // answer; tapping tv_next must finish it.
        HomeGuideActivity guide = AtWork.next(main, HomeGuideActivity.class);
        OnScreen.tap(guide.findViewById(R.id.tv_next));
        assertTrue(guide.isFinishing());
        // Clearing the recorded requests makes typed see only the second opening's queries.
        staff.sent.clear();
        MainActivity again = staff.openMain();
        // The test waits for both the Readme query and the Guide query of the second opening, so
        // the guide's start-up decision has run before the check that follows.
        AppRun.until(() -> typed("Readme") != null);
        AppRun.until(() -> typed("Guide") != null);
        // The check drains every activity the second main screen started, and fails if any of them
        // is the guide.
        assertNotStarted(again, HomeGuideActivity.class);
    }

    @Test
    public void theGuideBannerOpensItsPageOrIsSkipped() throws Exception {
        logIn();
        staff.answers.put("/ympBanner/query?empCode=&appCode=UCB-AHC&platformCode=1&bannerTypeCode=Guide",
                banner(7, "指南", "https://h5.example/guide"));
        MainActivity main = staff.openMain();
        // The Guide answer starts HomeBannerActivity. tv_main opens the guide's URL, and tv_skip
        // finishes the screen.
        HomeBannerActivity banner = AtWork.next(main, HomeBannerActivity.class);
        OnScreen.tap(banner.findViewById(R.id.tv_main));
        assertEquals("https://h5.example/guide", AppRun.started(banner).getStringExtra("load_url"));
        OnScreen.tap(banner.findViewById(R.id.tv_skip));
        assertTrue(banner.isFinishing());
    }

    @Test
    public void theMarketAdShowsOnceADay() throws Exception {
        logIn();
        staff.answers.put("/ympBanner/query?empCode=&appCode=UCB-AHC&platformCode=1&bannerTypeCode=Market",
                banner(9, "618", "https://h5.example/618"));
        MainActivity main = staff.openMain();
        // The ad is a popup window, found through the application's shadow; the wait ends once the
        // latest popup is showing.
        AppRun.untilClock(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // After the ad shows, the preference key_home_adv_first_time must hold today's date.
        assertEquals(DateHelper.getToday(), BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("key_home_adv_first_time", ""));
        OnScreen.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.img));
        // The lambda stores into a one-element array because a lambda can only capture effectively
        // final locals. getNextStartedActivity also consumes the intent it returns, so the intent
        // must be kept the moment it is non-null.
        Intent[] page = new Intent[1];
        AppRun.untilClock(() -> (page[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("https://h5.example/618", page[0].getStringExtra("load_url"));
        staff.sent.clear();
        final MainActivity again = staff.openMain();
        // The ad is asked for right after the base-data service starts.
        AppRun.until(() -> {
            // Each call pops one started service intent, so the loop passes over any services
            // started before LoadBaseDataService.
            Intent service = Shadows.shadowOf(again).getNextStartedService();
            return service != null && service.getComponent() != null
                    && service.getComponent().getClassName().equals(LoadBaseDataService.class.getName());
        });
        // The sleep and the looper idle give a Market query time to be sent, so its absence is not
        // an artefact of checking too early.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(typed("Market") != null);
    }

    @Test
    public void thePanelOpensFromItsButtonAndTheReportOpensTheLocalPage() throws Exception {
        logIn();
        // The dictionary query prefix. ywt_qsk supplies the rider card link in externalParam1, and
        // an ndzj dictValue of "1" goes with the report image becoming visible below.
        String dict = "/galaxy-basedict-business/api/dict/queryDict?dictCode=";
        staff.answers.put(dict + "ywt_qsk", "{\"success\":true,\"data\":[{\"externalParam1\":\"https://cards.example/rider\"}]}");
        staff.answers.put(dict + "ndzj", "{\"success\":true,\"data\":[{\"dictValue\":\"1\"}]}");
        // The report's answer comes last, so the rider card's link is known once the report shows.
        staff.delays.put(dict + "ndzj", 300L);
        MainActivity main = staff.openMain();
        View talk = main.findViewById(R.id.ic_it_talk);
        // The quick-link panel's talk entry starts hidden.
        assertEquals(View.GONE, talk.getVisibility());
        View report = main.findViewById(R.id.person_baogao_image);
        AppRun.until(() -> report.getVisibility() == View.VISIBLE);
        // ic_home_extend opens the panel. Once talk is visible, the card image opens the ywt_qsk
        // link, talk starts SsoWebAcNew, and ic_close_new hides the panel again.
        OnScreen.tap(main.findViewById(R.id.ic_home_extend));
        AppRun.untilClock(() -> talk.getVisibility() == View.VISIBLE);
        OnScreen.tap(main.findViewById(R.id.ic_adv_image));
        assertEquals("https://cards.example/rider", AppRun.started(main).getStringExtra("load_url"));
        OnScreen.tap(talk);
        assertEquals(SsoWebAcNew.class.getName(), AppRun.started(main).getComponent().getClassName());
        OnScreen.tap(main.findViewById(R.id.ic_close_new));
        assertEquals(View.GONE, talk.getVisibility());
        OnScreen.tap(main.findViewById(R.id.answer_image));
        // The quiz entry opens a fixed portal URL with from=app.
        assertEquals("https://portal.example/merak-front/question/quoz?from=app", AppRun.started(main).getStringExtra("load_url"));
        OnScreen.tap(report);
        // The report image starts DaJianWebAcNew on the bundled index page. Opening
        // dist/index.html afterwards makes the test fail with an IOException if that asset is not
        // packaged.
        DaJianWebAcNew page = AppRun.open(DaJianWebAcNew.class, AppRun.started(main));
        assertEquals("file:///android_asset/dist/index.html", H5Page.loaded((X5WebView) page.findViewById(R.id.yimi_webview)));
        page.getAssets().open("dist/index.html").close();
    }

    /** With the stand-ins alone: the seed's 2024Summary banner opens the local report page. */
    @Test
    public void theSummaryBannerOpensTheLocalReportPage() throws Exception {
        // Session.atStandIns logs in from NewLoginActivity with Session.ACCOUNT and
        // Session.PASSWORD and returns the intent that opens the main screen.
        MainActivity main = AppRun.open(MainActivity.class, Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD));
        // The day's ad (the seed's Market banner) shows first; it is closed once its effects run.
        PopupWindow ad = OnScreen.popupWith(R.id.img);
        // The close tap comes only after bg is visible, that is, after the ad's effects have run;
        // the popup must then be dismissed.
        View bg = ad.getContentView().findViewById(R.id.bg);
        AppRun.untilClock(() -> bg.getVisibility() == View.VISIBLE);
        OnScreen.tap(ad.getContentView().findViewById(R.id.close));
        assertFalse(ad.isShowing());
        final ViewPager pager = main.findViewById(R.id.cvp_banner);
        AppRun.untilClock(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // The first carousel page must start DaJianWebAcNew, and its web view must load the
        // bundled report page.
        OnScreen.tap(pager.getChildAt(0));
        X5WebView web = AppRun.open(DaJianWebAcNew.class, AppRun.started(main, DaJianWebAcNew.class)).findViewById(R.id.yimi_webview);
        assertEquals("file:///android_asset/dist/index.html", H5Page.loaded(web));
    }

    /**
     * Pops each activity intent the main screen started and fails on any intent aimed at screen;
     * intents without a component always pass.
     */
    private static void assertNotStarted(MainActivity main, Class<?> screen) {
        Intent next;
        while ((next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null) {
            assertFalse(next.toString(), next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()));
        }
    }
}
