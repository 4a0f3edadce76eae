/*
 * Stores per-organization modules, one for each ModuleType, and looks them up by organization and
 * module name. Creation first looks up the module by the type's name() and returns any match, so
 * repeat calls add no duplicates. createModulesForOrganization applies that to every enum value,
 * which lets it fill in types that are missing for an existing organization.
 */
package com.vmware.horizon.tenant.persist.ds.impl;

import com.google.common.base.Preconditions;
import com.norrolio.saas.persist.PersistenceRuntimeException;
import com.vmware.horizon.datastore.impl.RecordDataServiceImpl;
import com.vmware.horizon.datastore.impl.helpers.QueryParam;
import com.vmware.horizon.tenant.model.ModuleType;
import com.vmware.horizon.tenant.persist.ds.ModuleDataService;
import com.vmware.horizon.tenant.persist.entity.Module;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("moduleDataService")
public class ModuleDataServiceImpl
		extends RecordDataServiceImpl<Module, Integer>
		implements ModuleDataService {
	
	@Autowired
	public ModuleDataServiceImpl(@Nonnull SessionFactory sessionFactory) {
		super(Module.class, Integer.class, sessionFactory);
	}

	@Override
	@Transactional
	public void createModulesForOrganization(int orgId)
			throws PersistenceRuntimeException {
		// Each type goes through the same look-up-then-add step, so types that already exist are
		// returned and skipped.
		for (ModuleType moduleType : ModuleType.values()) {
			createModuleForOrganization(orgId, moduleType);
		}
	}

	@Override
	@Transactional
	public @Nonnull
	Module createModuleForOrganization(int orgId,
			@Nonnull ModuleType moduleType) throws PersistenceRuntimeException {
		// Matching is by moduleType.name(), so a lookup for type X in org 7 finds the row with
		// moduleName "X" and idOrganization 7.
		Module module = loadByModuleName(orgId, moduleType.name());
		if (module != null) {
			return module;
		}

		// A new module is enabled or disabled according to its type's default, with an empty
		// external id.
		return add(new Module(moduleType,
		                      orgId,
		                      moduleType.isDefaultEnabled(),
		                      "", // default external ID
		                      3));
	}

	@Override
	@Transactional(readOnly = true)
	public @Nullable Module loadByModuleName(int orgId,
			@Nonnull String moduleName)
					throws PersistenceRuntimeException {
		// Fails fast with NullPointerException before any query is built.
		Preconditions.checkNotNull(moduleName);
		String hql = "FROM Module where moduleName=:moduleName AND idOrganization=:orgId";
		QueryParam[] queryParams = {
				new QueryParam("moduleName", moduleName),
				new QueryParam("orgId", orgId)
		};
		return ops.loadByHql(hql, queryParams, null, null);
	}
	
	@Override
	@Transactional(readOnly = true)
	public @Nonnull List<Module> loadByOrganization(int orgId) throws PersistenceRuntimeException {
		// An organization with no modules yields the list from loadObjectListByHql; @Nonnull
		// promises it is not null.
		String hql = "FROM Module WHERE idOrganization=:orgId";
		QueryParam[] queryParam = {new QueryParam("orgId", orgId)};
		
		return ops.loadObjectListByHql(hql, queryParam, null, null);
	}
}
