/*
 * Holds a list of resource UUIDs as one comma-joined string under a fixed default artifact name.
 * The string is checked when it comes in through setValue or the two-argument constructor, and it
 * is parsed into UUID objects again on each getValue call. The list constructor builds the string
 * from UUID objects and skips the check.
 */
package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

/**
 * Artifact holding a comma-separated list of resource UUIDs.
 */
public class UuidListArtifactType extends BaseArtifactType {
  private static final String ARTIFACT_NAME = "orgForceAuthResourceIdList";

  public UuidListArtifactType() {
    this.artifactName = ARTIFACT_NAME;
  }

  /**
   * For two ids the value becomes "id1,id2" with no spaces; a null list leaves the value null.
   */
  public UuidListArtifactType(List<UUID> resourceIDs) {
    this.artifactName = ARTIFACT_NAME;
    if (resourceIDs != null) {
      this.value = StringUtils.join(resourceIDs, ",");
    }
  }

  public UuidListArtifactType(String artifactName, String value) throws ArtifactValueException {
    // The check runs before any field is set, so a bad id means no object is built.
    validate(artifactName, value);
    this.artifactName = artifactName;
    this.value = value;
  }

  @Nonnull
  public List<UUID> getValue() {
    List<UUID> uuids = new ArrayList<>();
    List<String> resourceIdStrs = getValueAsStringList(this.value);
    for (String resourceIdStr : resourceIdStrs) {
      uuids.add(UUID.fromString(resourceIdStr));
    }
    return uuids;
  }

  @Override
  public void setValue(@Nonnull final String artifactName, @Nullable final String value)
      throws ArtifactValueException {
    validate(artifactName, value);
    this.artifactName = artifactName;
    this.value = value;
  }

  /**
   * Splits the value the same way getValue does, so every piece that passes here will also parse
   * there; the first bad piece is named in the message.
   */
  private void validate(@Nonnull final String artifactName, @Nullable final String value)
      throws ArtifactValueException {
    if (value == null) {
      return;
    }
    List<String> resourceIds = getValueAsStringList(value);
    for (String resourceId : resourceIds) {
      try {
        UUID.fromString(resourceId);
      } catch (IllegalArgumentException e) {
        throw new ArtifactValueException(artifactName, "Invalid resource uuid: " + resourceId);
      }
    }
  }
}
