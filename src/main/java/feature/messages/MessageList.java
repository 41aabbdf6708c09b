package feature.messages;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * The components of a panel whose messages (tool tips, hints) are kept together.
 */
public class MessageList {
    private final List components = new ArrayList();

    public void register(Component c) {
        if (c != null && !components.contains(c)) {
            components.add(c);
        }
    }

    public void unregister(Component c) {
        components.remove(c);
    }

    public List getComponents() {
        return new ArrayList(components);
    }

    public int size() {
        return components.size();
    }
}
