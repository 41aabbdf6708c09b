/*
 * Wraps a server name as a value: entries with equal names are equal and hash alike, so they can
 * key maps and sets.
 */
package jconnection.service;

/** A server (farm) as the status messages name it. */
public class ServerEntry {
    private final String name;

    public ServerEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServerEntry && ((ServerEntry) o).name.equals(name);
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
