package com.vmware.horizon.datastore.impl.helpers;

import com.norrolio.saas.persist.PersistenceRuntimeException;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.persistence.PersistenceException;

import org.hibernate.SessionFactory;
import org.hibernate.query.Query;

/**
 * Runs HQL in the session of the current transaction. Hibernate's exceptions are thrown on as
 * PersistenceRuntimeException.
 */
public class HibernateOperations {
  private final SessionFactory sessionFactory;

  public HibernateOperations(@Nonnull final SessionFactory sessionFactory) {
    this.sessionFactory = sessionFactory;
  }

  /**
   * Saves a new record; its key is set on return.
   */
  @Nonnull
  public <T> T save(@Nonnull final T record) {
    try {
      sessionFactory.getCurrentSession().save(record);
      return record;
    } catch (PersistenceException e) {
      throw new PersistenceRuntimeException(e);
    }
  }

  /**
   * The first result of the query, or null when it finds none.
   */
  @Nullable
  public <T> T loadByHql(@Nonnull final String hql, @Nonnull final QueryParam[] params,
      @Nullable final Integer firstResult, @Nullable final Integer maxResults) {
    List<T> results = loadObjectListByHql(hql, params, firstResult, maxResults);
    return results.isEmpty() ? null : results.get(0);
  }

  /**
   * The results of the query, from the firstResult-th on and at most maxResults of them; null for
   * either means no bound.
   */
  @Nonnull
  @SuppressWarnings("unchecked")
  public <T> List<T> loadObjectListByHql(@Nonnull final String hql,
      @Nonnull final QueryParam[] params, @Nullable final Integer firstResult,
      @Nullable final Integer maxResults) {
    try {
      Query<?> query = createQuery(hql, params);
      if (firstResult != null) {
        query.setFirstResult(firstResult);
      }
      if (maxResults != null) {
        query.setMaxResults(maxResults);
      }
      return (List<T>) query.list();
    } catch (PersistenceException e) {
      throw new PersistenceRuntimeException(e);
    }
  }

  /**
   * Runs a bulk update or delete.
   *
   * @return the number of rows changed
   */
  public int runUpdate(@Nonnull final String hql, @Nonnull final QueryParam[] params) {
    try {
      return createQuery(hql, params).executeUpdate();
    } catch (PersistenceException e) {
      throw new PersistenceRuntimeException(e);
    }
  }

  private Query<?> createQuery(final String hql, final QueryParam[] params) {
    Query<?> query = sessionFactory.getCurrentSession().createQuery(hql);
    for (QueryParam param : params) {
      query.setParameter(param.getName(), param.getValue());
    }
    return query;
  }
}
