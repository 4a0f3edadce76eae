/*
 * Stores a boolean artifact as text that must be "true" or "false" in any case, and parses it back
 * with Boolean.valueOf. The String constructor and setValue validate before assigning, while the
 * Boolean constructor writes Boolean.toString directly. Null is allowed and means unset, which
 * getValue reports as null.
 */
package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class BooleanArtifactType extends BaseArtifactType implements SupportsNullDefaultValue {


    public BooleanArtifactType() {
    }

    /**
     * Boolean.toString takes a primitive, so a null argument is unboxed and throws
     * NullPointerException.
     */
    public BooleanArtifactType(@Nonnull final String artifactName, @Nonnull Boolean value) throws ArtifactValueException {
        this.artifactName = artifactName;
        this.value = Boolean.toString(value);
    }

    public BooleanArtifactType(@Nonnull final String artifactName, @Nullable final String value) throws ArtifactValueException {
        validate(artifactName, value);
        this.artifactName = artifactName;
        this.value = value;
    }

    /**
     * Gets the value for this boolean artifact.
     *
     * @return <code>null</code> if this artifact type has not been stored or if the value has not been set yet, or the boolean value otherwise.
     */
    @Nullable
    public Boolean getValue() {
        // Boolean.valueOf ignores case, so a stored "TRUE" reads back as Boolean.TRUE.
        return this.value != null ? Boolean.valueOf(this.value) : null;
    }

    @Override
    public void setValue(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        // Validating first leaves the earlier name and value in place when the new value is
        // rejected.
        validate(artifactName, value);
        this.artifactName = artifactName;
        this.value = value;
    }

    private void validate(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        if (value == null) {
            return;
        }
        // Anything else fails, including the empty string and padded text such as " true".
        if (!(Boolean.TRUE.toString().equalsIgnoreCase(value) || Boolean.FALSE.toString().equalsIgnoreCase(value))) {
            throw new ArtifactValueException(artifactName, "Value must be a string representation of a boolean");
        }
    }
}
