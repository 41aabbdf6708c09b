/*
 * A static factory; each create call returns a new, empty ListPanel.
 */
package obtator.veldaren.plaf;

/**
 * Creates list panels.
 */
public final class ListPanels {

    private ListPanels() {
    }

    public static ListPanel create() {
        return new ListPanel();
    }
}
