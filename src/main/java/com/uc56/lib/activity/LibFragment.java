package com.uc56.lib.activity;

import android.os.Bundle;

import com.thinkcore.activity.TFragment;
import com.uc56.lib.event.TEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments. It is on the EventBus while it lives (TEvent goes to
 * processEvent).
 */
public class LibFragment extends TFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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
}
