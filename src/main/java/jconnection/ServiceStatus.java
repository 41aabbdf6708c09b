package jconnection;

import java.util.HashMap;
import java.util.Map;

import jconnection.service.Service;
import jconnection.service.ServiceType;
import jmdclient.ServiceEntry;
import jmdclient.ServiceGroupStatus;

/**
 * The states of the server's data services, in two groups: the primary group (market data
 * farms) and the secondary group (historical data farms). ConnectionHub keeps it up to date from
 * the service status messages.
 */
public class ServiceStatus {
    private final ServiceGroupStatus primaryGroup = new ServiceGroupStatus();
    private final ServiceGroupStatus secondaryGroup = new ServiceGroupStatus();
    private final Map<String, ServiceEntry> entries = new HashMap<String, ServiceEntry>();

    public ServiceGroupStatus getPrimaryGroup() {
        return primaryGroup;
    }

    public ServiceGroupStatus getSecondaryGroup() {
        return secondaryGroup;
    }

    private static boolean isSecondary(ServiceType type) {
        return type == ServiceType.HISTORICAL_DATA || type == ServiceType.HMDS;
    }

    /** Records the state of one service; a new service joins the group of its type. */
    public synchronized void update(String name, ServiceType type, boolean connected) {
        ServiceEntry entry = entries.get(name);
        if (entry == null) {
            entry = new ServiceEntry(new Service(name));
            entries.put(name, entry);
            (isSecondary(type) ? secondaryGroup : primaryGroup).add(entry);
        }
        entry.update(connected, 0);
    }

    public synchronized void remove(String name) {
        ServiceEntry entry = entries.remove(name);
        if (entry != null) {
            primaryGroup.remove(entry);
            secondaryGroup.remove(entry);
        }
    }
}
