package com.vmware.horizon.datastore.impl;

import com.vmware.horizon.common.api.datastore.TimeStampedRecordDataService;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.hibernate.SessionFactory;

/**
 * Base of the data services of time-stamped records. Query values bind in order to :param1,
 * :param2, ...
 */
public abstract class TimestampedDataServiceImpl<T> extends RecordDataServiceImpl<T, Integer>
    implements TimeStampedRecordDataService<T> {

  protected TimestampedDataServiceImpl(@Nonnull final Class<T> entityClass,
      @Nonnull final SessionFactory sessionFactory) {
    super(entityClass, Integer.class, sessionFactory);
  }

  /**
   * The first record the query finds, or null.
   */
  @Nullable
  protected T find(@Nonnull final String hql, @Nonnull final Object[] values) {
    return ops.loadByHql(hql, toQueryParams(values), null, null);
  }

  @Nonnull
  protected List<T> findTypedList(@Nonnull final String hql, @Nonnull final Object[] values) {
    return ops.loadObjectListByHql(hql, toQueryParams(values), null, null);
  }
}
