/*
 * Gathers components in the order added; add returns the builder for chaining, and getComponents
 * returns the builder's own list, not a copy.
 */
package feature.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the components of a row.
 */
public class RowBuilder {

    private final List components = new ArrayList();

    public RowBuilder add(Component component) {
        components.add(component);
        return this;
    }

    public List getComponents() {
        return components;
    }
}
