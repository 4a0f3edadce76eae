package com.vmware.horizon.tenant.persist.ds;

import com.vmware.horizon.common.api.datastore.RecordDataService;
import com.vmware.horizon.tenant.persist.entity.ForbiddenTenantName;

import javax.annotation.Nonnull;

/**
 * Data Service to manage forbidden tenant names.
 */
public interface ForbiddenTenantNameDataService extends RecordDataService<ForbiddenTenantName, String> {

	/**
	 * Is the given name in the forbidden tenant names list?
	 *
	 * @param tenantName name to check
	 * @return true/false indicating whether passed in name is in the forbidden names list
	 */
	 boolean exists(@Nonnull String tenantName);

}
