package feature.selector.menu;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * One menu item of a MenuModel, tied to the selector key (feature group id) that switches it.
 */
class SelectionItem implements MenuEntry {
    private final JMenuItem item;
    private final String key;

    SelectionItem(JMenuItem item, String key) {
        this.item = item;
        this.key = key;
    }

    /**
     * The container that holds a menu's items: the popup of a JMenu, the component itself otherwise.
     */
    static JComponent getMenuContainer(JComponent component) {
        if (component instanceof JMenu) {
            return ((JMenu) component).getPopupMenu();
        }
        return component;
    }

    /**
     * The label of an item: its text, or the name of its action when it has no text.
     */
    static String getItemLabel(JMenuItem item) {
        String text = item.getText();
        if (text == null && item.getAction() != null) {
            text = (String) item.getAction().getValue(Action.NAME);
        }
        return text;
    }

    public String getName() {
        return getItemLabel(item);
    }

    public String getKey() {
        return key;
    }

    public JMenuItem getItem() {
        return item;
    }

    public boolean isEnabled() {
        return item.isEnabled();
    }

    /**
     * Shows or hides the item and disables it when its feature is off.
     */
    void update(boolean visible, boolean disabled) {
        item.setVisible(visible);
        item.setEnabled(!disabled);
    }
}
