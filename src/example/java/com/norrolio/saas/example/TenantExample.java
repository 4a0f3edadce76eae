/*
 * Command-line walk through the tenant data services: start() builds a Spring context whose
 * DataSource comes from dataSource(), and main then uses that context's beans in turn. main
 * creates and prints an organization's modules, parses the module list into the allowed modules
 * artifact and stores it as metadata, then marks the first tenant name forbidden and reports on
 * each given name. The context is closed when main leaves its try block.
 */
package com.norrolio.saas.example;

import com.norrolio.saas.exception.ArtifactValueException;
import com.norrolio.saas.to.TenantConfigurationPermission;
import com.norrolio.saas.to.artifact.AllowedModulesArtifactType;
import com.vmware.horizon.tenant.persist.TenantPersistenceConfig;
import com.vmware.horizon.tenant.persist.ds.ForbiddenTenantNameDataService;
import com.vmware.horizon.tenant.persist.ds.ModuleDataService;
import com.vmware.horizon.tenant.persist.ds.OrgArtifactsMetadataDataService;
import com.vmware.horizon.tenant.persist.entity.ForbiddenTenantName;
import com.vmware.horizon.tenant.persist.entity.Module;
import com.vmware.horizon.tenant.persist.entity.OrgArtifactsMetadata;

import javax.sql.DataSource;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Example caller of the library: hands a DataSource to the library's Spring configuration, then
 * stores an organization's modules, its allowed modules artifact and a forbidden tenant name.
 * <p>
 * Arguments: an organization id, a comma-separated list of module names, then tenant names.
 * Settings (system properties): jdbc.url, jdbc.user and jdbc.password, by default
 * jdbc:postgresql://localhost:5432/test, postgres and no password.
 */
public final class TenantExample {

  private TenantExample() {
  }

  /**
   * The DataSource of the settings, with the tables of schema.sql in it.
   */
  public static DataSource dataSource() {
    // Each property lookup falls back to the default in the class comment only when the property
    // is unset; a set but empty value is passed on as given.
    DataSource dataSource = new DriverManagerDataSource(
        System.getProperty("jdbc.url", "jdbc:postgresql://localhost:5432/test"),
        System.getProperty("jdbc.user", "postgres"),
        System.getProperty("jdbc.password", ""));
    // Runs schema.sql on every call, so each context built by start() runs the script once before
    // Hibernate touches the tables; a failing statement surfaces while the context refreshes.
    new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(dataSource);
    return dataSource;
  }

  /**
   * Starts the library's Spring context over the DataSource of the settings.
   */
  public static AnnotationConfigApplicationContext start() {
    AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
    // Registers a supplier, not an instance, so dataSource() runs only when refresh() creates the
    // bean that TenantPersistenceConfig's sessionFactory method asks for.
    context.registerBean(DataSource.class, TenantExample::dataSource);
    context.register(TenantPersistenceConfig.class);
    context.refresh();
    return context;
  }

  public static void main(final String[] args) {
    // Needs an org id, a module list and at least one tenant name; with fewer, it prints the usage
    // and exits with status 2.
    if (args.length < 3) {
      System.err.println("usage: TenantExample <orgId> <module,module,...> <tenantName> [tenantName ...]");
      System.exit(2);
    }
    // A non-numeric id throws NumberFormatException before any context starts.
    int orgId = Integer.parseInt(args[0]);
    try (AnnotationConfigApplicationContext context = start()) {
      ModuleDataService modules = context.getBean(ModuleDataService.class);
      // DataServicesTest checks that repeating this call for one organization adds no second
      // module of a type, so reruns are harmless.
      modules.createModulesForOrganization(orgId);
      for (Module module : modules.loadByOrganization(orgId)) {
        System.out.println("module " + module.getModuleName() + " of org " + module.getIdOrganization()
            + ", enabled: " + module.getEnabled());
      }

      AllowedModulesArtifactType allowedModules = new AllowedModulesArtifactType();
      try {
        // The list must hold ModuleType names joined by bare commas: CATALOG,ANALYTICS is kept,
        // while "CATALOG, ANALYTICS" or an unknown name throws into the catch below.
        allowedModules.setValue(allowedModules.getArtifactName(), args[1]);
        OrgArtifactsMetadataDataService metadata = context.getBean(OrgArtifactsMetadataDataService.class);
        // Clears earlier rows of this name first, because rows of one name can pile up
        // (DataServicesTest stores two) and findByName below could then print an older row.
        metadata.delete(allowedModules.getArtifactName());
        metadata.add(new OrgArtifactsMetadata(allowedModules.getArtifactName(),
            AllowedModulesArtifactType.class.getSimpleName(), "Modules the organization may use",
            TenantConfigurationPermission.READ_WRITE, allowedModules.getStringValue(), false));
        System.out.println("stored " + metadata.findByName(allowedModules.getArtifactName()));
      } catch (ArtifactValueException e) {
        // A refused list skips only the storing; the tenant-name step below still runs.
        System.out.println("refused " + e.getArtifactName() + ": " + e.getMessage());
      }

      ForbiddenTenantNameDataService forbiddenNames = context.getBean(ForbiddenTenantNameDataService.class);
      // Adds only when absent, so a rerun with the same first name does not insert it again.
      if (!forbiddenNames.exists(args[2])) {
        forbiddenNames.add(new ForbiddenTenantName(args[2]));
      }
      // Starts at index 2, so the name just stored is reported as well.
      for (int i = 2; i < args.length; i++) {
        System.out.println("tenant name " + args[i] + (forbiddenNames.exists(args[i]) ? " is forbidden" : " is allowed"));
      }
    }
  }
}
