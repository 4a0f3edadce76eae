/*
 * Holds a user auth flow setting as an artifact, taking it in as JSON text and keeping both that
 * text and a parsed UserAuthFlowDetails object. setValue checks the length first, then parses with
 * the shared OBJECT_MAPPER, and only then changes any fields. A bad value therefore leaves the
 * earlier name, value and details as they were. The nested details class turns itself back into
 * JSON through the same mapper.
 */
package com.norrolio.saas.to.artifact;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.norrolio.saas.exception.ArtifactValueException;
import com.vmware.horizon.common.api.ArtifactConst;

import java.io.IOException;
import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

import org.apache.commons.lang3.StringUtils;

/**
 * Artifact whose string value is JSON holding the user auth flow details; getStringValue writes
 * the parsed details out again, so it may differ from the text given in spacing or order.
 */
public class UserAuthFlowArtifactType extends BaseArtifactType {
  /**
   * Shared by setValue for parsing and by UserAuthFlowDetails.toString for writing, so the two use
   * one configuration.
   */
  public static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
  private UserAuthFlowDetails userAuthFlowDetails;

  /**
   * Sets the name and the details without validation; getStringValue then gives these details.
   */
  public void setUserAuthFlowDetails(@Nonnull String artifactName,
      UserAuthFlowDetails userAuthFlowDetails) {
    this.artifactName = artifactName;
    this.userAuthFlowDetails = userAuthFlowDetails;
  }

  @Override
  public void setValue(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
    // The size check comes before parsing, so text over ArtifactConst.MAX_ARTIFACT_SIZE characters
    // is never handed to Jackson.
    validate(artifactName, value);
    UserAuthFlowDetails authFlowDetails = new UserAuthFlowDetails();
    // A null or blank value yields default details (hideDomainDropdown false).
    if (StringUtils.isNotBlank(value)) {
      try {
        authFlowDetails = OBJECT_MAPPER.readValue(value, UserAuthFlowDetails.class);
      } catch (IOException e) {
        // Any parse error, including a wrong JSON type for hideDomainDropdown, is thrown before
        // any field is assigned.
        throw new ArtifactValueException(artifactName, "Failed to deserialize : " + e.getMessage());
      }
    }
    setUserAuthDetailsValue(artifactName, authFlowDetails);
    // The raw text is kept as given, while getStringValue rewrites the parsed details; for example
    // {"hideDomainDropdown": true, "extra": 1} is stored as is but read back as
    // {"hideDomainDropdown":true}.
    this.value = value;
  }

  /**
   * Returns the details as JSON, or null when none are set.
   */
  @Override
  public String getStringValue() {
    return userAuthFlowDetails == null ? null : userAuthFlowDetails.toString();
  }

  public UserAuthFlowDetails getUserAuthFlowDetails() {
    return userAuthFlowDetails;
  }

  /**
   * Has the same effect as setUserAuthFlowDetails and is the setter setValue calls; neither setter
   * changes the stored raw value.
   */
  public void setUserAuthDetailsValue(String artifactName, UserAuthFlowDetails userAuthFlowDetails ) {
    this.artifactName = artifactName;
    this.userAuthFlowDetails = userAuthFlowDetails;
  }

  /**
   * A null value passes, and so does a value of exactly 99999 characters; one more character is
   * rejected.
   */
  protected void validate(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
    if (value == null) {
      return;
    }
    if (value.length() > ArtifactConst.MAX_ARTIFACT_SIZE) {
      throw new ArtifactValueException(artifactName, "Value too large");
    }
  }

  /**
   * Jackson reads and writes the field directly and ignores getters, so the JSON key is the field
   * name; unknown keys are skipped on input.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonIgnoreProperties(ignoreUnknown = true)
  @Immutable
  public static class UserAuthFlowDetails implements Serializable {
    boolean hideDomainDropdown = false;

    /**
     * Jackson needs this no-argument constructor to build instances in setValue.
     */
    public UserAuthFlowDetails() {
    }

    public UserAuthFlowDetails(boolean hideDomainDropdown) {
      this.hideDomainDropdown = hideDomainDropdown;
    }

    public boolean isHideDomainDropdown() {
      return hideDomainDropdown;
    }

    public void setHideDomainDropdown(boolean hideDomainDropdown) {
      this.hideDomainDropdown = hideDomainDropdown;
    }

    @Override
    public String toString() throws RuntimeException {
      try {
        return OBJECT_MAPPER.writeValueAsString(this);
      } catch (JsonProcessingException e) {
        throw new RuntimeException("Failed to serialize object.", e);
      }
    }

  }
}
