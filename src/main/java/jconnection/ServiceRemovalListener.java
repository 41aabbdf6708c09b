/*
 * Event consumer that, on any event, removes its service key from the hub's route map and releases
 * the route that was stored there.
 */
package jconnection;

import jconnection.service.ServiceKey;
import jconnection.service.ServiceRoute;

import jutils.Event;
import jutils.EventConsumer;

class ServiceRemovalListener implements EventConsumer {
    final ServiceKey service;
    final ConnectionHub owner;

    ServiceRemovalListener(ConnectionHub owner, ServiceKey service) {
        this.owner = owner;
        this.service = service;
    }

    public void accept(Event event) {
        ServiceRoute route = ConnectionHub.getServiceRoutes(this.owner).remove(this.service);
        if (!ConnectionHub.shortCircuit) {
            // If no route is stored for the key, there is nothing to release.
            if (route == null) {
                return;
            }
        }

        route.release();
    }
}
