package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;
import com.vmware.horizon.tenant.model.TenantType;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Stores TenantType
 *
 */
public class TenantTypeArtifactType extends BaseArtifactType {


    @Override
    public void setValue(@Nonnull final String artifactName, @Nullable final String value) throws ArtifactValueException {
        validate(artifactName, value);
        this.artifactName = artifactName;
        this.value = value;
    }

    /**
     * Validates the contents of the given property. It makes sure the value is valid against a set of pre-defined values.
     *
     * @param name  Property name.
     * @param value TenantType to be validated.
     * @throws ArtifactValueException Throws respective exception if the given property is invalid.
     */
    private void validate(@Nonnull final String name,
                          @Nullable final String value) throws ArtifactValueException {


        // Parsing runs for every operation, so an unknown type name fails even on READ.
        // artifactOperation must be set before setValue, because the WRITE check calls equals on
        // it.
        final TenantType tenantType = doReadValidation(name, value);
        // validate if this a valid tenantType change, else throw ArtifactValueException
        if(getArtifactOperation().equals(ArtifactOperation.WRITE)) {
            doWriteValidation(name, tenantType);
        }
    }

    /**
     * Checks if the given tenant type transition to tenantType of self is valid or not
     *
     * @param name
     * @param tenantType
     * @throws ArtifactValueException
     */
    private void doWriteValidation(@Nonnull String name, TenantType tenantType) throws ArtifactValueException {
        // The context is required only for WRITE.
        if(artifactValidationContext == null)
            throw new ArtifactValueException(name, "Could not validate, Validation context not set");

        boolean isValid = false;

        // Each target type has its own rule. A write to any type not listed is refused.
        switch (tenantType) {
            case PAID:
                isValid = canSetPaidType();
                break;
            case TRIAL:
                isValid = canSetTrialType();
                break;
            case UAT:
                isValid = canSetUATType();
                break;
            case FIRST_TENANT:
                isValid = canSetFirstTenant();
                break;
            // UNASSIGNED can be written from any current type.
            case UNASSIGNED:
                isValid = true;
                break;
            default:
                throw new ArtifactValueException(name, "Cannot set tenant type to "+tenantType.name());
        }
        if(!isValid) {
            throw new ArtifactValueException(name, "Illegal tenant type specified");
        }
    }

    /**
     * FIRST_TENANT may be set on the first org, or kept on a tenant that already has it
     *
     */
    private boolean canSetFirstTenant() {
        // When firstOrg is false, the context's tenantType must be set, because equals is called
        // on it. For example, a first org with no type yet passes.
        return artifactValidationContext.isFirstOrg() || artifactValidationContext.getTenantType().equals(TenantType.FIRST_TENANT);
    }

    /**
     * Parses the value into a TenantType.
     *
     * @throws ArtifactValueException if the value is not a valid tenant type
     */
    private TenantType doReadValidation(@Nonnull String name, @Nullable String value) throws ArtifactValueException {

        try {
            // Any exception from fromName becomes the same "Invalid tenant type" error, and its
            // cause is dropped.
            return TenantType.fromName(value);
        } catch (Exception e) {
            throw new ArtifactValueException(name, "Invalid tenant type");
        }
    }

    /**
     * For setting the tenantType as UAT, the tenantType of this tenant should be one of [UAT, TRIAL, UNASSIGNED]
     */
    private boolean canSetUATType() {
        // TenantType is an enum, so == compares by identity. A null current type simply fails this
        // check.
        return artifactValidationContext.getTenantType() == TenantType.UAT || artifactValidationContext.getTenantType() == TenantType.TRIAL || artifactValidationContext.getTenantType() == TenantType.UNASSIGNED;
    }

    /**
     * For setting the tenantType as TRIAL, the tenantType of this tenant should be one of [UNASSIGNED, TRIAL]
     */
    private boolean canSetTrialType() {
        // TRIAL can be kept, or set on an unassigned tenant, and from nothing else.
        return artifactValidationContext.getTenantType() == TenantType.UNASSIGNED || artifactValidationContext.getTenantType() == TenantType.TRIAL;
    }

    /**
     * For setting the tenantType as Paid, the tenantType of the parent org should be one of [PAID, FIRST_TENANT]
     */
    private boolean canSetPaidType() {
        // This rule depends on the parent's type, not on this tenant's own. parentTenantType must
        // be set, because equals is called on it.
        return artifactValidationContext.getParentTenantType().equals(TenantType.PAID) || artifactValidationContext.getParentTenantType().equals(TenantType.FIRST_TENANT);
    }

}
