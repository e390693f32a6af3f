package com.uc56.ucexpress;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Method;

/**
 * Host stand-in: on Android a public @Subscribe method is called by EventBus even when its class
 * is an anonymous one (the app registers 18 such handlers); the JVM refuses that call unless the
 * method is made accessible, which this does as EventBus records each subscriber method.
 */
@Implements(SubscriberMethod.class)
public class ShadowSubscriberMethod {
    @RealObject
    private SubscriberMethod real;

    @Implementation
    protected void __constructor__(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        method.setAccessible(true);
        Shadow.invokeConstructor(SubscriberMethod.class, real, from(Method.class, method), from(Class.class, eventType),
                from(ThreadMode.class, threadMode), from(int.class, priority), from(boolean.class, sticky));
    }
}
