/*
 * Signals an oversized artifact as a ServiceException with HTTP 500 and the message key
 * "artifact.too.large"; the one-argument form also hands the artifact name to the ServiceException
 * constructor.
 */
package com.norrolio.saas.exception;

import com.vmware.horizon.common.api.exception.ServiceException;

import org.springframework.http.HttpStatus;

/**
 * Exception thrown when an Artifact is beyond the acceptable limit
 *
 */
public class ArtifactSizeException extends ServiceException {
    private static final long serialVersionUID = -3940442775054698221L;

    public ArtifactSizeException() {
        super(HttpStatus.INTERNAL_SERVER_ERROR, "artifact.too.large");
    }

    public ArtifactSizeException(final String artifactName) {
        super(HttpStatus.INTERNAL_SERVER_ERROR, "artifact.too.large", artifactName);
    }
}
