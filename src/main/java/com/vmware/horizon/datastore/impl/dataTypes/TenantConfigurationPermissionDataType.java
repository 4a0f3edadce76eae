/*
 * Hibernate UserType that keeps a TenantConfigurationPermission in one VARCHAR column as its
 * constant name and reads it back with valueOf; null maps to SQL NULL in both directions.
 */
package com.vmware.horizon.datastore.impl.dataTypes;

import com.norrolio.saas.to.TenantConfigurationPermission;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Objects;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.usertype.UserType;

/**
 * Keeps a TenantConfigurationPermission in one text column, by its name.
 */
public class TenantConfigurationPermissionDataType implements UserType {

  @Override
  public int[] sqlTypes() {
    return new int[]{Types.VARCHAR};
  }

  @Override
  public Class<TenantConfigurationPermission> returnedClass() {
    return TenantConfigurationPermission.class;
  }

  @Override
  public boolean equals(final Object x, final Object y) {
    return Objects.equals(x, y);
  }

  @Override
  public int hashCode(final Object x) {
    return Objects.hashCode(x);
  }

  @Override
  public Object nullSafeGet(final ResultSet rs, final String[] names,
      final SharedSessionContractImplementor session, final Object owner) throws SQLException {
    String name = rs.getString(names[0]);
    // Text that names no constant, such as lower-case read_only, makes valueOf throw
    // IllegalArgumentException while the row is being read.
    return name == null ? null : TenantConfigurationPermission.valueOf(name);
  }

  @Override
  public void nullSafeSet(final PreparedStatement st, final Object value, final int index,
      final SharedSessionContractImplementor session) throws SQLException {
    if (value == null) {
      st.setNull(index, Types.VARCHAR);
    } else {
      // READ_WRITE is written as the text READ_WRITE, the same form nullSafeGet turns back into
      // the constant.
      st.setString(index, ((TenantConfigurationPermission) value).name());
    }
  }

  /**
   * The permission is an enum constant, so it is never copied.
   */
  @Override
  public Object deepCopy(final Object value) {
    return value;
  }

  @Override
  public boolean isMutable() {
    // Because the value is immutable, Hibernate needs no snapshot copies; enums are Serializable,
    // so the cast in disassemble holds for every value.
    return false;
  }

  @Override
  public Serializable disassemble(final Object value) {
    return (Serializable) value;
  }

  @Override
  public Object assemble(final Serializable cached, final Object owner) {
    return cached;
  }

  @Override
  public Object replace(final Object original, final Object target, final Object owner) {
    // Merging keeps the detached value itself, since a constant has no state to copy into the
    // target.
    return original;
  }
}
