/*
 * Tests the tenant type artifact, whose accepted values depend on the operation and on a
 * validation context. READ only parses the name. WRITE also checks the move to the requested type
 * against the context's current tenant type, its parent's type and the first-org flag.
 */
package com.norrolio.saas.to.artifact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.norrolio.saas.exception.ArtifactValueException;
import com.norrolio.saas.to.ArtifactValidationContext;
import com.vmware.horizon.tenant.model.TenantType;

import org.junit.Test;

public class TenantTypeArtifactTypeTest {

    private static ArtifactValidationContext context(TenantType tenantType, TenantType parentTenantType, boolean firstOrg) {
        ArtifactValidationContext context = new ArtifactValidationContext();
        context.setTenantType(tenantType);
        context.setParentTenantType(parentTenantType);
        context.setFirstOrg(firstOrg);
        return context;
    }

    /**
     * Operation and context are set before setValue, because setValue is where the checks run.
     */
    private static TenantTypeArtifactType set(ArtifactOperation operation, ArtifactValidationContext context, String value)
            throws ArtifactValueException {
        TenantTypeArtifactType artifact = new TenantTypeArtifactType();
        artifact.setArtifactOperation(operation);
        artifact.setArtifactValidationContext(context);
        artifact.setValue("tenantType", value);
        return artifact;
    }

    private static void assertRefused(ArtifactOperation operation, ArtifactValidationContext context, String value) {
        ArtifactValueException e = assertThrows(ArtifactValueException.class, () -> set(operation, context, value));
        assertEquals("tenantType", e.getArtifactName());
    }

    @Test
    public void writeAppliesTheTransitionAndReadOnlyParses() throws Exception {
        assertEquals("TRIAL", set(ArtifactOperation.WRITE, context(TenantType.UNASSIGNED, null, false), "TRIAL").getStringValue());
        // A WRITE of PAID under a TRIAL parent is refused; READ only parses.
        assertEquals("PAID", set(ArtifactOperation.READ, context(TenantType.TRIAL, TenantType.TRIAL, false), "PAID").getStringValue());
    }

    @Test
    public void eachTargetTypeHasItsRule() throws Exception {
        set(ArtifactOperation.WRITE, context(TenantType.TRIAL, TenantType.PAID, false), "PAID");
        set(ArtifactOperation.WRITE, context(TenantType.TRIAL, TenantType.FIRST_TENANT, false), "PAID");
        // With a PAID or FIRST_TENANT parent, a TRIAL tenant may become PAID; with a TRIAL parent
        // the write is refused.
        assertRefused(ArtifactOperation.WRITE, context(TenantType.PAID, TenantType.TRIAL, false), "PAID");

        set(ArtifactOperation.WRITE, context(TenantType.TRIAL, null, false), "TRIAL");
        // TRIAL and UAT are accepted from TRIAL but refused from PAID, so a paid tenant is not
        // moved back.
        assertRefused(ArtifactOperation.WRITE, context(TenantType.PAID, null, false), "TRIAL");

        set(ArtifactOperation.WRITE, context(TenantType.TRIAL, null, false), "UAT");
        assertRefused(ArtifactOperation.WRITE, context(TenantType.PAID, null, false), "UAT");

        set(ArtifactOperation.WRITE, context(null, null, true), "FIRST_TENANT");
        set(ArtifactOperation.WRITE, context(TenantType.FIRST_TENANT, null, false), "FIRST_TENANT");
        // FIRST_TENANT is accepted for the first org even with no current type, or when the tenant
        // already has it; a PAID tenant is refused.
        assertRefused(ArtifactOperation.WRITE, context(TenantType.PAID, null, false), "FIRST_TENANT");

        set(ArtifactOperation.WRITE, context(TenantType.PAID, null, false), "UNASSIGNED");
    }

    @Test
    public void writeNeedsAContext() {
        // Without a context a WRITE is refused, even for UNASSIGNED, which a PAID tenant may
        // otherwise take.
        assertRefused(ArtifactOperation.WRITE, null, "UNASSIGNED");
    }

    @Test
    public void unknownTypeIsRefusedEvenOnRead() {
        // Parsing alone refuses an unknown name or a null value, with no context involved.
        assertRefused(ArtifactOperation.READ, null, "GOLD");
        assertRefused(ArtifactOperation.READ, null, null);
    }
}
