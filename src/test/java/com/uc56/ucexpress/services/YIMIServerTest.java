package com.uc56.ucexpress.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.ShadowSpeechJobs;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.presenter.SocketPresent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** K8: the server's push socket: its messages are read aloud, and the home page reports the socket id. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSpeechJobs.class)
public class YIMIServerTest {
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Intent main;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        main = new Session().logIn();
        ShadowSpeechJobs.clear();
        server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String body;
                try {
                    body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                requests.add(request.getPath() + " " + body);
                if (request.getPath().contains("/bms25-main/socket/")) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket socket, Response response) {
                            socket.send("您有新的派件任务");
                            socket.close(1000, null);
                        }
                    });
                }
                return new MockResponse().setBody("{\"success\":true,\"status\":2000}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private String request(String part) {
        for (String request : requests) {
            if (request.contains(part)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void socketMessageIsReadAloud() throws Exception {
        SocketPresent.startYimiSocket(RuntimeEnvironment.getApplication());
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        YIMIServer service = Robolectric.buildService(YIMIServer.class, started).create().startCommand(0, 1).get();
        try {
            AppRun.until(() -> !ShadowSpeechJobs.workFor(SpeakJobIntentServiceNative.class).isEmpty());
            assertEquals("您有新的派件任务", ShadowSpeechJobs.workFor(SpeakJobIntentServiceNative.class).get(0).getStringExtra("key"));
            assertTrue(request("/bms25-main/socket/" + SocketPresent.getUUID()) != null);
        } finally {
            service.onDestroy();
        }
    }

    @Test
    public void homeReportsTheSavedSocketId() throws Exception {
        String uuid = SocketPresent.getUUID();
        AppRun.open(MainActivity.class, main);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.until(() -> request("updateSocketId") != null);
        assertTrue(request("updateSocketId"), request("updateSocketId").contains(uuid));
    }
}
