/*
 * Chains reflective calls, and each step wraps the resulting object, typed by its runtime class,
 * in a new instance. Constructors and methods are chosen by comparing argument classes with
 * parameter types, with primitives treated as their wrappers. Private members are made accessible
 * before use. Checked reflection failures become the unchecked ReflectException, which carries the
 * target's own exception when the invoked code throws.
 */
package com.dordenex.applib.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 反射调用：reflect(类名或对象).newInstance(参数).method(方法名, 参数).get()
 * 按参数个数与类型（基本类型与包装类型互通）挑选构造方法和方法
 */
public class ReflectUtils {

    private final Class<?> type;
    private final Object object;

    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectUtils reflect(String className) {
        try {
            return reflect(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public static ReflectUtils reflect(Class<?> clazz) {
        // A class is wrapped as both type and object, so static methods can be called on it;
        // invoke passes a null target for those.
        return new ReflectUtils(clazz, clazz);
    }

    public static ReflectUtils reflect(Object object) {
        // A null object is typed as Object, so only Object's methods can be found for it.
        return new ReflectUtils(object == null ? Object.class : object.getClass(), object);
    }

    public ReflectUtils newInstance(Object... args) {
        Class<?>[] types = typesOf(args);
        // The first constructor whose parameters match wins. getDeclaredConstructors has no
        // defined order, so when a null argument fits two overloads, which one is chosen is not
        // fixed.
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (match(constructor.getParameterTypes(), types)) {
                try {
                    constructor.setAccessible(true);
                    return reflect(constructor.newInstance(args));
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new ReflectException(e);
                } catch (InvocationTargetException e) {
                    throw new ReflectException(e.getCause());
                }
            }
        }
        throw new ReflectException(new NoSuchMethodException(type.getName() + ".<init>"));
    }

    /**
     * 调用方法；返回值为 null（void 方法）时返回本对象的 ReflectUtils
     */
    public ReflectUtils method(String name, Object... args) {
        Class<?>[] types = typesOf(args);
        // Declared methods of the class and of each superclass are searched first, which reaches
        // private and protected ones. getMethods then adds public methods that are inherited only
        // from interfaces.
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            for (Method m : t.getDeclaredMethods()) {
                if (m.getName().equals(name) && match(m.getParameterTypes(), types)) {
                    return invoke(m, args);
                }
            }
        }
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && match(m.getParameterTypes(), types)) {
                return invoke(m, args);
            }
        }
        throw new ReflectException(new NoSuchMethodException(type.getName() + "." + name));
    }

    private ReflectUtils invoke(Method m, Object[] args) {
        try {
            m.setAccessible(true);
            Object target = Modifier.isStatic(m.getModifiers()) ? null : object;
            Object result = m.invoke(target, args);
            // A null result, from a void method or a method returning null, keeps the chain on the
            // current object. Any other result, boxed primitives included, becomes the new target.
            return result == null ? this : reflect(result);
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        } catch (InvocationTargetException e) {
            throw new ReflectException(e.getCause());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        // The cast is unchecked, so a wrong type fails with ClassCastException where the caller
        // assigns the value.
        return (T) object;
    }

    private static Class<?>[] typesOf(Object[] args) {
        if (args == null) {
            // An explicit null varargs array counts as no arguments.
            return new Class<?>[0];
        }
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] == null ? null : args[i].getClass();
        }
        return types;
    }

    private static boolean match(Class<?>[] declared, Class<?>[] actual) {
        if (declared.length != actual.length) {
            return false;
        }
        for (int i = 0; i < declared.length; i++) {
            // A null argument fits any reference parameter but no primitive one.
            if (actual[i] == null) {
                if (declared[i].isPrimitive()) {
                    return false;
                }
                continue;
            }
            // There is no widening between wrappers: an Integer argument matches int, Integer or
            // Number, but not long.
            if (!wrapper(declared[i]).isAssignableFrom(wrapper(actual[i]))) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrapper(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    public static class ReflectException extends RuntimeException {
        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
