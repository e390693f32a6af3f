package com.uc56.lib.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.thinkcore.activity.TAppActivity;
import com.uc56.lib.event.TEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedHashMap;

/**
 * Base of the app's activities. It is on the EventBus while it lives (TEvent goes to
 * processEvent). Dialogs and guides that cover the screen register a key listener under a name
 * while they show; a key press goes to them before the activity handles it. Helpers that follow
 * the screen's life register a state listener under a name (see the STATE_ values).
 */
public class LibAppActivity extends TAppActivity {
    public static final int STATE_CREATE = 0;
    public static final int STATE_START = 1;
    public static final int STATE_RESUME = 2;
    public static final int STATE_STOP = 3;
    public static final int STATE_PAUSE = 4;
    public static final int STATE_DESTROY = 5;

    public interface IKeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    public interface IStateListener {
        void onState(int state);
    }

    protected Context mContext = this;
    private final LinkedHashMap<String, IKeyDownListener> keyDownListeners = new LinkedHashMap<>();
    private final LinkedHashMap<String, IStateListener> stateListeners = new LinkedHashMap<>();
    private int state = STATE_CREATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setState(STATE_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setState(STATE_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setState(STATE_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setState(STATE_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        setState(STATE_STOP);
    }

    @Override
    protected void onDestroy() {
        setState(STATE_DESTROY);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setState(int state) {
        this.state = state;
        for (IStateListener listener : stateListeners.values().toArray(new IStateListener[0])) {
            listener.onState(state);
        }
    }

    public void addStateListener(String key, IStateListener listener) {
        stateListeners.put(key, listener);
    }

    public void removeStateListener(String key) {
        stateListeners.remove(key);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TEvent event) {
        processEvent(event);
    }

    /**
     * Events posted as TEvent arrive here on the main thread.
     */
    public void processEvent(TEvent event) {
    }

    /**
     * True while the screen is shown or about to be (not stopped, destroyed or finishing).
     */
    public boolean isActivityByStatus() {
        return state != STATE_STOP && state != STATE_DESTROY && !isFinishing();
    }

    public void addKeyDownListener(String key, IKeyDownListener listener) {
        keyDownListeners.put(key, listener);
    }

    public void removeKeyDownListener(String key) {
        keyDownListeners.remove(key);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (IKeyDownListener listener : keyDownListeners.values().toArray(new IKeyDownListener[0])) {
            if (listener.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
