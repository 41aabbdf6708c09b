package feature.destination;

import veldaren.table.RouteNode;

/**
 * A node of a route tree: a destination, or a group of destinations (a desk, a workgroup, a type).
 * The special nodes SEPARATOR, EXPANDER and LOAD_ALL are shown by the route trees and combos.
 */
public class DestinationRoute extends RouteNode {
    public static final DestinationRoute SEPARATOR = new DestinationRoute("-", (Destination) null);
    public static final DestinationRoute EXPANDER = new DestinationRoute("...", (Destination) null);
    public static final DestinationRoute LOAD_ALL = new DestinationRoute("Load all", (Destination) null);

    static {
        SEPARATOR.setSelectable(false);
        EXPANDER.setSelectable(false);
    }

    private final Destination destination;
    private DestinationType groupType;
    private boolean typeEnabled = true;
    private DestinationRoute selected;

    public DestinationRoute(String name, Destination destination) {
        super(name);
        this.destination = destination;
    }

    /** A group node holding destinations of one type. */
    public DestinationRoute(String name, DestinationType groupType) {
        this(name, (Destination) null);
        this.groupType = groupType;
    }

    public Destination getDestination() {
        return destination;
    }

    public DestinationType getType() {
        return destination != null ? destination.getType() : groupType;
    }

    public boolean isSpecial() {
        return this == SEPARATOR || this == EXPANDER || this == LOAD_ALL;
    }

    public boolean isTypeEnabled() {
        return typeEnabled;
    }

    void setTypeEnabled(boolean b) {
        typeEnabled = b;
        setSelectable(b && !isSpecial());
    }

    /** The destination picked in this route tree (set on the root), or this node's own. */
    public Destination getSelected() {
        return selected != null ? selected.getDestination() : destination;
    }

    public DestinationRoute getSelectedRoute() {
        return selected;
    }

    public void setSelected(DestinationRoute node) {
        selected = node;
    }
}
