/*
 * Hibernate entity whose only value is a forbidden tenant name, stored as the record's own id. The
 * "assigned" id strategy generates nothing, so the name must be set before the entity is saved.
 */
package com.vmware.horizon.tenant.persist.entity;

import com.norrolio.saas.persist.ds.hibernate.entity.RecordBase;

import javax.annotation.Nonnull;
import javax.persistence.Entity;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;

@Entity
@GenericGenerator(name = "idgen", strategy = "assigned")
@Cache(usage = CacheConcurrencyStrategy.NONE)
public class ForbiddenTenantName extends RecordBase<String> {


  public ForbiddenTenantName() {
  }

  public ForbiddenTenantName(final String forbiddenTenantName) {
    setName(forbiddenTenantName);
  }

  public String getName() {
    return super.getId();
  }

  /**
   * Changing the name changes the record's primary key.
   */
  public void setName(@Nonnull final String name) {
    super.setId(name);
  }
}
