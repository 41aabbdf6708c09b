package feature.selector;

import java.util.ArrayList;
import java.util.List;

/**
 * The display types chosen for the columns of one table; destroy drops them when the table goes.
 */
public class DisplaySelector {

    private final List<Object> selected = new ArrayList<Object>();
    private boolean destroyed;

    public void select(Object displayType) {
        if (!destroyed && !selected.contains(displayType)) {
            selected.add(displayType);
        }
    }

    public boolean isSelected(Object displayType) {
        return selected.contains(displayType);
    }

    public void destroy() {
        destroyed = true;
        selected.clear();
    }
}
