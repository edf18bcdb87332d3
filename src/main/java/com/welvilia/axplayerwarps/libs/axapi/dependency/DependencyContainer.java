/*
 * Keeps one shared instance per class object: registering again replaces it, and an unregistered
 * class gives null.
 */
package com.welvilia.axplayerwarps.libs.axapi.dependency;

import java.util.HashMap;

public class DependencyContainer {
    private static final HashMap<Class<?>, Object> instances = new HashMap<>();

    public static <T> void register(Class<T> type, T instance) {
        instances.put(type, instance);
    }

    public static <T> T getInstance(Class<T> type) {
        return type.cast(instances.get(type));
    }
}
