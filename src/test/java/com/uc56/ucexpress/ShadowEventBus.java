package com.uc56.ucexpress;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;

/**
 * EventBus calls a subscriber's public onEvent by reflection. Android's runtime allows that for
 * subscribers declared as anonymous classes (as CoreActivity's logout handler is); the JVM refuses
 * unless the method is made accessible, which this does before EventBus's own call. Used with
 * instrumentedPackages = "org.greenrobot.eventbus".
 */
@Implements(className = "org.greenrobot.eventbus.EventBus", isInAndroidSdk = false)
public class ShadowEventBus {
    @RealObject
    private Object real;

    @Implementation
    protected void invokeSubscriber(@ClassName("org.greenrobot.eventbus.Subscription") Object subscription, Object event) {
        Object subscriberMethod = ReflectionHelpers.getField(subscription, "subscriberMethod");
        ((Method) ReflectionHelpers.getField(subscriberMethod, "method")).setAccessible(true);
        Shadow.directlyOn(real, "org.greenrobot.eventbus.EventBus", "invokeSubscriber",
                ClassParameter.from(subscription.getClass(), subscription), ClassParameter.from(Object.class, event));
    }
}
