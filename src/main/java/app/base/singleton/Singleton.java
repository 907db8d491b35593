/*
 * Keeps one instance per Singleton subclass in a shared static map, creating each one reflectively
 * through its no-argument constructor on first request.
 */
package app.base.singleton;

import java.util.HashMap;
import java.util.Map;

public abstract class Singleton {
    /**
     * Synchronized, so concurrent first calls through this method don't both construct the class.
     * If instantiation or access fails, it returns null and registers nothing, so a later call
     * tries again.
     */
    public static synchronized <E extends Singleton> Singleton getInstance(Class<E> kClass) {
        if (SingletonRegistry.getInstances().containsKey(kClass)) {
            return (Singleton) SingletonRegistry.getInstances().get(kClass);
        } else {
            Singleton instance = null;
            try {
                instance = kClass.newInstance();
                SingletonRegistry.getInstances().put(kClass, instance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

    public final static class SingletonRegistry {
        public static Map<Class<? extends Singleton>, Singleton> instances = new HashMap<>();

        public static Map getInstances() {
            return instances;
        }
    }
}
