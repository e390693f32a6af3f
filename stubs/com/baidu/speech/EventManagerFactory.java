// Stand-in for the Baidu speech-recognition SDK's EventManagerFactory, not the vendor SDK.
// The "asr" manager it makes has no microphone input, so nobody ever speaks: "asr.start" answers
// "asr.ready"; "asr.stop" answers "asr.end", then "asr.finish" with error 6 (no speech), then
// "asr.exit". Events go to the registered listeners at once; other commands are ignored.
// Nothing connects anywhere.
package com.baidu.speech;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        return "asr".equals(name) ? new Asr() : null;
    }

    private static class Asr implements EventManager {
        private final List<EventListener> listeners = new ArrayList<>();
        private boolean started;

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        private void emit(String name, String params) {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onEvent(name, params, null, 0, 0);
            }
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                started = true;
                emit("asr.ready", "{}");
            } else if ("asr.stop".equals(name) && started) {
                started = false;
                emit("asr.end", "{}");
                emit("asr.finish", "{\"error\":6,\"sub_error\":6101,\"desc\":\"No speech\"}");
                emit("asr.exit", "{}");
            }
        }
    }
}
