/*
 * Checks tenant names against the stored forbidden-name records, using the name itself as the
 * record id.
 */
package com.vmware.horizon.tenant.persist.ds.impl;

import com.vmware.horizon.datastore.impl.RecordDataServiceImpl;
import com.vmware.horizon.tenant.persist.ds.ForbiddenTenantNameDataService;
import com.vmware.horizon.tenant.persist.entity.ForbiddenTenantName;

import javax.annotation.Nonnull;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ForbiddenTenantNameDataServiceImpl
		extends RecordDataServiceImpl<ForbiddenTenantName, String>
		implements ForbiddenTenantNameDataService {

	@Autowired
	public ForbiddenTenantNameDataServiceImpl(SessionFactory sessionFactory) {
		super(ForbiddenTenantName.class, String.class, sessionFactory);
	}

	@Override
	public boolean exists(@Nonnull String tenantName) {
		// Selects a constant for the row whose id equals the name, so only whether a row exists
		// matters. The name is bound as a parameter rather than joined into the query text.
		Object result = findObject("SELECT 'true' FROM " + entityName
				+ " WHERE id =:param1", new Object[]{tenantName});
		return result != null;
	}

}
