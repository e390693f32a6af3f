/*
 * Robolectric tests for the records the app sends when the main screen opens, when location fixes
 * arrive and when a screen is used. Each test logs in, then captures request bodies in a local
 * server whose dispatcher files them by endpoint; some tests instead read the requests recorded by
 * Backend.running(). Location tests switch the GPS and network providers through the
 * LocationManager shadow, or seed the last position and reverse-geocoded address on BMSApplication
 * before calling onLocationChanged on AMSLocationRealTime directly.
 */
package com.uc56.ucexpress.listener.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.uc56.ucexpress.AppRun;
import backend.Backend;
import backend.LocalServer;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingActivity;
import com.uc56.ucexpress.beans.resp.RespDataQStayDelivery;
import com.uc56.ucexpress.config.BMSApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** K7: the main screen logs the staff's entry with where they are; screens record their use. */
@RunWith(RobolectricTestRunner.class)
public class LocationLogTest {
    /**
     * Copy-on-write lists, because the dispatcher adds from the server's thread while the test
     * polls from its own.
     */
    private final List<String> records = new CopyOnWriteArrayList<>();
    private final List<String> behaviours = new CopyOnWriteArrayList<>();
    /**
     * The intent produced by logging in, reused to open MainActivity.
     */
    private Intent main;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        main = new Session().logIn();
        server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Matched on the end of the path, so any prefix before these endpoints still
                // counts; all other requests are answered but not kept.
                if (path.endsWith("ympBusinessRecord/add")) {
                    records.add(request.getBody().readUtf8());
                } else if (path.endsWith("ympBehavior/record")) {
                    behaviours.add(request.getBody().readUtf8());
                }
                // Every request gets the same success reply, so the app goes on as if each call
                // was accepted.
                return new MockResponse().setBody("{\"success\":true,\"status\":2000}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server so its port and thread do not carry into the next test.
        server.stop();
    }

    private void locationOn(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched together so no location source stays enabled.
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    @Test
    public void withLocationOffTheEntryIsLoggedWithoutPosition() throws Exception {
        locationOn(false);
        AppRun.open(MainActivity.class, main);
        // The entry record is sent after the screen opens, so the test waits for the first body to
        // arrive.
        AppRun.until(() -> !records.isEmpty());
        String record = records.get(0);
        assertTrue(record, record.contains("\"name\":\"进入APP\"") && record.contains("\"orgId\":\"A01\"") && record.contains("\"ipaddress\""));
        // With location off the entry record carries no latitudeLongitude key at all.
        assertFalse(record, record.contains("latitudeLongitude"));
    }

    @Test
    public void aFixWithinTenMetresIsLoggedAtTheLastAddress() throws Exception {
        locationOn(false);
        MainActivity screen = AppRun.open(MainActivity.class, main);
        AppRun.until(() -> !records.isEmpty());
        // Seeds the last fix and its looked-up address so the new fix is compared against 31.23,
        // 121.47.
        BMSApplication.sBMSApplication.lastPosition = new LatLng(31.23, 121.47);
        BMSApplication.sBMSApplication.lastRegeocodeResult = new RespDataQStayDelivery(31.23, 121.47);
        // A shift of 0.00003 degrees is about 3.3 m north and 2.9 m east at this latitude, about
        // 4.4 m in all, inside the ten metres the test name gives.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.23003);
        fix.setLongitude(121.47003);
        new AMSLocationRealTime(screen).onLocationChanged(fix);
        AppRun.until(() -> records.size() == 2);
        // The second record carries the seeded position, written longitude first as
        // "121.47;31.23", rather than the fix's own coordinates.
        assertTrue(records.get(1), records.get(1).contains("\"latitudeLongitude\":\"121.47;31.23\""));
    }

    /** Through the stand-ins: a fix near one whose address is still being looked up is looked up too. */
    @Test
    public void aFixNearOneBeingLookedUpIsNotLoggedAtTheEarlierAddress() throws Exception {
        locationOn(false);
        // Logs in through Session.atStandIns from a launched login screen, so the requests land in
        // Backend.running() instead of the local server.
        MainActivity screen = AppRun.open(MainActivity.class, Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD));
        BMSApplication.sBMSApplication.lastPosition = new LatLng(31.23, 121.47);
        BMSApplication.sBMSApplication.lastRegeocodeResult = new RespDataQStayDelivery(31.23, 121.47);
        AMSLocationRealTime location = new AMSLocationRealTime(screen);
        // Two fixes far from the seeded Shanghai position but about 4.4 m apart: the first at
        // 22.54, 114.05, the second 0.00003 degrees further in each direction.
        for (double step : new double[]{0, 0.00003}) {
            AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(22.54 + step);
            fix.setLongitude(114.05 + step);
            location.onLocationChanged(fix);
        }
        // Only add requests that carry a position are counted, leaving out entry records sent
        // without one.
        Supplier<List<String>> logged = () -> Backend.running().requests.stream()
                .filter(sent -> sent.startsWith("/ympBusinessRecord/add") && sent.contains("latitudeLongitude")).collect(Collectors.toList());
        AppRun.until(() -> logged.get().size() == 2);
        // Neither of the two records may carry the seeded address's position "121.47;31.23".
        assertFalse(logged.get().toString(), logged.get().toString().contains("121.47;31.23"));
    }

    /** From the start through the stand-ins alone, with location on and the device at a position away from the staff's outlet. */
    @Test
    public void theEntryIsLoggedWithTheDevicesPosition() throws Exception {
        // System properties are JVM-wide, so the finally block clears them so later tests do not
        // see this position.
        System.setProperty("baidu.location.latitude", "31.23");
        System.setProperty("baidu.location.longitude", "121.47");
        try {
            locationOn(true);
            AppRun.open(MainActivity.class, Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD));
            AppRun.until(() -> Backend.running().requests.stream().anyMatch(sent -> sent.startsWith("/ympBusinessRecord/add")
                    && sent.contains("\"name\":\"进入APP\"") && sent.contains("\"latitudeLongitude\":\"121.47;31.23\"")));
            // After logging, the application holds the reverse-geocoded address for this position.
            assertEquals("上海市黄浦区南京路9号", BMSApplication.sBMSApplication.lastRegeocodeResult.getAddress());
        } finally {
            System.clearProperty("baidu.location.latitude");
            System.clearProperty("baidu.location.longitude");
        }
    }

    @Test
    public void autonomousRegionNamesAreShortened() {
        // The autonomous-region name is shortened to its first two characters, while an ordinary
        // province name is left as it is.
        assertEquals("新疆乌鲁木齐市天山区", AMSLocationRealTime.getConverAddress("新疆维吾尔自治区乌鲁木齐市天山区"));
        assertEquals("浙江省杭州市", AMSLocationRealTime.getConverAddress("浙江省杭州市"));
    }

    @Test
    public void openingAScreenRecordsItsUse() throws Exception {
        // Opening a screen with an empty intent is enough to send a use record, which the
        // dispatcher files under behaviours.
        AppRun.open(WaybilltrackingActivity.class, new Intent());
        AppRun.until(() -> !behaviours.isEmpty());
        // The record names its application id and carries a start time field.
        assertTrue(behaviours.get(0), behaviours.get(0).contains("\"applicationId\":\"117\"") && behaviours.get(0).contains("\"startTime\""));
    }
}
