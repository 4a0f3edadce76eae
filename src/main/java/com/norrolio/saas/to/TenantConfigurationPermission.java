package com.norrolio.saas.to;

/**
 * The access a tenant has to an artifact.
 */
public enum TenantConfigurationPermission {
    READ_ONLY,
    READ_WRITE
}
