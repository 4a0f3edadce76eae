/*
 * Holds an integer artifact limited to 0 through 7 inclusive, stored as decimal text. setValue
 * validates before assigning, so a rejected value leaves the earlier one in place. Null clears the
 * value, and getValue then returns null.
 */
package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Accepts integer values in the range [0, 7].
 *
 */
public class SuppressLauncherPrefDialogArtifactType extends BaseArtifactType {

    private static final int MIN_VALUE = 0;
    private static final int MAX_VALUE = 7;

    @Nullable
    public Integer getValue() {
        return this.value == null ? null : Integer.parseInt(this.value, 10);
    }

    @Override
    public void setValue(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        validate(artifactName, value);
        this.artifactName = artifactName;
        this.value = value;
    }

    private void validate(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        if (value == null) {
            return;
        }
        try {
            // A parse failure and an out-of-range number give the same message: "8" and "x" both
            // fail, while "0" and "7" pass.
            int val = Integer.parseInt(value, 10);
            if (isInRange(val)) {
                return;
            }
            // This is an ArtifactValueException, so the NumberFormatException catch below does not
            // intercept it.
            throw new ArtifactValueException(artifactName, "Value must be a string representation of an integer in the range [0, 7]");
        } catch (NumberFormatException e) {
            throw new ArtifactValueException(artifactName, "Value must be a string representation of an integer in the range [0, 7]");
        }
    }

    private boolean isInRange(int val) {
        return val >= MIN_VALUE && val <= MAX_VALUE;
    }

}
