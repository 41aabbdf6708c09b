/*
 * An editable combo box whose items are kept in the user preferences as one newline-joined string
 * under a key. loadHistory replaces the items with the saved ones; saveHistory writes the edited
 * text first, followed by the existing items without duplicates.
 */
package veldaren;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JComboBox;

/**
 * Editable combo box remembering the last entries (kept in the user preferences).
 */
public class HistoryComboBox extends JComboBox {
    private static final long serialVersionUID = 1L;
    private static final int MAX = 10;

    private final String key;

    public HistoryComboBox() {
        this("history");
    }

    public HistoryComboBox(String key) {
        this.key = key;
        setEditable(true);
    }

    private Preferences prefs() {
        return Preferences.userNodeForPackage(HistoryComboBox.class);
    }

    public void loadHistory() {
        removeAllItems();
        String saved = prefs().get(key, "");
        // Empty pieces are skipped, which also covers the empty default when nothing was saved
        // yet.
        for (String s : saved.split("\n")) {
            if (s.length() > 0) {
                addItem(s);
            }
        }
    }

    /** Puts the current entry first and saves the list. */
    public void saveHistory() {
        Object current = getEditor().getItem();
        List<String> items = new ArrayList<String>();
        if (current != null && current.toString().trim().length() > 0) {
            items.add(current.toString().trim());
        }
        // At most MAX entries are saved, with the current text counting as one; the combo's own
        // items are left in their order.
        for (int i = 0; i < getItemCount() && items.size() < MAX; i++) {
            String s = String.valueOf(getItemAt(i));
            if (!items.contains(s)) {
                items.add(s);
            }
        }
        prefs().put(key, String.join("\n", items));
    }
}
