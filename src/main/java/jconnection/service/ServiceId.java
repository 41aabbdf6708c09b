/*
 * Wraps a service name as a value: ids with equal names are equal and hash alike, and toString
 * gives the bare name.
 */
package jconnection.service;

/** The name of a service (farm) the server reported. */
public class ServiceId {
    private final String name;

    public ServiceId(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceId && ((ServiceId) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
