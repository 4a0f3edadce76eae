/*
 * Reads and removes org artifact metadata records with HQL whose entity name comes from the entity
 * class's simple name. Lookups and deletes match on artifactName, bound as the named parameter
 * param1.
 */
package com.vmware.horizon.tenant.persist.ds.impl;

import com.vmware.horizon.datastore.impl.TimestampedDataServiceImpl;
import com.vmware.horizon.datastore.impl.helpers.QueryParam;
import com.vmware.horizon.tenant.persist.ds.OrgArtifactsMetadataDataService;
import com.vmware.horizon.tenant.persist.entity.OrgArtifactsMetadata;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("orgArtifactsMetadataDataService")
public class OrgArtifactsMetadataDataServiceImpl
    extends TimestampedDataServiceImpl<OrgArtifactsMetadata>
    implements OrgArtifactsMetadataDataService {

  @Autowired
  public OrgArtifactsMetadataDataServiceImpl(SessionFactory sessionFactory) {
    super(OrgArtifactsMetadata.class, sessionFactory);
  }

  @Override
  @Nonnull
  public List<OrgArtifactsMetadata> loadOrgArtifactsMetadata() {
    // The simple class name is used as the HQL entity name, so renaming the class changes the
    // query along with it.
    String queryString = "FROM " + OrgArtifactsMetadata.class.getSimpleName();
    // There are no parameters, so an empty array is passed.
    return findTypedList(queryString, new Object[0]);
  }

  @Override
  public void delete(@Nonnull String artifactName) {
    String hql = "DELETE FROM " + OrgArtifactsMetadata.class.getSimpleName() + " where artifactName=:param1";
    // A bulk HQL delete removes every row with that name without loading it first; a name with no
    // rows deletes nothing.
    ops.runUpdate(hql, new QueryParam[]{new QueryParam("param1", artifactName)});
  }

  @Override
  public @Nullable OrgArtifactsMetadata findByName(@Nonnull String artifactName) {
    String hql = "FROM " + OrgArtifactsMetadata.class.getSimpleName() + " where artifactName=:param1";
    // The name is passed as the single positional argument that fills param1.
    return find(hql, new Object[]{artifactName});
  }
}
