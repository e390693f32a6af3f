/*
 * Keeps one web socket open for as long as the service runs and hands each non-empty text message
 * to the app's text-to-speech presenter on the main thread. The running flag gates every connect
 * and every scheduled retry, so clearing it in onDestroy ends the retry loop; the close and
 * failure callbacks both lead to reconnectLater.
 */
package com.uc56.ucexpress.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.presenter.SocketPresent;
import com.uc56.ucexpress.presenter.domain.DomainManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The push socket between the app and the server: a web socket on the current domain, opened
 * under this device's socket id (SocketPresent.getUUID()), whose text messages are read aloud. A
 * dropped connection is opened again after RECONNECT_MILLIS while the service runs.
 */
public class YIMIServer extends Service {
    private static final long RECONNECT_MILLIS = 30 * 1000L;

    /**
     * Main-thread handler: OkHttp calls the listener on its own threads, so the speech call and
     * the retry timer are both moved here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private WebSocket webSocket;
    private boolean running;

    private final Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start while running does nothing; when the system recreates this sticky
        // service, running is false again in the new instance, so it connects afresh.
        if (!running) {
            running = true;
            client = new OkHttpClient();
            connect();
        }
        return START_STICKY;
    }

    private void connect() {
        if (!running) {
            return;
        }
        String url = DomainManager.getSingleton().getDomianUrl().replaceFirst("^http", "ws")
                + BaseService.BASE_PORT + "socket/" + SocketPresent.getUUID();
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, final String text) {
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (BMSApplication.sBMSApplication.getTextToSpeechPresenter() != null) {
                            BMSApplication.sBMSApplication.getTextToSpeechPresenter().playByQueue(text);
                        }
                    }
                });
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                reconnectLater();
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                reconnectLater();
            }
        });
    }

    private void reconnectLater() {
        // Clearing a pending retry first keeps at most one queued connect, even when both close
        // and failure report for the same socket.
        handler.removeCallbacks(connectTask);
        if (running) {
            handler.postDelayed(connectTask, RECONNECT_MILLIS);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before closing, so a close or failure callback that arrives afterwards schedules
        // no retry.
        running = false;
        handler.removeCallbacks(connectTask);
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
