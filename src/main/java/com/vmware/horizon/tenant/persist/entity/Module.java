/*
 * Persists one module setting for an organization: the module type's name, the organization id, an
 * enabled flag, and a properties string handled as encrypted data, with ids drawn from the
 * Module_idModule_seq sequence. The EncryptedDataProvider methods map onto the same fields as the
 * plain accessors. Properties and the encrypted data are therefore one value, and
 * getEncryptionMethod reads idEncryptionMethod.
 */
package com.vmware.horizon.tenant.persist.entity;

import com.norrolio.saas.persist.ds.hibernate.entity.RecordBase;
import com.vmware.horizon.common.api.EncryptedDataProvider;
import com.vmware.horizon.tenant.model.ModuleType;
import com.vmware.vidm.audit.annotations.Encrypted;
import com.vmware.vidm.audit.annotations.ObjectName;
import com.vmware.vidm.audit.annotations.OrganizationId;
import com.vmware.vidm.audit.annotations.SuppressAudit;

import javax.annotation.Nullable;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@SequenceGenerator(name = "idgen", sequenceName = "Module_idModule_seq")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Module extends RecordBase<Integer> implements EncryptedDataProvider {

  private static final long serialVersionUID = 7203255224487210476L;
  protected String moduleName;
  protected Integer idOrganization;
  protected boolean enabled;
  protected Integer idEncryptionMethod;

  protected String properties;

  public Module() {
  }


  public Module(final ModuleType moduleType,
                final int idOrganization,
                final boolean enabled,
                final String properties,
                final int idEncryptionMethod) {
    // Stores the enum constant's name, so renaming a ModuleType constant no longer matches rows
    // saved under the old name.
    this.moduleName = moduleType.name();
    this.idOrganization = idOrganization;
    this.enabled = enabled;
    this.properties = properties;
    this.idEncryptionMethod = idEncryptionMethod;
  }

  @ObjectName
  public String getModuleName() {
    return moduleName;
  }

  public void setModuleName(final String name) {
    this.moduleName = name;
  }

  /**
   * Boxes the primitive field, so the result is never null; a Module built with the no-arg
   * constructor starts disabled.
   */
  public Boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(final boolean enabled) {
    this.enabled = enabled;
  }

  @OrganizationId
  public Integer getIdOrganization() {
    return idOrganization;
  }

  public void setIdOrganization(final Integer idOrganization) {
    this.idOrganization = idOrganization;
  }

  @SuppressAudit
  public Integer getIdEncryptionMethod() {
    return idEncryptionMethod;
  }

  public void setIdEncryptionMethod(final Integer idEncryptionMethod) {
    this.idEncryptionMethod = idEncryptionMethod;
  }

  @Encrypted
  public String getProperties() {
    return properties;
  }

  public void setProperties(final String properties) {
    this.properties = properties;
  }

  @SuppressAudit
  @Override
  public int getEncryptionMethod() {
    // Unboxes idEncryptionMethod, so it throws NullPointerException when that id was never set, as
    // after the no-arg constructor.
    return idEncryptionMethod.intValue();
  }

  @Encrypted
  @Override
  public String getEncryptedData() {
    return properties;
  }

  @Override
  public void setEncryptedData(@Nullable final String data) {
    // Accepts null, which clears the properties as well.
    this.properties = data;
  }

}
