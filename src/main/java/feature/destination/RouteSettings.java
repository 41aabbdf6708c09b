package feature.destination;

import java.util.HashSet;
import java.util.Set;

import veldaren.table.RouteNode;

/**
 * Per-node route settings: whether a route includes the destinations under it.
 */
public class RouteSettings {
    private final Set excluded = new HashSet();

    /** @return true when both are null, the same node, or nodes of the same path */
    public static boolean isSame(RouteNode a, RouteNode b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.getPath().equals(b.getPath());
    }

    /** @param excludeDescendants true when the route stands for the node alone */
    public void apply(RouteNode node, boolean excludeDescendants) {
        if (node == null) {
            return;
        }
        if (excludeDescendants) {
            excluded.add(node.getPath());
        } else {
            excluded.remove(node.getPath());
        }
    }

    public boolean isIncludeDescendants(RouteNode node) {
        return node != null && !excluded.contains(node.getPath());
    }
}
