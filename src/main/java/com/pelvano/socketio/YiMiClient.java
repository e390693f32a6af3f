/*
 * Holds one shared socket.io client socket, built by start from a host and a token and torn down
 * by stop.
 */
package com.pelvano.socketio;

import android.text.TextUtils;
import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;

public class YiMiClient {

    private static YiMiClient that;

    /**
     * Creates the single instance lazily, checking again inside the class lock so that two threads
     * cannot both construct it.
     */
    public static YiMiClient getInstant() {
        if (that == null) {
            synchronized (YiMiClient.class) {
                if (that == null) {
                    that = new YiMiClient();
                }
            }
        }
        return that;
    }

    private Socket socket;

    public void start(String host, String token) throws Exception {

        // Closes any previous socket first, so at most one socket is held at a time.
        stop();

        if (TextUtils.isEmpty(host)) {
            new Exception("url empty");
        }
        Log.e("socket", "start");
        // The token is appended to the host with no separator; IO.socket only builds the socket
        // and does not connect it.
        socket = IO.socket(host + token);
    }

    public void stop() {
        if (socket != null) {
            socket.disconnect();
            socket.close();
        }
        socket = null;
    }

    public boolean isConnected() {
        if (socket == null)
            return false;
        return socket.connected();
    }

    public Socket getSocket() {
        return socket;
    }
}
