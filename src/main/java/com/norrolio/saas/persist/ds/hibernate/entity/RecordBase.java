package com.norrolio.saas.persist.ds.hibernate.entity;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Base of every stored record: the key, made by the generator that each entity declares as
 * "idgen". Fields are mapped directly.
 */
@MappedSuperclass
public abstract class RecordBase<ID extends Serializable> implements Serializable {
  private static final long serialVersionUID = -1837420264893457106L;

  @Id
  @GeneratedValue(generator = "idgen")
  private ID id;

  public ID getId() {
    return id;
  }

  public void setId(final ID id) {
    this.id = id;
  }
}
