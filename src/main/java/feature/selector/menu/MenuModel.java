/*
 * Mirrors a menu for the selector. The constructor records each child's label (non-item children
 * as SEPARATOR) and builds a root MenuButton, while the list itself holds SelectionItem objects
 * that are found by name. updateEntry keeps a label-keyed map of disabled entries, which
 * countEnabledEntries tallies. installListeners attaches one popup listener to every registered
 * JMenu and starts a periodic RefreshTask, and syncSeparators rebuilds separators from the
 * recorded labels, complementing removeSeparators.
 */
package feature.selector.menu;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.PopupMenuListener;

import jutils.Log;
import jutils.thread.PeriodicTask;

/**
 * Raw list whose elements findMenuItem and other classes here cast to SelectionItem, so other
 * element types fail there.
 */
class MenuModel extends ArrayList {
    /**
     * Marks a non-item child in labels; a real item label with this exact text cannot be told
     * apart from a separator.
     */
    final static String SEPARATOR = "-------";
    /**
     * Suffix tried when a label is not found as given, so a lookup for "Open" also finds a
     * recorded "Open...".
     */
    final static String ELLIPSIS = "...";

    /**
     * Shared placeholder stored for a disabled label with no matching SelectionItem, so that label
     * still has an entry.
     */
    private final static MenuEntry NULL_ENTRY = new NullMenuEntry();

    /**
     * Period passed to PeriodicTask.create for the RefreshTask.
     */
    private final static int TIMER_DELAY = 5000;

    /**
     * One label per child of the menu container at construction, in menu order; this class adds to
     * it only in the constructor.
     */
    private final ArrayList labels = new ArrayList();
    /**
     * JMenus registered through addComponent, without duplicates; installListeners casts each one
     * to JMenu.
     */
    private final ArrayList components = new ArrayList();
    private final JComponent parentComponent;
    private final MenuHost host;
    private MenuButton root;
    /**
     * Maps a label to its MenuEntry while that label is reported disabled; enabling the label
     * removes it.
     */
    private final HashMap entries = new HashMap();
    private PeriodicTask timer;
    private PopupMenuListener popupListener;
    /**
     * -1 means nothing is selected; the value is only stored here.
     */
    private int selectedIndex = -1;


    /**
     * @return the parentComponent
     */
    public JComponent getParentComponent() {
        return parentComponent;
    }

    /**
     * @return the labels
     */
    public ArrayList getLabels() {
        return labels;
    }

    /**
     * @return the root
     */
    public MenuButton getRoot() {
        return root;
    }

    public String getLabel(int index) {
        return (String) labels.get(index);
    }

    public JComponent getComponentAt(int index) {
        return (JComponent) components.get(index);
    }

    /**
     * @return the number of components
     */
    public int getComponentCount() {
        return components.size();
    }

    /**
     * @return the selectedIndex
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    MenuModel(MenuHost host, JComponent component) {
        this.host = host;
        this.parentComponent = component;
        // Non-JMenuItem children are recorded as SEPARATOR, so labels line up one-to-one with the
        // container's children.
        JComponent menuContainer = SelectionItem.getMenuContainer(component);
        for (int i = 0; i < menuContainer.getComponentCount(); i++) {
            if (SelectorDialog.mode != 0) {
                return;
            }
            Component child = menuContainer.getComponent(i);
            if (!(child instanceof JMenuItem)) {
                labels.add(SEPARATOR);
            } else {
                JMenuItem item = (JMenuItem) menuContainer.getComponent(i);
                labels.add(SelectionItem.getItemLabel(item));
                if (SelectorDialog.mode != 0) {
                    labels.add(SEPARATOR);
                }
            }
            if (SelectorDialog.mode != 0) {
                break;
            }
        }
        root = new MenuButton(this.host, this);
    }

    /**
     * Ignores a component that is already registered, using the list's equals-based contains.
     */
    public void addComponent(JComponent c) {
        boolean held = components.contains(c);
        if (SelectorDialog.mode != 0) {
            return;
        }
        if (held) {
            return;
        }
        components.add(c);
    }

    public void removeComponent(JComponent c) {
        components.remove(c);
    }

    /**
     * Tries the exact label first, then the label plus ELLIPSIS; e.g. "Save" gives 3 when labels
     * hold "Save..." at index 3, and -1 when neither form exists.
     */
    public int indexOfLabel(String label) {
        int idx = labels.indexOf(label);
        if (SelectorDialog.mode != 0) {
            return idx;
        }
        if (idx == -1) {
            return labels.indexOf(label + ELLIPSIS);
        }
        return idx;
    }

    /**
     * The first disable of a label stores its SelectionItem, or NULL_ENTRY when none matches;
     * later disables keep that stored entry. Enabling removes the label, and the disabling path
     * never reaches the removal.
     */
    public void updateEntry(String label, boolean enabled) {
        if (SelectorDialog.mode == 0) {
            if (!enabled) {
                boolean hasEntry = entries.containsKey(label);
                if (SelectorDialog.mode == 0) {
                    if (!hasEntry) {
                        SelectionItem item = findMenuItem(label);
                        if (SelectorDialog.mode == 0) {
                            if (item != null) {
                                entries.put(label, item);
                                if (SelectorDialog.mode != 0) {
                                    entries.put(label, NULL_ENTRY);
                                }
                            } else {
                                entries.put(label, NULL_ENTRY);
                            }
                        }
                        if (SelectorDialog.mode == 0) {
                            return;
                        }
                    }
                }
            }
        }

        if (enabled) {
            entries.remove(label);
        }
    }

