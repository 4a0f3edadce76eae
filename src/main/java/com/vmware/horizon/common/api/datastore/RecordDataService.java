package com.vmware.horizon.common.api.datastore;

import javax.annotation.Nonnull;

/**
 * Data service of one kind of record, keyed by ID.
 */
public interface RecordDataService<T, ID> {

  /**
   * Stores a new record.
   *
   * @return the record, its key set
   */
  @Nonnull
  T add(@Nonnull T record);
}
