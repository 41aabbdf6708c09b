// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.service;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The basket pricing service of a set of contracts.
 */
public class BasketService extends Service {

    private final ArrayList contractIds = new ArrayList();

    public BasketService(Collection ids) {
        contractIds.addAll(ids);
    }

    public ServiceType getServiceType() {
        return ServiceType.BASKETPRICE;
    }

    public Collection getContractIds() {
        return contractIds;
    }
}
