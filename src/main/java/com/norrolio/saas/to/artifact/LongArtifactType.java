/*
 * Stores a long artifact as decimal text and parses it back with Long.parseLong in radix 10.
 * Strings are checked by parsing them once before they are stored, so getValue does not throw for
 * them. Null means unset and reads back as null.
 */
package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class LongArtifactType extends BaseArtifactType {

    public LongArtifactType() {
    }

    /**
     * A null argument is unboxed by Long.toString and throws NullPointerException.
     */
    public LongArtifactType(@Nonnull String artifactName, @Nonnull Long value) throws ArtifactValueException {
        this.artifactName = artifactName;
        this.value = Long.toString(value);
    }

    public LongArtifactType(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        validate(artifactName, value);
        this.artifactName = artifactName;
        this.value = value;
    }

    @Nullable
    public Long getValue() {
        return this.value == null ? null : Long.parseLong(this.value, 10);
    }

    @Override
    public void setValue(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        // Validating first keeps the previous name and value when the new value is rejected.
        validate(artifactName, value);
        this.artifactName = artifactName;
        this.value = value;
    }

    private void validate(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        if (value == null) {
            return;
        }
        try {
            // Parsed only for its exception: "9223372036854775808" overflows and fails, as do
            // "12.5" and "".
            Long.parseLong(value, 10);
        } catch (NumberFormatException e) {
            throw new ArtifactValueException(artifactName, "Value must be a string representation of a long");
        }
    }
}
