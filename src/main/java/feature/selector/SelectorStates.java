package feature.selector;

import java.util.HashMap;

/**
 * The feature group of each column (by column id).
 */
public class SelectorStates extends HashMap {

    private static final long serialVersionUID = 1L;

    public void put(int id, SelectorGroup group) {
        super.put(Integer.valueOf(id), group);
    }

    public SelectorGroup get(int id) {
        return (SelectorGroup) super.get(Integer.valueOf(id));
    }
}
