/*
 * Reflection-based injector that fills annotated fields and wires annotated methods of a handler
 * object. Each public overload wraps a view, activity, preference group or preference activity in
 * a ViewFinder and passes it, with the handler, to injectObject. injectObject first applies a
 * class-level ContentView layout. It then gathers the declared fields and methods of the handler's
 * class and its superclasses up to Activity or Object, assigns views, resources and preferences to
 * annotated fields, and registers every value of an event annotation with EventListenerManager. A
 * failure in one step is swallowed, so the remaining fields and methods are still processed.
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

public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The view is both the object being filled and the root that is searched.
     */
    public static void inject(View view) {
        injectObject(view, new ViewFinder(view));
    }

    public static void inject(Activity activity) {
        injectObject(activity, new ViewFinder(activity));
    }

    public static void inject(PreferenceActivity activity) {
        injectObject(activity, new ViewFinder(activity));
    }

    /**
     * The handler receives the fields while the view is only searched; BaseFragment uses this with
     * its inflated layout.
     */
    public static void inject(Object handler, View view) {
        injectObject(handler, new ViewFinder(view));
    }

    public static void inject(Object handler, Activity activity) {
        injectObject(handler, new ViewFinder(activity));
    }

    public static void inject(Object handler, PreferenceGroup view) {
        injectObject(handler, new ViewFinder(view));
    }

    public static void inject(Object handler, PreferenceActivity activity) {
        injectObject(handler, new ViewFinder(activity));
    }

    private static void injectObject(Object handler, ViewFinder finder) {

        // Uses the runtime class, so the annotations of the concrete subclass are found.
        Class<?> handlerType = handler.getClass();

        // 通过ContentView设置布局
        ContentView contentView = handlerType.getAnnotation(ContentView.class);
        // getMethod finds a public setContentView(int) on the class or its supertypes; any
        // failure, including a missing method, is ignored and injection continues.
        if (contentView != null) {
            try {
                Method method = handlerType.getMethod("setContentView", int.class);
                method.invoke(handler, contentView.value());
            } catch (Throwable e) {
            }
        }

        // getDeclaredFields includes private members but not inherited ones, which is why the
        // superclass walk follows.
        Field[] needInitFields = handlerType.getDeclaredFields();
        Method[] needInitMethods = handlerType.getDeclaredMethods();
        // Subclass members come first in the merged arrays; the walk stops below Activity for
        // activities, and a fragment or view handler climbs all the way to Object.
        Class<?> parentClass = handlerType.getSuperclass();
        /**
         * 遍历父类中的所有字段
         * While the superclass is not Activity or Object,
         * collect its fields and methods as well.
         */
        while (parentClass != Object.class && parentClass != Activity.class) {
            try {
                needInitFields = addFields(needInitFields, parentClass.getDeclaredFields());
                needInitMethods = addMethods(needInitMethods, parentClass.getDeclaredMethods());
            } catch (Exception e) {
                e.printStackTrace();
            }

            parentClass = parentClass.getSuperclass();
        }


        // view inject
        if (needInitFields != null && needInitFields.length > 0) {
            for (Field field : needInitFields) {

                {
                    // 0. initialize view elements.
                    ViewInject viewInject = field.getAnnotation(ViewInject.class);
                    // A field gets at most one kind of injection: ViewInject wins over ResInject,
                    // which wins over PreferenceInject.
                    if (viewInject != null) {
                        try {
                            View view = finder.findViewById(viewInject.value(), viewInject.parentId());
                            // When no view is found the field keeps its current value; a type
                            // mismatch on set throws and is swallowed.
                            if (view != null) {
                                field.setAccessible(true);
                                field.set(handler, view);
                            }
                        } catch (Throwable e) {
                        }
                    } else {
                        // 1. initialize res elements.
                        ResInject resInject = field.getAnnotation(ResInject.class);
                        if (resInject != null) {
                            try {
                                // The resource is loaded with the finder's context, so the same
                                // lookup works for views, activities and preference hosts.
                                Object res = ResLoader.loadRes(resInject.type(), finder.getContext(), resInject.id());
                                if (res != null) {
                                    field.setAccessible(true);
                                    field.set(handler, res);
                                }
                            } catch (Throwable e) {
                            }
                        } else {
                            // 2. initialize preference elements.
                            PreferenceInject preferenceInject = field.getAnnotation(PreferenceInject.class);
                            if (preferenceInject != null) {
                                try {
                                    Preference preference = finder.findPreference(preferenceInject.value());
                                    if (preference != null) {
                                        field.setAccessible(true);
                                        field.set(handler, preference);
                                    }
                                } catch (Throwable e) {
                                }
                            }
                        }
                    }
                }
            }

        }

        // event inject
        if (needInitMethods != null && needInitMethods.length > 0) {
            for (Method method : needInitMethods) {
                // 3. initialize method event elements.

                Annotation[] annotations = method.getDeclaredAnnotations();
                // Any annotation whose own type carries EventBase counts as an event annotation;
                // other annotations are skipped.
                if (annotations != null && annotations.length > 0) {
                    for (Annotation annotation : annotations) {
                        Class<?> annType = annotation.annotationType();
                        EventBase eventBase = annType.getAnnotation(EventBase.class);
                        if (eventBase != null) {
                            method.setAccessible(true);
                            try {
                                // value must return an array, since Array.getLength throws
                                // otherwise and the whole annotation is skipped; parentId is
                                // optional, and without it every entry uses parent 0.
                                Method aMethod = annType.getDeclaredMethod("value");
                                Method pMethod = null;
                                try {
                                    pMethod = annType.getDeclaredMethod("parentId");
                                } catch (Throwable e) {

                                }

                                Object values = aMethod.invoke(annotation);
                                Object parIds = pMethod != null ? pMethod.invoke(annotation) : null;
                                int parIdCount = parIds != null ? Array.getLength(parIds) : 0;
                                int valueCount = Array.getLength(values);
                                for (int i = 0; i < valueCount; i++) {
                                    ViewInjectInfo info = new ViewInjectInfo();
                                    info.value = Array.get(values, i);
                                    // Parent ids pair with values by index, e.g. value {1,2,3} and
                                    // parentId {9} give (1,9), (2,0), (3,0); the Integer cast
                                    // expects an int array.
                                    info.parentId = parIdCount > i ? (Integer) Array.get(parIds, i) : 0;

                                    // One registration per value, so a method listing three ids is
                                    // bound three times.
                                    EventListenerManager.addEventMethod(finder, info, annotation, handler, method);
                                }

                            } catch (Throwable e) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 合并两个数组
     */
    private static Field[] addFields(Field[] a, Field[] b) {
        // Concatenates a then b; e.g. lengths 2 and 3 give 5 slots, with b[0] at index 2.
        Field[] r = new Field[a.length + b.length];
        for (int i = 0; i < r.length; i++) {
            if (i < a.length) {
                r[i] = a[i];
            } else {
                r[i] = b[i - a.length];
            }
        }
        return r;
    }

    /**
     * Same concatenation for methods: all of c first, then d starting at index c.length.
     */
    private static Method[] addMethods(Method[] c, Method[] d) {
        Method[] r = new Method[c.length + d.length];
        for (int i = 0; i < r.length; i++) {
            if (i < c.length) {
                r[i] = c[i];
            } else {
                r[i] = d[i - c.length];
            }
        }
        return r;
    }


}
