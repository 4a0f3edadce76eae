/*
 * Integration tests of the module, artifact metadata and forbidden tenant name data services
 * against a real database. The whole class shares one context built by TenantExample.start(). Each
 * test writes rows under fixed keys, and an @After step removes those rows with plain SQL, even
 * when a test fails, so the tests never see each other's data.
 */
package com.vmware.horizon.tenant.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norrolio.saas.example.TenantExample;
import com.norrolio.saas.to.TenantConfigurationPermission;
import com.vmware.horizon.tenant.model.ModuleType;
import com.vmware.horizon.tenant.persist.ds.ForbiddenTenantNameDataService;
import com.vmware.horizon.tenant.persist.ds.ModuleDataService;
import com.vmware.horizon.tenant.persist.ds.OrgArtifactsMetadataDataService;
import com.vmware.horizon.tenant.persist.entity.ForbiddenTenantName;
import com.vmware.horizon.tenant.persist.entity.Module;
import com.vmware.horizon.tenant.persist.entity.OrgArtifactsMetadata;

import java.util.List;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The data services through the library's Spring context, on the PostgreSQL of the settings.
 */
public class DataServicesTest {
  /**
   * Rows with this organization id, these artifact names and this tenant name are deleted after
   * every test, so these values must not match data anything else in the database relies on.
   */
  private static final int ORG_ID = 990001;
  private static final String NAME = "test.artifact";
  private static final String OTHER_NAME = "test.artifact.other";
  private static final String TENANT_NAME = "test-forbidden-tenant";

  private static AnnotationConfigApplicationContext context;

  @BeforeClass
  public static void start() {
    // Building the context also runs schema.sql through TenantExample.dataSource(), so the tables
    // exist before any test runs.
    context = TenantExample.start();
  }

  @AfterClass
  public static void stop() {
    context.close();
  }

  @After
  public void deleteTestRows() {
    // Goes straight to the DataSource, outside the data services and their transactions; the table
    // and column names here must match schema.sql.
    JdbcTemplate jdbc = new JdbcTemplate(context.getBean(DataSource.class));
    jdbc.update("DELETE FROM Module WHERE idOrganization = ?", ORG_ID);
    jdbc.update("DELETE FROM OrgArtifactsMetadata WHERE artifactName IN (?, ?)", NAME, OTHER_NAME);
    jdbc.update("DELETE FROM ForbiddenTenantName WHERE id = ?", TENANT_NAME);
  }

  @Test
  public void modulesOfAnOrganizationAreCreatedOnce() {
    ModuleDataService modules = context.getBean(ModuleDataService.class);
    modules.createModulesForOrganization(ORG_ID);
    // The second call must add nothing: the result is one module per ModuleType, each enabled as
    // its type's default.
    modules.createModulesForOrganization(ORG_ID);

    List<Module> created = modules.loadByOrganization(ORG_ID);
    assertEquals(ModuleType.values().length, created.size());
    for (ModuleType type : ModuleType.values()) {
      Module module = modules.loadByModuleName(ORG_ID, type.getName());
      assertEquals(type.isDefaultEnabled(), module.getEnabled());
      assertEquals(Integer.valueOf(ORG_ID), module.getIdOrganization());
    }
  }

  @Test
  public void oneModuleIsCreatedAndOthersAreAbsent() {
    ModuleDataService modules = context.getBean(ModuleDataService.class);
    Module added = modules.createModuleForOrganization(ORG_ID, ModuleType.ANALYTICS);
    // Creating an existing module returns the stored one with the same id, and creating one type
    // leaves the other types absent.
    assertEquals(added.getId(), modules.createModuleForOrganization(ORG_ID, ModuleType.ANALYTICS).getId());
    assertEquals(1, modules.loadByOrganization(ORG_ID).size());
    assertNull(modules.loadByModuleName(ORG_ID, ModuleType.CATALOG.getName()));
  }

  @Test
  public void artifactMetadataIsStoredAndFoundByName() {
    OrgArtifactsMetadataDataService metadata = context.getBean(OrgArtifactsMetadataDataService.class);
    OrgArtifactsMetadata row = new OrgArtifactsMetadata(NAME, "StringArtifactType", null,
        TenantConfigurationPermission.READ_ONLY, "default", true);
    metadata.add(row);

    OrgArtifactsMetadata found = metadata.findByName(NAME);
    // The row read back equals the one stored, and its timestamps, which the test never set, come
    // back filled in.
    assertEquals(row, found);
    assertEquals(TenantConfigurationPermission.READ_ONLY, found.getPermission());
    assertNotNull(found.getCreatedDate());
    assertNotNull(found.getLastModifiedDate());
    assertTrue(metadata.loadOrgArtifactsMetadata().contains(row));
    // A name with no row gives null rather than an exception.
    assertNull(metadata.findByName(OTHER_NAME));
  }

  @Test
  public void deleteRemovesEveryRowOfThatNameAndNoOther() {
    OrgArtifactsMetadataDataService metadata = context.getBean(OrgArtifactsMetadataDataService.class);
    // NAME is added twice, so delete must remove both rows while the OTHER_NAME row survives.
    for (String name : new String[]{NAME, NAME, OTHER_NAME}) {
      metadata.add(new OrgArtifactsMetadata(name, "StringArtifactType", "text",
          TenantConfigurationPermission.READ_WRITE, null, false));
    }
    metadata.delete(NAME);
    assertNull(metadata.findByName(NAME));
    assertEquals(TenantConfigurationPermission.READ_WRITE, metadata.findByName(OTHER_NAME).getPermission());
  }

  @Test
  public void forbiddenTenantNameExistsOnceAdded() {
    ForbiddenTenantNameDataService forbiddenNames = context.getBean(ForbiddenTenantNameDataService.class);
    // Checked first, so the test proves that add is what makes the name exist.
    assertFalse(forbiddenNames.exists(TENANT_NAME));
    forbiddenNames.add(new ForbiddenTenantName(TENANT_NAME));
    assertTrue(forbiddenNames.exists(TENANT_NAME));
  }
}
