package feature.search.local.locator;

import javax.swing.JLabel;

import feature.search.recorder.ArParent;

/**
 * Opens the settings window at a page that holds a list with the found entry.
 */
public class ListLocator extends SearchLocatorBase {

    private final String value;
    private final ArParent parents;

    public ListLocator(String pluginKey, String value, ArParent parents) {
        super(pluginKey);
        this.value = value;
        this.parents = parents;
    }

    /** The text a list shows for an element. */
    public static String textOf(Object element) {
        if (element == null) {
            return null;
        }
        if (element instanceof JLabel) {
            return ((JLabel) element).getText();
        }
        return element.toString();
    }

    public String getValue() {
        return value;
    }

    public ArParent getParents() {
        return parents;
    }
}
