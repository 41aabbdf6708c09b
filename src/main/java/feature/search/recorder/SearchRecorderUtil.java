package feature.search.recorder;

import java.awt.Component;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * Names and texts of the components on settings pages, as the search index records them.
 */
public final class SearchRecorderUtil {

    /** Client property that marks a component whose text is indexed. */
    public static final String TAG = "search.text";

    private SearchRecorderUtil() {
    }

    public static Window windowOf(Component c) {
        if (c == null) {
            return null;
        }
        return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }

    public static boolean isTagged(JComponent c) {
        return c.getClientProperty(TAG) != null;
    }

    public static String textOf(JComponent c) {
        Object tagged = c.getClientProperty(TAG);
        if (tagged != null) {
            return tagged.toString();
        }
        if (c instanceof JTextComponent) {
            return ((JTextComponent) c).getText();
        }
        return componentTitle(c);
    }

    /** The key a text is searched by: its letters and digits, lower case. */
    public static String toSearchKey(String text) {
        if (text == null) {
            return null;
        }
        String plain = text.replaceAll("<[^>]*>", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            char ch = plain.charAt(i);
            if (Character.isLetterOrDigit(ch)) {
                sb.append(Character.toLowerCase(ch));
            }
        }
        return sb.toString();
    }

    public static String keyOf(String name) {
        return toSearchKey(name);
    }

    /** The component's name, else the text it shows. */
    public static String componentName(Component c) {
        if (c.getName() != null) {
            return c.getName();
        }
        return componentTitle(c);
    }

    /** The text a component shows: its label, button text, border title or tab title. */
    public static String componentTitle(Component c) {
        if (c.getParent() instanceof JTabbedPane) {
            JTabbedPane tabs = (JTabbedPane) c.getParent();
            int i = tabs.indexOfComponent(c);
            if (i >= 0) {
                return tabs.getTitleAt(i);
            }
        }
        if (c instanceof AbstractButton) {
            return ((AbstractButton) c).getText();
        }
        if (c instanceof JLabel) {
            return ((JLabel) c).getText();
        }
        if (c instanceof JComponent) {
            Border b = ((JComponent) c).getBorder();
            if (b instanceof TitledBorder) {
                return ((TitledBorder) b).getTitle();
            }
        }
        return null;
    }
}
