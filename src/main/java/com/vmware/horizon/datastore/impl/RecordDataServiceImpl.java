package com.vmware.horizon.datastore.impl;

import com.vmware.horizon.common.api.datastore.RecordDataService;
import com.vmware.horizon.datastore.impl.helpers.HibernateOperations;
import com.vmware.horizon.datastore.impl.helpers.QueryParam;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.hibernate.SessionFactory;
import org.springframework.transaction.annotation.Transactional;

/**
 * Base of the Hibernate data services. Each call runs in a transaction, unless a subclass's own
 * annotation says otherwise.
 */
@Transactional
public abstract class RecordDataServiceImpl<T, ID> implements RecordDataService<T, ID> {

  /**
   * The HQL entity name of T.
   */
  protected final String entityName;
  protected final HibernateOperations ops;

  /**
   * @param entityClass the record's class
   * @param idClass the class of its key
   */
  protected RecordDataServiceImpl(@Nonnull final Class<T> entityClass,
      @Nonnull final Class<ID> idClass, @Nonnull final SessionFactory sessionFactory) {
    this.entityName = entityClass.getSimpleName();
    this.ops = new HibernateOperations(sessionFactory);
  }

  @Override
  @Nonnull
  public T add(@Nonnull final T record) {
    return ops.save(record);
  }

  /**
   * The first result of the query, or null; values bind in order to :param1, :param2, ...
   */
  @Nullable
  protected Object findObject(@Nonnull final String hql, @Nonnull final Object[] values) {
    return ops.loadByHql(hql, toQueryParams(values), null, null);
  }

  @Nonnull
  protected static QueryParam[] toQueryParams(@Nonnull final Object[] values) {
    QueryParam[] params = new QueryParam[values.length];
    for (int i = 0; i < values.length; i++) {
      params[i] = new QueryParam("param" + (i + 1), values[i]);
    }
    return params;
  }
}
