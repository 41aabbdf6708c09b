/*
 * Holds one service's id, type and location, fixed at construction, plus an availability flag that
 * setAvailable can change later.
 */
package jconnection.service;

/** The known state of one service: where it is and whether it is connected. */
public class ServiceInfo {
    private final ServiceId id;
    private final ServiceType type;
    private final ServiceLocation location;
    /**
     * The only mutable field; it starts at the value given to the constructor.
     */
    private boolean available;

    public ServiceInfo(ServiceId id, ServiceType type, ServiceLocation location, boolean available) {
        this.id = id;
        this.type = type;
        this.location = location;
        this.available = available;
    }

    public ServiceId getId() { return id; }
    public ServiceType getType() { return type; }
    public ServiceLocation getLocation() { return location; }
    public boolean isAvailable() { return available; }
    public void setAvailable(boolean available) { this.available = available; }
}
