package com.norrolio.saas.persist.ds.hibernate.entity;

import java.util.Date;

import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * A record with an integer key that keeps when it was created and last modified; both are set
 * when the record is inserted, the latter again on each update.
 */
@MappedSuperclass
public abstract class TimeStampedRecordBase extends RecordBase<Integer> {
  private static final long serialVersionUID = 5306188520462931177L;

  @CreationTimestamp
  @Temporal(TemporalType.TIMESTAMP)
  private Date createdDate;

  @UpdateTimestamp
  @Temporal(TemporalType.TIMESTAMP)
  private Date lastModifiedDate;

  public Date getCreatedDate() {
    return createdDate;
  }

  public Date getLastModifiedDate() {
    return lastModifiedDate;
  }
}
