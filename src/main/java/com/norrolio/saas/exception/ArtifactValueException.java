package com.norrolio.saas.exception;

import javax.annotation.Nonnull;

/**
 * Exception thrown when specified Artifact value is not valid.
 *
 */
public class ArtifactValueException extends Exception {

    /**
     * The name of the artifact whose value was rejected. It is kept apart from the message so
     * callers can report which artifact failed.
     */
    final String artifactName;

    public ArtifactValueException(@Nonnull String artifactName, @Nonnull String message) {
        super(message);
        this.artifactName = artifactName;
    }

    public String getArtifactName() {
        return artifactName;
    }
}
