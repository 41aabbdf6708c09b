package feature.destination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import veldaren.table.RouteNode;

/**
 * Walks route trees: which types may be picked, whether a name lies under a route, the path from
 * the root to a node, the order of children, and the node orders are routed to.
 */
public class DestinationRouting {
    private RouteNode lastRoute;

    /** Lets or stops the user picking destinations of one type anywhere under the route. */
    public static void setTypeEnabled(DestinationRoute route, DestinationType type, boolean enabled) {
        if (route == null) {
            return;
        }
        if (route.getType() == type) {
            route.setTypeEnabled(enabled);
        }
        List children = route.getChildren();
        for (int i = 0; i < children.size(); i++) {
            Object c = children.get(i);
            if (c instanceof DestinationRoute) {
                setTypeEnabled((DestinationRoute) c, type, enabled);
            }
        }
    }

    /**
     * @return true when no route filters (null) or a destination of this name and type lies at or
     * under the route
     */
    public static boolean matches(DestinationRoute route, String name, DestinationType type) {
        if (route == null) {
            return true;
        }
        Destination d = route.getDestination();
        if (d != null && d.is(name, type)) {
            return true;
        }
        if (d == null && type != null && route.getType() == type && route.getName() != null && route.getName().equals(name)) {
            return true;
        }
        List children = route.getChildren();
        for (int i = 0; i < children.size(); i++) {
            Object c = children.get(i);
            if (c instanceof DestinationRoute && matches((DestinationRoute) c, name, type)) {
                return true;
            }
        }
        return false;
    }

    /** @return the nodes from root to node (both included), or an empty list when node is not under root */
    public static List pathBetween(RouteNode root, RouteNode node) {
        List path = new ArrayList();
        for (RouteNode n = node; n != null; n = n.getParentNode()) {
            path.add(0, n);
            if (n == root) {
                return path;
            }
        }
        return new ArrayList();
    }

    /** Sorts the children of root by name, A to Z when ascending, recursively. */
    public void setDisplayOrder(RouteNode root, final boolean ascending) {
        if (root == null) {
            return;
        }
        List children = root.getChildren();
        Collections.sort(children, new Comparator() {
            public int compare(Object a, Object b) {
                String x = String.valueOf(((RouteNode) a).getDisplayName());
                String y = String.valueOf(((RouteNode) b).getDisplayName());
                return ascending ? x.compareToIgnoreCase(y) : y.compareToIgnoreCase(x);
            }
        });
        for (int i = 0; i < children.size(); i++) {
            setDisplayOrder((RouteNode) children.get(i), ascending);
        }
    }

    /** Routes the next orders to the node. */
    public void routeTo(RouteNode node) {
        lastRoute = node;
    }

    public RouteNode getRoute() {
        return lastRoute;
    }
}
