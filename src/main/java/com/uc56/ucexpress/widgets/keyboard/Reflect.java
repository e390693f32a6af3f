/*
 * Wraps an object and invokes one of its methods by name and arguments through reflection. The
 * result is wrapped again so calls can be chained. The search starts at the object's class and
 * goes up through each superclass, looking at every declared method, private ones included. It
 * takes the first method whose name matches and whose parameters accept the arguments.
 */
package com.uc56.ucexpress.widgets.keyboard;

import java.lang.reflect.Method;

/**
 * Calls a method of an object by name, also a hidden one; failures come as ReflectException.
 */
public class Reflect {
    private final Object object;

    private Reflect(Object object) {
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    /** Calls the first method of that name, in the class or a superclass, that takes the arguments. */
    public Reflect call(String name, Object... args) throws ReflectException {
        // A subclass's declarations are checked before its superclass's; interface methods count
        // only where a class in the chain declares them.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    try {
                        method.setAccessible(true);
                        // Any failure, including an exception thrown by the called method itself,
                        // comes out as ReflectException.
                        return new Reflect(method.invoke(object, args));
                    } catch (Exception e) {
                        throw new ReflectException(e);
                    }
                }
            }
        }
        throw new ReflectException(new NoSuchMethodException(name));
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        // A null argument is accepted for any parameter type, primitives included, so invoking
        // with it may then fail and be wrapped.
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !box(types[i]).isInstance(args[i])) return false;
        }
        return true;
    }

    /**
     * Turns primitive parameter types into wrapper classes because the arguments arrive boxed, so
     * an int parameter accepts an Integer. Parameters are never void, so the last case covers
     * short.
     */
    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == char.class) return Character.class;
        if (type == byte.class) return Byte.class;
        return Short.class;
    }
}
