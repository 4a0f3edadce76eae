/*
 * Narrows IntegerArtifactType to values above zero by overriding the validate hook that the
 * inherited setValue calls.
 */
package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PositiveIntegerArtifactType extends IntegerArtifactType {
    @Override
    protected Integer validate(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        Integer intValue = super.validate(artifactName, value);
        if (intValue == null) {
            return null;
        }
        // Zero fails as well as negatives: "0" throws, while "1" passes and is returned parsed.
        if (intValue <=0) {
            throw new ArtifactValueException(artifactName, "Value must be a string representation of a positive integer");
        }
        return intValue;
    }
}
