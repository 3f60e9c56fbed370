/*
 * Reflection helpers that call methods and read fields by name, including private ones, and turn
 * the failures they catch into a logged warning and a null result. Lookups use getDeclared*, so
 * they find only members declared directly on the given class or on the object's runtime class,
 * never inherited ones. A null return therefore looks the same whether the member is missing, the
 * target threw, or the method returned null or void.
 */
package com.renvozo.webcore.utils;

import com.renvozo.webcore.log.LOG;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InvokeUtils {

    public static Object invokeMethod(Object obj, String name) {
        try {
            Method method = obj.getClass().getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(obj);
        } catch (Throwable e) {
            // Exceptions thrown by the invoked method arrive wrapped in InvocationTargetException
            // and also land here. LOG.warn prints only when debug logging is on.
            LOG.warn(e);
            return null;
        }
    }

    public static Object invokeMethod(Object obj, String name, Class[] parameters,
                               Object[] values) {
        try {
            Method method = obj.getClass().getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            // values must match parameters in count and type. A mismatch throws
            // IllegalArgumentException, which the catch below handles.
            return method.invoke(obj, values);
        } catch (Throwable e) {
            LOG.warn(e);
            return null;
        }
    }

    public static Object invokeStaticMethod(Class clazz, String name, Class[] parameters,
                               Object[] values) {
        try {
            Method method = clazz.getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            // The null receiver is ignored for static methods. Naming an instance method here
            // throws NullPointerException, which the catch below handles.
            return method.invoke(null, values);
        } catch (Throwable e) {
            LOG.warn(e);
            return null;
        }
    }

    public static Object invokeStaticMethodWithClassName(String className, String method,
                                                         Class[] parameters,
                                                         Object[] values) {
        try {
            Class clazz = Class.forName(className);
            // Failures after the class loads are caught and logged inside invokeStaticMethod, so
            // this catch only sees Class.forName errors, including ones from static initializers.
            return invokeStaticMethod(clazz, method, parameters, values);
        } catch (Throwable e) {
            LOG.warn(e);
            return null;
        }
    }


    public static Object invokeStaticMethodWithClassName(String className, String method) {
        try {
            Class clazz = Class.forName(className);
            Method method2 = clazz.getDeclaredMethod(method);
            method2.setAccessible(true);
            return method2.invoke(null);
        } catch (Throwable e) {
            LOG.warn(e);
            return null;
        }
    }

    public static Object invokeStaticMethod(Class clazz, String name) {
        try {
            Method method = clazz.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(null);
        } catch (Throwable e) {
            LOG.warn(e);
            return null;
        }
    }

    public static Method getMethod(Object obj, String name,
                                   Class[] parameters) {
        try {
            // Unlike the invoke helpers, this does not make the method accessible, so callers must
            // call setAccessible before invoking a private result.
            return obj.getClass().getDeclaredMethod(name, parameters);
        } catch (Throwable e) {
            LOG.warn(e);
            return null;
        }
    }

    public static Field getField(Class cls, String name) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Exception e) {
            LOG.warn(e);
            return null;
        }
    }

    public static Object getFieldObject(Object obj, String name) {
        // obj.getClass() runs outside any try, so a null obj throws NullPointerException instead
        // of returning null.
        Field field = getField(obj.getClass(), name);
        if (field != null) {
            try {
                return field.get(obj);
            } catch (Exception e) {
                LOG.warn(e);
            }
        }
        return null;
    }

    public static Object getStaticFieldObject(Class cls, String name) {
        Field field = getField(cls, name);
        if (field != null) {
            try {
                return field.get(null);
            } catch (Exception e) {
                LOG.warn(e);
            }
        }
        return null;
    }
}
