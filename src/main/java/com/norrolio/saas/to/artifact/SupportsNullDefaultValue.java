package com.norrolio.saas.to.artifact;

/**
 * Marker interface indicating the artifact type can support a <code>null</code> default value.
 *
 */
public interface SupportsNullDefaultValue {
}
