package com.vmware.horizon.tenant.persist.ds;

import com.norrolio.saas.persist.PersistenceRuntimeException;
import com.vmware.horizon.common.api.datastore.RecordDataService;
import com.vmware.horizon.tenant.model.ModuleType;
import com.vmware.horizon.tenant.persist.entity.Module;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Modules belong to an organization and are looked up by organization id together with the
 * ModuleType name. loadByModuleName returns null when no such module exists.
 */
public interface ModuleDataService
		extends RecordDataService<Module, Integer> {

	/**
	 * Creates modules for an organization, based on the ModuleType enumeration.
	 *
	 * @param orgId The id of the organization
	 */
	void createModulesForOrganization(int orgId) throws PersistenceRuntimeException;

	/**
	 * Creates single module with given type for the given organization.
	 *
	 * @param orgId
	 * @param moduleType
	 * @return module that was added
	 * @throws PersistenceRuntimeException
	 */
	@Nonnull
	Module createModuleForOrganization(int orgId, @Nonnull ModuleType moduleType)
			throws PersistenceRuntimeException;

	/**
	 * Loads a module for an organization, based on the "moduleType.name()"
	 *
	 * @param orgId
	 * @param moduleName
	 * @return module
	 * @throws PersistenceRuntimeException
	 */
	@Nullable
	Module loadByModuleName(int orgId, @Nonnull String moduleName)
			throws PersistenceRuntimeException;

	/**
	 * Lists modules for an organization
	 * @param orgId
	 * @return List of modules
	 * @throws PersistenceRuntimeException
	 */
	@Nonnull List<Module> loadByOrganization(int orgId) throws PersistenceRuntimeException;
}
