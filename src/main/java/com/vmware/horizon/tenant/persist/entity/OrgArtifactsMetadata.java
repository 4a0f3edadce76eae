/*
 * Hibernate entity describing one tenant configuration artifact: its name, type, optional
 * description and default value, whether it is sensitive, and the permission attached to it, with
 * ids from the OrgArtifactsMetadata_id_seq sequence. The permission is stored through the custom
 * Hibernate type named in its @Type annotation. equals and hashCode use only these six fields and
 * never the id. Two rows with the same content therefore compare equal, whether or not they have
 * been saved.
 */
package com.vmware.horizon.tenant.persist.entity;

import com.norrolio.saas.persist.ds.hibernate.entity.TimeStampedRecordBase;
import com.norrolio.saas.to.TenantConfigurationPermission;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Type;

/**
 * keeps the org artifacts metadata that is stored in the db
 */
@Entity
@SequenceGenerator(name = "idgen", sequenceName = "OrgArtifactsMetadata_id_seq")
public class OrgArtifactsMetadata extends TimeStampedRecordBase {


  /**
   * name of the artifact
   */
  private String artifactName;
  /**
   * type of the artifact
   */
  private String artifactType;
  /**
   * description of the artifact
   */
  private String artifactDescription;
  /**
   * default value of the artifact
   */
  private String defaultValue;
  /**
   * does this artifact contain sensitive data
   */
  private Boolean isSensitive;
  /**
   * Permissions for the current artifacts
   */
  @Type(type = "com.vmware.horizon.datastore.impl.dataTypes.TenantConfigurationPermissionDataType")
  private TenantConfigurationPermission permission;

  /**
   * No-argument constructor that JPA needs to instantiate loaded rows; every field starts null.
   */
  public OrgArtifactsMetadata() {

  }

  /**
   * The nullness annotations only document intent; no argument is checked here, so a null passed
   * in is stored as is.
   */
  public OrgArtifactsMetadata(@Nonnull final String artifactName, @Nonnull final String artifactType,
                              @Nullable final String artifactDescription, @Nonnull final TenantConfigurationPermission permission,
                              @Nullable final String defaultValue, @Nonnull final Boolean isSensitive) {
    this.artifactName = artifactName;
    this.artifactType = artifactType;
    this.artifactDescription = artifactDescription;
    this.permission = permission;
    this.defaultValue = defaultValue;
    this.isSensitive = isSensitive;
  }

  @Nonnull
  public String getArtifactName() {
    return artifactName;
  }

  public void setArtifactName(@Nonnull final String artifactName) {
    this.artifactName = artifactName;
  }

  @Nonnull
  public String getArtifactType() {
    return artifactType;
  }

  public void setArtifactType(@Nonnull final String artifactType) {
    this.artifactType = artifactType;
  }

  @Nullable
  public String getArtifactDescription() {
    return artifactDescription;
  }

  public void setArtifactDescription(@Nonnull final String artifactDescription) {
    this.artifactDescription = artifactDescription;
  }

  @Nonnull
  public TenantConfigurationPermission getPermission() {
    return permission;
  }

  public void setPermission(@Nonnull final TenantConfigurationPermission permission) {
    this.permission = permission;
  }

  @Nullable
  public String getDefaultValue() {
    return defaultValue;
  }

  public void setDefaultValue(@Nonnull final String defaultValue) {
    this.defaultValue = defaultValue;
  }

  @Nonnull
  public Boolean getIsSensitive() {
    return isSensitive;
  }

  public void setIsSensitive(@Nonnull final Boolean isSensitive) {
    this.isSensitive = isSensitive;
  }

  @Override
  public String toString() {
    // Lists the six content fields only; the id and anything held by the base class are not
    // printed.
    return "OrgArtifactsMetadata{"
        + "artifactName='" + artifactName + '\''
        + ", artifactType='" + artifactType + '\''
        + ", artifactDescription='" + artifactDescription + '\''
        + ", defaultValue='" + defaultValue + '\''
        + ", isSensitive=" + isSensitive
        + ", permission=" + permission
        + '}';
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    // Requires the exact same runtime class, so an instance never equals an object of a subclass.
    if (o == null || getClass() != o.getClass()) return false;
    final OrgArtifactsMetadata that = (OrgArtifactsMetadata) o;
    // Null fields compare equal to null fields, so two artifacts with no description and no
    // default value match on those fields.
    return new EqualsBuilder()
        .append(artifactName, that.artifactName)
        .append(artifactType, that.artifactType)
        .append(artifactDescription, that.artifactDescription)
        .append(defaultValue, that.defaultValue)
        .append(isSensitive, that.isSensitive)
        .append(permission, that.permission)
        .isEquals();
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal objects get equal hashes; 17 and 37
    // are the odd seed and multiplier that HashCodeBuilder requires.
    return new HashCodeBuilder(17, 37)
        .append(artifactName)
        .append(artifactType)
        .append(artifactDescription)
        .append(defaultValue)
        .append(isSensitive)
        .append(permission)
        .toHashCode();
  }
}
