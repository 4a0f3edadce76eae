/*
 * A string artifact that must also pass DomainUtils.isValidUrl. Both constructors and setValue
 * reach this check through the overridden validate, after the parent's length limit.
 */
package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;
import com.vmware.horizon.connector.management.model.validation.DomainUtils;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class UrlArtifactType extends StringArtifactType {

    public UrlArtifactType() {
        super();
    }

    public UrlArtifactType(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        super(artifactName, value);
    }

    @Override
    protected void validate(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        super.validate(artifactName, value);
        // Null skips the URL check, keeping the parent's rule that null is allowed.
        if (value != null && !DomainUtils.isValidUrl(value)) {
            throw new ArtifactValueException(artifactName, "Not a valid URL: " + value);
        }
    }
}
