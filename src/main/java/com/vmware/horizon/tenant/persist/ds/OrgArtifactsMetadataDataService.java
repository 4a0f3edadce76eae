/*
 * Declares access to org artifact metadata records by artifact name: loading every record,
 * deleting one, or finding one, which gives null when there is none.
 */
package com.vmware.horizon.tenant.persist.ds;

import com.vmware.horizon.common.api.datastore.TimeStampedRecordDataService;
import com.vmware.horizon.tenant.persist.entity.OrgArtifactsMetadata;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface OrgArtifactsMetadataDataService
    extends TimeStampedRecordDataService<OrgArtifactsMetadata> {

  @Nonnull
  List<OrgArtifactsMetadata> loadOrgArtifactsMetadata();

  void delete(@Nonnull String artifactName);

  @Nullable
  OrgArtifactsMetadata findByName(@Nonnull String artifactName);
}
