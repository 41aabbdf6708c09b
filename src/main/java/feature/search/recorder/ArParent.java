package feature.search.recorder;

import java.util.ArrayList;

/**
 * The chain of tabs (innermost first) that leads to a settings option.
 */
public class ArParent extends ArrayList {

    private static final long serialVersionUID = 1L;

    public ArParent() {
        super();
    }

    public Parent getParent(int i) {
        return (Parent) get(i);
    }
}
