package com.lorretec;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceRegistry {
    public static final ServiceRegistry EMPTY = null;
    public static final ValueHolder2 lazyInstance = CollectionUtils.lazy(RegistryInitializer.INSTANCE);
    public RegistryConfig config;
    public final ConcurrentHashMap<Class<? extends StartupInitializer<?>>, ResultModel<?>> serviceCache = new ConcurrentHashMap<>();

    public void setConfig(RegistryConfig config) {
        this.config = config;
    }

    public ConcurrentHashMap<Class<? extends StartupInitializer<?>>, ResultModel<?>> getServiceCache() {
        return serviceCache;
    }

    public static final ServiceRegistry getInstance() {
        return (ServiceRegistry) lazyInstance.getValue();
    }
}
