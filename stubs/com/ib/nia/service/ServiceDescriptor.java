// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.service;

/**
 * Names a kind of model service; descriptors compare by name.
 */
public class ServiceDescriptor {

    private final String name;

    public ServiceDescriptor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int compareWith(ServiceDescriptor other) {
        return name.compareTo(other.name);
    }

    public boolean equals(Object o) {
        return o instanceof ServiceDescriptor && ((ServiceDescriptor) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
