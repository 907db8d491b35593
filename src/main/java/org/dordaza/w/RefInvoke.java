package org.dordaza.w;

import java.lang.reflect.Method;

/** Reflection calls by name: a static method of a class (iSM) and a method of an object (iM). */
public class RefInvoke {

    public static Object iSM(String className, String methodName) throws ReflectiveOperationException {
        Method method = Class.forName(className).getMethod(methodName);
        return method.invoke(null);
    }

    public static Object iM(Object obj, String methodName, Class<?>[] types, Object[] args)
            throws ReflectiveOperationException {
        Method method = obj.getClass().getMethod(methodName, types);
        return method.invoke(obj, args);
    }
}
