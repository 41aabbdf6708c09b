package feature.selector;

import java.util.ArrayList;
import java.util.List;

/**
 * Feature groups a popup or panel bound while it was open; destroy releases them.
 */
public class SelectorState {

    private final List groups = new ArrayList();

    public void add(SelectorGroup group) {
        groups.add(group);
    }

    public void destroy() {
        groups.clear();
    }
}
