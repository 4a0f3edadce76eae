package com.norrolio.saas.persist;

/**
 * Thrown by the data services in place of the persistence provider's own exceptions.
 */
public class PersistenceRuntimeException extends RuntimeException {
  private static final long serialVersionUID = -2166025362873478437L;

  public PersistenceRuntimeException(final Throwable cause) {
    super(cause);
  }
}
