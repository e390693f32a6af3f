/*
 * Receives EventBus events of type T through its subscribed onEvent callback.
 */
package com.uc56.ucexpress.handler;

import org.greenrobot.eventbus.Subscribe;

/**
 * 事件处理接口
 */
public interface EventHandler<T> {
    @Subscribe
    void onEvent(T event);

}
