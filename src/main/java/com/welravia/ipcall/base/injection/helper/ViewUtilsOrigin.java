/*
 * Uses reflection to fill a handler object from annotations on its class: an optional content
 * layout first, then fields bound to views, resources or preferences, then methods bound as event
 * listeners. Every public inject overload builds a ViewFinder over the given view, activity,
 * preference activity or preference group and passes it with the handler to injectObject.
 * injectObject runs these steps in that fixed order, so the layout is set before any view lookup.
 * Each lookup or assignment that throws is swallowed, so a bad annotation leaves its field or
 * method untouched and the rest still run.
 */
package com.welravia.ipcall.base.injection.helper;

import android.app.Activity;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.view.View;

import com.welravia.ipcall.base.injection.ContentView;
import com.welravia.ipcall.base.injection.PreferenceInject;
import com.welravia.ipcall.base.injection.ResInject;
import com.welravia.ipcall.base.injection.ViewInject;
import com.welravia.ipcall.base.injection.event.EventBase;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * view 注解注入原始类
 */
public class ViewUtilsOrigin {

    /**
     * The class has only static entry points, so the constructor is private to stop instances.
     */
    private ViewUtilsOrigin() {
    }

    /**
     * The view is both the object being filled and the place its annotated views are looked up.
     */
    public static void inject(View view) {
        injectObject(view, new ViewFinder(view));
    }

    public static void inject(Activity activity) {
        injectObject(activity, new ViewFinder(activity));
    }

    public static void inject(PreferenceActivity preferenceActivity) {
        injectObject(preferenceActivity, new ViewFinder(preferenceActivity));
    }

    /**
     * Lets a separate object receive the injections while views are searched in the given view.
     */
    public static void inject(Object handler, View view) {
        injectObject(handler, new ViewFinder(view));
    }

    public static void inject(Object handler, Activity activity) {
        injectObject(handler, new ViewFinder(activity));
    }

    public static void inject(Object handler, PreferenceGroup preferenceGroup) {
        injectObject(handler, new ViewFinder(preferenceGroup));
    }

    public static void inject(Object handler, PreferenceActivity preferenceActivity) {
        injectObject(handler, new ViewFinder(preferenceActivity));
    }

    /**
     * Only members declared on the handler's own runtime class are read, because getDeclaredFields
     * and getDeclaredMethods skip inherited members.
     */
    private static void injectObject(Object handler, ViewFinder finder) {
        Class<?> handlerType = handler.getClass();

        // ==== inject content view ====
        ContentView contentView = handlerType.getAnnotation(ContentView.class);
        if (contentView != null) {
            try {
                // getMethod finds only public methods, inherited ones included, so an activity's
                // setContentView(int) resolves; a class without one throws, and the catch skips
                // the step.
                Method setContentViewMethod = handlerType.getMethod("setContentView", int.class);
                setContentViewMethod.invoke(handler, contentView.value());
            } catch (Throwable ignored) {
            }
        }

        // ==== inject view ====
        /*
        1. 获取类申明的所有Field信息
        2. 遍历属性字段，通过类获取属性字段的注解 如果注解有效，初始化属性字段的值，利用反射赋值给变量
        3. 先获取方法申明的所有Method，遍历
        4. 获取方法申明的所有Annotation，遍历
        5. 判断Annotation是否具备有效的Event,然后反射取出注解类的多个方法，取出事件关联的holder和parentId，遍历多个holder，依次绑定事件
         */
        Field[] fields = handlerType.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                // Annotations are tried in the order view, resource, preference, so a field
                // carrying more than one gets only the first that matches.
                ViewInject viewAnn = field.getAnnotation(ViewInject.class);
                if (viewAnn != null) {
                    try {
                        View view = finder.findViewById(viewAnn.value(), viewAnn.parentId());
                        // A null lookup leaves the field at whatever value it already held.
                        if (view != null) {
                            // setAccessible lets private fields be written.
                            field.setAccessible(true);
                            field.set(handler, view);
                        }
                    } catch (Throwable ignored) {
                    }
                } else {
                    ResInject resAnn = field.getAnnotation(ResInject.class);
                    if (resAnn != null) {
                        try {
                            // The resource is loaded with the annotation's type and id, using the
                            // finder's context.
                            Object res = ResLoader.loadRes(
                                    resAnn.type(),
                                    finder.getContext(),
                                    resAnn.id());
                            if (res != null) {
                                field.setAccessible(true);
                                field.set(handler, res);
                            }
                        } catch (Throwable ignored) {
                        }
                    } else {
                        PreferenceInject preferenceAnn = field
                                .getAnnotation(PreferenceInject.class);
                        if (preferenceAnn != null) {
                            try {
                                Preference preference = finder
                                        .findPreference(preferenceAnn.value());
                                if (preference != null) {
                                    field.setAccessible(true);
                                    field.set(handler, preference);
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
            }
        }

        // ==== inject onclick ====
        Method[] methods = handlerType.getDeclaredMethods();
        if (methods != null && methods.length > 0) {
            for (Method method : methods) {
                Annotation[] annotations = method.getDeclaredAnnotations();
                if (annotations != null && annotations.length > 0) {
                    for (Annotation annotation : annotations) {
                        Class<?> annType = annotation.annotationType();
                        // An annotation counts as an event binding only when its own type is
                        // marked with EventBase, so other method annotations are passed over.
                        if (annType.getAnnotation(EventBase.class) != null) {
                            // The method is made accessible before binding, so private handler
                            // methods can be invoked when the event fires.
                            method.setAccessible(true);
                            try {
                                // ==== Annotation's methods: ====
                                // 1. value()
                                // 2. parentId(), optional
                                Method valueMethod = annType.getDeclaredMethod("value");
                                // value() is required, and a failed lookup throws to the outer
                                // catch, which drops this annotation; parentId() is optional, and
                                // if it is absent this stays null.
                                Method parentIdMethod = null;
                                try {
                                    parentIdMethod = annType.getDeclaredMethod("parentId");
                                } catch (Throwable ignored) {
                                }

                                Object values = valueMethod.invoke(annotation);
                                Object parentIds = (parentIdMethod == null)
                                        ? null : parentIdMethod.invoke(annotation);

                                // A missing parentId counts as zero entries.
                                int parentIdsLength = parentIds == null ? 0 : Array.getLength(parentIds);

                                // value() must return an array; if it does not, getLength throws
                                // and this annotation is skipped.
                                int len = Array.getLength(values);
                                // 3. add event listener
                                for (int i = 0; i < len; i++) {
                                    ViewInjectInfo info = new ViewInjectInfo();
                                    info.value = Array.get(values, i);
                                    // Parent ids pair with ids by index and fall back to 0 once
                                    // they run out; for example, value {1, 2, 3} with parentId {7}
                                    // gives (1,7), (2,0) and (3,0). Array.get boxes int elements,
                                    // so the Integer cast holds for an int array.
                                    info.parentId = parentIdsLength > i ? (Integer) Array.get(parentIds, i) : 0;
                                    // One registration is made per id, each with the same
                                    // annotation, handler and method.
                                    EventListenerManager.addEventMethod(finder, info, annotation, handler,
                                            method);
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
            }
        }
    }
}
