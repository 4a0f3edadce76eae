/*
 * Stores a plain string artifact and rejects values longer than ArtifactConst.MAX_ARTIFACT_SIZE
 * characters. validate is protected so subclasses can add checks on top of the length limit, while
 * the constructor and setValue keep calling it.
 */
package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;
import com.vmware.horizon.common.api.ArtifactConst;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class StringArtifactType extends BaseArtifactType {

    public StringArtifactType() {}

    public StringArtifactType(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        // Validating before assignment means a rejected value leaves no name or value set.
        validate(artifactName, value);
        this.artifactName = artifactName;
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public void setValue(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        validate(artifactName, value);
        this.artifactName = artifactName;
        this.value = value;
    }

    protected void validate(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        if (value == null) {
            return;
        }
        // length counts UTF-16 chars, and only a value longer than the limit fails, so a value
        // exactly at the limit is accepted.
        if (value.length() > ArtifactConst.MAX_ARTIFACT_SIZE) {
            throw new ArtifactValueException(artifactName, "Value too large");
        }
    }
}