    public void removeEntry(String label) {
        entries.remove(label);
    }

    /**
     * Linear search that returns the first element for which Log.equal(name, item.getName())
     * holds, or null.
     */
    private SelectionItem findMenuItem(String name) {
        Iterator it = this.iterator();
        while (it.hasNext()) {
            SelectionItem item = (SelectionItem) it.next();
            if (Log.equal(name, item.getName())) {
                return item;
            }
            if (SelectorDialog.mode != 0) {
                break;
            }
        }

        return null;
    }

    /**
     * Counts the map entries whose MenuEntry reports isEnabled() true; an empty map gives 0.
     */
    public int countEnabledEntries() {
        int count = 0;
        Iterator it = entries.values().iterator();
        while (it.hasNext()) {
            MenuEntry item = (MenuEntry) it.next();
            if (SelectorDialog.mode != 0) {
                return count;
            }
            boolean hasEnabledEntries = item.isEnabled() != false;
            count += hasEnabledEntries ? 1 : 0;
            if (SelectorDialog.mode != 0) {
                break;
            }
        }

        return count;
    }

    /**
     * Creates the timer and the popup listener once, adds that listener to every registered menu's
     * popup, and then starts the timer; each call adds the listener again, so repeated calls
     * register it more than once.
     */
    public void installListeners() {
        if (SelectorDialog.mode == 0) {
            if (timer == null) {
                timer = PeriodicTask.create(TIMER_DELAY, new RefreshTask(this));
            }
        }
        if (SelectorDialog.mode != 0 || popupListener == null) {
            popupListener = new MenuPopupListener(this);
        }
        int i = 0;
        while (i < components.size()) {
            // Every registered component must be a JMenu, or this cast fails.
            JMenu menu =  (JMenu) components.get(i);
            menu.getPopupMenu().addPopupMenuListener(popupListener);
            i++;
            if (SelectorDialog.mode != 0) {
                return;
            }
        }
        timer.start();
    }

    /**
     * getComponents returns a snapshot array, so removing children does not shift the indexes this
     * loop uses.
     */
    void removeSeparators(JComponent component) {
        JComponent menuContainer = SelectionItem.getMenuContainer(component);
        Component children[] = menuContainer.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JSeparator) {
                menuContainer.remove(children[i]);
            }
            if (SelectorDialog.mode != 0) {
                break;
            }
        }
    }


    /**
     * Inserts separators into the menu where the labels collection
     * has them, provided a matching item precedes them.
     * The labels keep the original order of the menu items.
     *
     * @param component
     */
    void syncSeparators(JComponent component) {
        // Walks labels and visible children in step: a matching item advances both, a SEPARATOR
        // label inserts a JSeparator only right after a matched item, and any other label is
        // skipped as an item that is no longer shown.
        int modelIdx = 0;
        int componentIdx = 0;
        boolean preceding = false;
        JComponent menuContainer = SelectionItem.getMenuContainer(component);

        while (modelIdx < labels.size() && componentIdx < menuContainer.getComponentCount()) {
            Component menuItem = menuContainer.getComponent(componentIdx);
            // A hidden child is passed over without using up a label.
            if (!menuItem.isVisible()) {
                componentIdx++;
                continue;
            }
            String label = getLabel(modelIdx);
            // An empty label, or a child that is not a JMenuItem (such as a separator already
            // present), advances only the component index.
            if (!Log.hasValue(label) || !(menuItem instanceof JMenuItem)) {
                componentIdx++;
                continue;
            }
            String itemLabel = SelectionItem.getItemLabel((JMenuItem) menuItem);
            if (label.equals(itemLabel) || label.equals(itemLabel + MenuModel.ELLIPSIS)) {
                preceding = true;
                modelIdx++;
                componentIdx++;
            }
            else if (label.equals(MenuModel.SEPARATOR)) {
                // preceding prevents separators at the top and two in a row; e.g. labels [A,
                // SEPARATOR, SEPARATOR, B] over items [A, B] give A, separator, B.
                if (preceding) {
                    menuContainer.add(new JSeparator(), componentIdx);
                    preceding = false;
                    // Steps past the separator just inserted, which now sits at componentIdx.
                    componentIdx++;
                }
                modelIdx++;
            }
            else {
                modelIdx++;
            }
            if (SelectorDialog.mode != 0) {
                break;
            }
        }

    }

    static ArrayList getComponentList(MenuModel model) {
        return model.components;
    }

    /**
     * The popup listener and the timer stay null until installListeners has run.
     */
    static PopupMenuListener getPopupListener(MenuModel model) {
        return model.popupListener;
    }

    static PeriodicTask getTimer(MenuModel model) {
        return model.timer;
    }
}
