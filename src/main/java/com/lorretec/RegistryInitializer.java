package com.lorretec;

public final class RegistryInitializer extends Lambda<ServiceRegistry> implements Function0<ServiceRegistry> {
    public static final RegistryInitializer INSTANCE = new RegistryInitializer();

    public RegistryInitializer() {
        super(0);
    }

    @Override // com.lorretec.Function0
    public final ServiceRegistry invoke() {
        return new ServiceRegistry();
    }
}
