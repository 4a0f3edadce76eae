package com.vmware.horizon.common.api;

import javax.annotation.Nullable;

/**
 * An object that holds data kept encrypted, and the method it is encrypted with.
 */
public interface EncryptedDataProvider {

  int getEncryptionMethod();

  @Nullable
  String getEncryptedData();

  void setEncryptedData(@Nullable String data);
}
