package com.norrolio.saas.to;

import com.vmware.horizon.tenant.model.TenantType;

/**
 * A class to store all the details needed for various artifacts for validation
 *
 */
public class ArtifactValidationContext {

    /**
     * The tenant's current type. The TRIAL, UAT and FIRST_TENANT write checks read it.
     */
    private TenantType tenantType;

    /**
     * Only the PAID write check reads this. It must be set before a PAID value is validated for
     * WRITE.
     */
    private TenantType parentTenantType;

    /**
     * When true, FIRST_TENANT may be set on an org that does not hold that type yet.
     */
    private boolean firstOrg;

    public TenantType getTenantType() {
        return tenantType;
    }

    public void setTenantType(TenantType tenantType) {
        this.tenantType = tenantType;
    }

    /**
     * Retrieves parent tenant tenantType.
     */
    public TenantType getParentTenantType() {
        return parentTenantType;
    }

    public void setParentTenantType(final TenantType parentTenantType) {
        this.parentTenantType = parentTenantType;
    }

    /**
     * Sets whether the first organization is created in the deployment
     */
    public void setFirstOrg(final boolean firstOrg) {
        this.firstOrg = firstOrg;
    }

    public boolean isFirstOrg() {
       return firstOrg;
    }

}
