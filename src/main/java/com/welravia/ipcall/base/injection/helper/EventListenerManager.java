/*
 * Binds annotated handler methods to view events through reflection. The view comes from a
 * ViewFinder, and the annotation's EventBase meta-annotation names the listener interface and its
 * setter. Each view and listener type gets one dynamic proxy, cached in LISTENERS, whose
 * Dispatcher maps callback names to handler methods. A later binding for the same view and type
 * adds its method to that dispatcher when the handler is the same object. A different handler
 * replaces the proxy and the methods held so far.
 */
package com.welravia.ipcall.base.injection.helper;

import android.view.View;

import com.welravia.ipcall.base.injection.event.EventBase;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * Binds methods marked with an event annotation to their views: one listener per view and
 * listener type, which calls the marked method when its own method runs.
 */
public class EventListenerManager {
    /**
     * Keyed by the view's inject info and the listener type, so one view can carry, say, a click
     * and a long-click listener side by side.
     */
    private static final DoubleKeyValueMap<ViewInjectInfo, Class<?>, Object> LISTENERS = new DoubleKeyValueMap<>();

    public static void addEventMethod(ViewFinder finder, ViewInjectInfo info, Annotation annotation, Object handler, Method method) {
        // The id sits in info.value; a parentId narrows the search to that parent, and a view that
        // is not found means nothing is bound.
        View view = finder.findViewById((Integer) info.value, info.parentId);
        if (view == null) {
            return;
        }
        EventBase eventBase = annotation.annotationType().getAnnotation(EventBase.class);
        Class<?> listenerType = eventBase.listenerType();
        Object listener = LISTENERS.get(info, listenerType);
        Dispatcher dispatcher;
        if (listener != null) {
            dispatcher = (Dispatcher) Proxy.getInvocationHandler(listener);
            // Handlers are compared by identity; a new handler object starts an empty dispatcher,
            // so methods bound for the old one are dropped.
            if (dispatcher.handler.get() != handler) {
                dispatcher = new Dispatcher(handler);
                listener = null;
            }
        } else {
            dispatcher = new Dispatcher(handler);
        }
        // Keyed by callback name, so binding a second method to the same callback replaces the
        // first.
        dispatcher.methods.put(eventBase.methodName(), method);
        if (listener == null) {
            listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType}, dispatcher);
            LISTENERS.put(info, listenerType, listener);
        }
        try {
            // The setter is looked up by name on the view's class with the listener type as its
            // one parameter; a lookup or call that fails is printed and not rethrown.
            view.getClass().getMethod(eventBase.listenerSetter(), listenerType).invoke(view, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class Dispatcher implements InvocationHandler {
        /**
         * Held weakly, so the listener does not keep the handler alive; once it is collected,
         * calls fall through below.
         */
        final WeakReference<Object> handler;
        final HashMap<String, Method> methods = new HashMap<>();

        Dispatcher(Object handler) {
            this.handler = new WeakReference<>(handler);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object target = handler.get();
            Method bound = methods.get(method.getName());
            if (target != null && bound != null) {
                return bound.invoke(target, args);
            }
            // hashCode, equals and toString on the proxy are answered by the dispatcher itself;
            // every other unbound call returns null.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return null;
        }
    }
}
