// Stand-in for AppJoint io.github.prototypez.appjoint.AppJoint
package io.github.prototypez.appjoint;

import java.util.HashMap;
import java.util.Map;

public final class AppJoint {
    public static final String DEFAULT_NAME = "__app_joint_default";

    private static final AppJoint INSTANCE = new AppJoint();

    private final Map<Class<?>, Map<String, Class<?>>> routersMap = new HashMap<>();
    private final Map<Class<?>, Map<String, Object>> routerInstanceMap = new HashMap<>();

    private AppJoint() {
    }

    public static AppJoint get() {
        return INSTANCE;
    }

    public Map<Class<?>, Map<String, Class<?>>> routersMap() {
        return routersMap;
    }

    public static synchronized <T> T service(Class<T> routerType) {
        return service(routerType, DEFAULT_NAME);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T service(Class<T> routerType, String name) {
        Map<String, Object> instances = INSTANCE.routerInstanceMap.get(routerType);
        if (instances == null) {
            instances = new HashMap<>();
            INSTANCE.routerInstanceMap.put(routerType, instances);
        }
        Object router = instances.get(name);
        if (router == null) {
            Map<String, Class<?>> implementations = INSTANCE.routersMap.get(routerType);
            Class<?> implementation = implementations == null ? null : implementations.get(name);
            if (implementation == null) {
                return null;
            }
            try {
                router = implementation.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + implementation, e);
            }
            instances.put(name, router);
        }
        return (T) router;
    }
}
