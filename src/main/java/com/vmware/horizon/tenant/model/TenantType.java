package com.vmware.horizon.tenant.model;

import javax.annotation.Nonnull;

/**
 * The commercial type of a tenant.
 */
public enum TenantType {
    PAID,
    TRIAL,
    UAT,
    FIRST_TENANT,
    UNASSIGNED;

    /**
     * Gives the type of exactly this name.
     *
     * @throws IllegalArgumentException for an unknown name
     * @throws NullPointerException for a null name
     */
    @Nonnull
    public static TenantType fromName(String name) {
        return valueOf(name);
    }
}
