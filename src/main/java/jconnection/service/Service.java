package jconnection.service;

/** A named data service run by the client. */
public class Service {
    private final String name;

    public Service() {
        this("");
    }

    public Service(String name) {
        this.name = name;
    }

    public String getName() {
        return name.length() == 0 ? getClass().getSimpleName() : name;
    }

    @Override
    public String toString() {
        return getName();
    }
}
