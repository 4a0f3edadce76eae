/*
 * Tells validators whether an artifact value is being read or written.
 */
package com.norrolio.saas.to.artifact;

public enum ArtifactOperation {
    READ,
    WRITE
}
