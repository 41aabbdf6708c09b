/*
 * Opens the settings page through the base locator, then on a later pass of the Swing event queue
 * gives focus to the option whose recorded key matches. The search walks every showing window,
 * depth first through its component tree, and stops at the first match.
 */
package feature.search.local.locator;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import feature.search.recorder.ArParent;
import feature.search.recorder.SearchRecorderUtil;

/**
 * Opens the settings window at a page and puts the focus on one option of it.
 */
public class PluginLocator extends SearchLocatorBase {

    private final String componentKey;
    private final String type;
    private final ArParent parents;

    public PluginLocator(String pluginKey, String componentKey, String type, ArParent parents) {
        super(pluginKey);
        this.componentKey = componentKey;
        this.type = type;
        this.parents = parents;
    }

    public String getComponentKey() {
        return componentKey;
    }

    public String getType() {
        return type;
    }

    public ArParent getParents() {
        return parents;
    }

    @Override
    public void open() {
        super.open();
        // Deferred so that the window and page opened by super.open can be laid out before their
        // components are searched.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                java.awt.Window[] windows = java.awt.Window.getWindows();
                // Windows that are not showing are skipped. Focus goes to the first match found,
                // and the search stops there.
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i].isShowing()) {
                        Component c = find(windows[i]);
                        if (c != null) {
                            c.requestFocusInWindow();
                            return;
                        }
                    }
                }
            }
        });
    }

    private Component find(Container container) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            Component c = children[i];
            // Only a JComponent can match, by the key derived from its recorded name; a null
            // componentKey never matches, so nothing gets focus.
            if (c instanceof JComponent && componentKey != null
                    && componentKey.equals(SearchRecorderUtil.keyOf(SearchRecorderUtil.componentName(c)))) {
                return c;
            }
            // Containers are searched into even when they did not match themselves, so the first
            // match in pre-order wins.
            if (c instanceof Container) {
                Component found = find((Container) c);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means this container holds no matching option, and the caller moves on to the next
        // sibling or window.
        return null;
    }
}
