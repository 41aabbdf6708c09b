// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.omed.model.hierarchy;

/**
 * A contract hierarchy of the model navigator, by name.
 */
public class Hierarchy {

    private final String name;

    public Hierarchy(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
