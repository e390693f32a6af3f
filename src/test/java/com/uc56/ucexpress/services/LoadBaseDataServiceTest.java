/*
 * Tests LoadBaseDataService, which the main screen starts after login. setUp logs in, starts a
 * server that records each sync request and answers it from the mutable page and status, and opens
 * the main screen. serviceStarted waits for the start intent the screen sent and runs the service
 * through Robolectric. The tests then wait for the service to stop itself and check the requests
 * made and the districts AreaHelper holds.
 */
package com.uc56.ucexpress.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.db.AreaHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** K5: the main screen copies the area database, reads it, and the base-data service fills it from the server. */
@RunWith(RobolectricTestRunner.class)
public class LoadBaseDataServiceTest {
    /**
     * The sync path prefix. Requests carry their parameters in the query after it.
     */
    private static final String SYNC = "/galaxy-mobile-business/sync/getSyncServerData";
    /**
     * The dispatcher appends on the server thread while the test reads, hence the copy-on-write
     * list.
     */
    private final List<String> syncs = new CopyOnWriteArrayList<>();
    /**
     * One page with totalSize 2 and two district records, a parent and its child. The second
     * record has the later latest_time. The field is volatile because tests replace it before the
     * service runs, while the dispatcher reads it on another thread.
     */
    private volatile String page = "{\"success\":true,\"data\":{\"totalSize\":2,\"records\":["
            + "{\"id\":\"9001\",\"code\":\"110000\",\"parent_code\":\"100000\",\"name\":\"北京市\",\"level_type\":\"1\",\"status\":\"1\",\"is_delete\":\"0\",\"latest_time\":\"2026-05-01 08:00:00\"},"
            + "{\"id\":\"9002\",\"code\":\"110100\",\"parent_code\":\"110000\",\"name\":\"北京城区\",\"level_type\":\"2\",\"status\":\"1\",\"is_delete\":\"0\",\"latest_time\":\"2026-05-02 08:00:00\"}]}}";
    /**
     * HTTP code for sync answers. A test may set 500 before the service starts.
     */
    private volatile int status = 200;
    private LocalServer server;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        // Login comes before the server and the main screen. Its intent opens the screen.
        Intent main = new Session().logIn();
        app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // startsWith matches the sync whatever its query, and each full path is recorded
                // for the assertions.
                if (request.getPath().startsWith(SYNC)) {
                    syncs.add(request.getPath());
                    return new MockResponse().setResponseCode(status).setBody(page);
                }
                return new MockResponse().setBody("{\"success\":true,\"status\":2000}");
            }
        });
        // Opening the main screen only queues the service start. serviceStarted runs it.
        AppRun.open(MainActivity.class, main);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Waits for the main screen to start the service, then runs it as the system would. */
    private LoadBaseDataService serviceStarted() throws Exception {
        // A one-element array carries the matching intent out of the lambda.
        final Intent[] started = new Intent[1];
        AppRun.until(() -> {
            Intent next;
            // Drains every started service and keeps the last LoadBaseDataService intent. Starts
            // of other services are skipped.
            while ((next = app.getNextStartedService()) != null) {
                if (next.getComponent() != null && LoadBaseDataService.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        // The intent the screen sent is replayed with start id 1, as the system would deliver it.
        return Robolectric.buildService(LoadBaseDataService.class, started[0]).create().startCommand(0, 1).get();
    }

    /**
     * A linear search over the districts AreaHelper returns, by name.
     */
    private static boolean has(String name) {
        for (DistrictBean district : AreaHelper.getDistrict()) {
            if (name.equals(district.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void districtsFromTheServerAreStoredAndTheServiceStops() throws Exception {
        LoadBaseDataService service = serviceStarted();
        // The test continues only after the service has called stopSelf.
        AppRun.until(() -> Shadows.shadowOf(service).isStoppedBySelf());
        // The first request asks for the district table starting at page index 1.
        assertTrue(syncs.get(0), syncs.get(0).contains("tableName=district") && syncs.get(0).contains("startIndex=1"));
        assertTrue(has("北京市") && has("北京城区"));
        // queryLastBean gives the newest latest_time stored, here the second record's.
        assertEquals("2026-05-02 08:00:00", AreaHelper.districtDao.queryLastBean());
    }

    @Test
    public void moreThanAPageIsFetchedPageByPage() throws Exception {
        // A totalSize of 600 with the same two-record page makes the service ask for another page.
        page = page.replace("\"totalSize\":2", "\"totalSize\":600");
        LoadBaseDataService service = serviceStarted();
        AppRun.until(() -> Shadows.shadowOf(service).isStoppedBySelf());
        // Exactly two requests are made, with pages indexed 1 and 2.
        assertEquals(2, syncs.size());
        assertTrue(syncs.get(1), syncs.get(1).contains("startIndex=2"));
    }

    @Test
    public void serverErrorEndsTheServiceWithoutData() throws Exception {
        // With HTTP 500, the service must stop after its one request, without retrying.
        status = 500;
        LoadBaseDataService service = serviceStarted();
        AppRun.until(() -> Shadows.shadowOf(service).isStoppedBySelf());
        assertEquals(1, syncs.size());
    }
}
