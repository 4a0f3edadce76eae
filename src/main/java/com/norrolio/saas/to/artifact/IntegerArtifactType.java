package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * An artifact type whose value will be interpreted as a string representation of a non-decimal number, through the Integer.parseInt function.
 * strings like "123456"
 *
 */
public class IntegerArtifactType extends BaseArtifactType {

    public IntegerArtifactType() {
    }

    /**
     * No validation is needed here, because Integer.toString always gives a value that parseInt
     * accepts.
     */
    public IntegerArtifactType(@Nonnull String artifactName, @Nonnull Integer value) throws ArtifactValueException {
        this.artifactName = artifactName;
        this.value = Integer.toString(value);
    }

    public IntegerArtifactType(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        validate(artifactName, value);
        this.artifactName = artifactName;
        this.value = value;
    }

    @Nullable
    public Integer getValue() {
        // Uses the same radix as validate, so a stored non-null value always parses.
        return this.value == null ? null : Integer.parseInt(this.value, 10);
    }

    @Override
    public void setValue(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        validate(artifactName, value);
        this.artifactName = artifactName;
        this.value = value;
    }

    /**
     * Validates and returns the parsed value as an Integer.
     *
     * @param artifactName
     * @param value
     * @return Parsed value
     * @throws ArtifactValueException If validation failed
     */
    protected Integer validate(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        // validate returns the parsed number so subclasses can add range checks on it. Null counts
        // as unset.
        if (value == null) {
            return null;
        }
        try {
            // "+5" and "-5" are accepted. " 5", "5.0" and "2147483648" (one past the int maximum)
            // are rejected.
            return Integer.parseInt(value, 10);
        } catch (NumberFormatException e) {
            throw new ArtifactValueException(artifactName, String.format("Value [%s] must be a string representation of an integer", value));
        }
    }
}
