package com.norrolio.saas.to.artifact;

/**
 * Marker interface indicating this artifact type supports new lines in artifact value
 */
public interface SupportsMultiLineValue {
}
