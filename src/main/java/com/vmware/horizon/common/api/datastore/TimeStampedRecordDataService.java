package com.vmware.horizon.common.api.datastore;

/**
 * Data service of records with an integer key and creation and modification times.
 */
public interface TimeStampedRecordDataService<T> extends RecordDataService<T, Integer> {
}
