package org.dordaza.w;

import java.lang.reflect.Method;

/**
 * Reflective calls by name (AppActivity's debug screen).
 */
public final class RefInvoke {

    /** Calls the public static no-argument method of the named class. */
    public static Object invokeStaticMethod(String className, String methodName) throws Exception {
        Method method = Class.forName(className).getMethod(methodName);
        return method.invoke(null);
    }

    /** Calls the public method of obj with the given parameter types. */
    public static Object invokeMethod(Object obj, String methodName, Class<?>[] types, Object[] args) throws Exception {
        Method method = obj.getClass().getMethod(methodName, types);
        return method.invoke(obj, args);
    }
}
