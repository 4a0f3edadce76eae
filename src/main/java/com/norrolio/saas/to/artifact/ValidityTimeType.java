/*
 * Stores a whole number between 1 and 300 as its decimal string and falls back to 200 when no
 * value is set. Each constructor that takes a value, and setValue, checks it before assigning
 * anything. getValue parses the string again on each call.
 */
package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A type of artifact whose String representation is an Integer represented in the range MIN_VALUE
 * to MAX_VALUE.
 */
public class ValidityTimeType extends BaseArtifactType {
  public static final int MIN_VALUE = 1;
  public static final int MAX_VALUE = 300;
  /**
   * Lies inside the allowed range, so the fallback obeys the same limits as stored values.
   */
  public static final int DEFAULT_VALUE = 200;

  public ValidityTimeType() {
  }

  public ValidityTimeType(@Nonnull final String artifactName, @Nonnull final Integer value)
      throws ArtifactValueException {
    validate(artifactName, Integer.toString(value));
    this.artifactName = artifactName;
    this.value = Integer.toString(value);
  }

  public ValidityTimeType(@Nonnull final String artifactName, @Nullable final String value)
      throws ArtifactValueException {
    validate(artifactName, value);
    this.artifactName = artifactName;
    this.value = value;
  }

  public int getValue() {
    // Cannot fail on a non-null value, because every path that assigns value from a string runs
    // validate first.
    return (value == null) ? DEFAULT_VALUE : Integer.parseInt(value, 10);
  }

  @Override
  public void setValue(@Nonnull final String artifactName, @Nullable final String value)
      throws ArtifactValueException {
    validate(artifactName, value);
    this.artifactName = artifactName;
    this.value = value;
  }

  private void validate(@Nonnull final String artifactName, @Nullable final String value)
      throws ArtifactValueException {
    // Null is allowed and means the default is used.
    if (value == null) {
      return;
    }

    Integer intValue;
    try {
      // Parsing in base 10 turns "+5" into 5 and rejects "5.0" and " 5".
      intValue = Integer.parseInt(value, 10);
    } catch (NumberFormatException e) {
      throw new ArtifactValueException(artifactName,
          "Value must be a string representation of an integer");
    }

    // Both ends are inclusive: "1" and "300" pass, while "0" and "301" fail.
    if (intValue < MIN_VALUE || intValue > MAX_VALUE) {
      throw new ArtifactValueException(artifactName, "Value must be between " + MIN_VALUE + " and " + MAX_VALUE);
    }
	}
}
