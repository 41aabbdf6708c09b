// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds listener services to the model pricing services that feed them.
 */
public class ListenerContext {

    private static final ListenerContext instance = new ListenerContext();

    private final Map services = new HashMap(); // listener -> ContractService

    public static ListenerContext getInstance() {
        return instance;
    }

    /**
     * The pricing service feeding the listener, made on first registration.
     */
    public synchronized Service register(Service listener) {
        ContractService service = (ContractService) services.get(listener);
        if (service == null) {
            service = new ContractService(listener instanceof CollectionService ? (CollectionService) listener : null);
            service.setActive(true);
            services.put(listener, service);
        }
        return service;
    }

    public synchronized void unregister(Service listener) {
        services.remove(listener);
    }
}
