package com.vmware.horizon.tenant.model;

/**
 * The modules an organization can have; each organization holds one module of each type.
 */
public enum ModuleType {
    CATALOG(true),
    USER_PORTAL(true),
    ANALYTICS(false);

    private final boolean defaultEnabled;

    ModuleType(final boolean defaultEnabled) {
        this.defaultEnabled = defaultEnabled;
    }

    /**
     * The name that {@link #valueOf(String)} reads back.
     */
    public String getName() {
        return name();
    }

    /**
     * Whether a newly created module of this type is enabled.
     */
    public boolean isDefaultEnabled() {
        return defaultEnabled;
    }
}
