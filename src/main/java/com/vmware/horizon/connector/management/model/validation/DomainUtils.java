package com.vmware.horizon.connector.management.model.validation;

import javax.annotation.Nonnull;

import org.apache.commons.validator.routines.UrlValidator;

/**
 * Checks on domain names and addresses.
 */
public final class DomainUtils {

  private DomainUtils() {
  }

  /**
   * Is the text an absolute http, https or ftp URL?
   */
  public static boolean isValidUrl(@Nonnull final String url) {
    return UrlValidator.getInstance().isValid(url);
  }
}
