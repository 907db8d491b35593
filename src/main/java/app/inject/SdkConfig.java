package app.inject;

import com.razerdp.annotations.modules.ServiceImpl;

/**
 * Module lookup: hands out the class marked {@link ServiceImpl} that implements a given interface,
 * or null when no such module is in the app.
 */
public final class SdkConfig {

    public static final SdkConfig INSTANCE = new SdkConfig();

    // the @ServiceImpl modules, looked up by name so that a module left out of the app is simply absent
    private static final String[] MODULES = {
            "app.startup2.AppStartupService",
            "app.tracking.LifecycleBridge",
            "app.core.analytics.TmeAnalyticsBridge",
    };

    public <T> T get(Class<T> type) {
        for (String name : MODULES) {
            Class<?> cls;
            try {
                cls = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (type.isAssignableFrom(cls) && cls.isAnnotationPresent(ServiceImpl.class)) {
                try {
                    return type.cast(cls.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(name, e);
                }
            }
        }
        return null;
    }
}
