package feature.selector;

import java.util.EventObject;

/**
 * Tells a registered component that the selector of its key changed.
 */
public class SelectorEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final String key;

    public SelectorEvent(Object source, String key) {
        super(source);
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
