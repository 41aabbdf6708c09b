/*
 * Collects deferred requests. When the first one is added, it starts a historical-data
 * RoutingRequest for the hub's session, with a ServiceStatusListener attached. fireServices later
 * runs the collected requests in turn, logging any request that throws and going on to the next
 * one. The started flag is read and set under the instance lock, so only one caller starts the
 * routing request.
 */
package jconnection;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jconnection.service.DeferredRequest;
import jconnection.service.RoutingRequest;
import jconnection.service.ServiceType;

import jutils.Log;

class ServiceRegistry {
    private boolean started;
    private final Set services;
    private RoutingRequest historicalService;
    final ConnectionHub owner;

    public RoutingRequest getHistoricalService() {
        return this.historicalService;
    }

    private void notifyServices() {
        // The loop works on an array copy, so requests added while it runs wait for a later pass.
        DeferredRequest[] info = (DeferredRequest[])this.services.toArray(new DeferredRequest[0]);

        for(int i = 0; i < info.length; ++i) {
            try {
                info[i].execute();
            } catch (Exception e) {
                Log.exception(e);
            }

            if (ConnectionHub.shortCircuit) {
                break;
            }
        }

    }

    public void addService(DeferredRequest request) {
        boolean start = false;
        synchronized(this) {
            if (!this.started) {
                start = true;
                this.started = true;
            }
        }

        this.services.add(request);
        // Only the caller that flipped started creates the request, outside the lock and after its
        // own request is already in the set.
        if (start) {
            this.historicalService = new RoutingRequest(ServiceType.HISTORICAL_DATA, ConnectionHub.getSession(this.owner));
            this.historicalService.start(new ServiceStatusListener(this));
        }

    }

    private ServiceRegistry(ConnectionHub owner) {
        this.owner = owner;
        this.started = false;
        this.services = Collections.synchronizedSet(new HashSet());
    }

    ServiceRegistry(ConnectionHub owner, HubRunnable unused) {
        this(owner);
    }

    static RoutingRequest setHistoricalService(ServiceRegistry registry, RoutingRequest service) {
        registry.historicalService = service;
        return registry.historicalService;
    }

    static void fireServices(ServiceRegistry registry) {
        registry.notifyServices();
    }
}
