package com.vmware.horizon.datastore.impl.helpers;

/**
 * A value bound to a named parameter of a query.
 */
public class QueryParam {
  private final String name;
  private final Object value;

  public QueryParam(final String name, final Object value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public Object getValue() {
    return value;
  }
}
