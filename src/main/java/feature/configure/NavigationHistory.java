package feature.configure;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration pages the user opened, oldest first; opening the page shown last again adds
 * nothing.
 */
public class NavigationHistory {
    private static final int MAX_SIZE = 50;

    private final List<ConfigNode> visited = new ArrayList<ConfigNode>();

    public synchronized void add(ConfigNode node) {
        if (node == null || (!visited.isEmpty() && visited.get(visited.size() - 1) == node)) {
            return;
        }
        visited.add(node);
        if (visited.size() > MAX_SIZE) {
            visited.remove(0);
        }
    }

    public synchronized List<ConfigNode> getVisited() {
        return new ArrayList<ConfigNode>(visited);
    }
}
