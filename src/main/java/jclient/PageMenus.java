/*
 * Builds a page controller's context-menu items once, in the constructor, each wired to a
 * controller command or a model setting, and hands them out through getters. Two checkboxes mirror
 * model state, the lock item and the completed-orders filter, and updateItems resyncs them along
 * with the items' enabled states. createTradingMenu builds a fresh Trade menu on every call.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ji18n.Language;

import jtable.layout.LayoutMode;

import pelbetec.ClosePositionAction;
import pelbetec.DefaultBuyAction;
import pelbetec.DefaultSellAction;
import pelbetec.HotkeyMgr;

/**
 * The items of a trading page's context menu, each running a command of the page's controller.
 * updateItems enables them for the page's current state.
 */
public class PageMenus {
    /**
     * Every command goes through this controller, so the items act on whatever model and table its
     * page holds when clicked, not at construction.
     */
    private final PageController controller;
    private final JMenuItem openItem;
    private final JMenuItem closeItem;
    private final JMenuItem copyItem;
    /**
     * Checkbox whose selection is the model's locked flag: clicking sets the flag, and updateItems
     * reads it back.
     */
    private final JCheckBoxMenuItem advancedItem;
    private final JMenuItem sortItem;
    private final FilterMenu filterMenu;
    private final JMenuItem clearItem;
    private final JMenu layoutMenu;
    private final JMenuItem saveLayoutItem;
    private final JMenuItem normalViewItem;
    private final JMenuItem printItem;
    private final JMenuItem exportItem;
    private final JMenuItem propertiesItem;
    private final JMenuItem helpItem;

    /** "Show completed orders": the page shows its completed orders in place of the live ones. */
    public class FilterMenu {
        /**
         * The label comes from the language table once, at construction.
         */
        private final JCheckBoxMenuItem item = new JCheckBoxMenuItem(Language.get("Show_Completed_Orders"));

        FilterMenu() {
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Selected shows completed orders, cleared goes back to live; update()
                    // restores the tick from the model's mode, so the checkbox stays in step when
                    // the mode changes elsewhere.
                    controller.getModel().setLayoutMode(item.isSelected() ? LayoutMode.COMPLETED : LayoutMode.LIVE);
                }
            });
        }

        public JMenuItem getItem() {
            return item;
        }

        void update() {
            item.setSelected(controller.getModel().getLayoutMode() == LayoutMode.COMPLETED);
        }
    }

    public PageMenus(final PageController controller) {
        this.controller = controller;
        openItem = item("Open_Page", new Runnable() { public void run() { controller.open(); } });
        closeItem = item("Close_Page", new Runnable() { public void run() { controller.close(); } });
        copyItem = item("Copy", new Runnable() { public void run() { controller.copy(); } });
        advancedItem = new JCheckBoxMenuItem(Language.get("Lock_Page"));
        advancedItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                controller.getModel().setLocked(advancedItem.isSelected());
            }
        });
        sortItem = item("Sort_Tickers", new Runnable() { public void run() { controller.sort(); } });
        filterMenu = new FilterMenu();
        clearItem = item("Clear_Page", new Runnable() { public void run() { controller.clear(); } });
        layoutMenu = new JMenu(Language.get("Layout"));
        // The layout submenu groups saving the layout and switching back to the normal view; only
        // the normal view item is enabled or disabled by updateItems.
        saveLayoutItem = item("Save_Layout", new Runnable() { public void run() { controller.getTable().onLayout(); } });
        normalViewItem = item("Normal_View", new Runnable() { public void run() { controller.getTable().switchToNormalView(); } });
        layoutMenu.add(saveLayoutItem);
        layoutMenu.add(normalViewItem);
        printItem = item("Print", new Runnable() { public void run() { controller.print(); } });
        exportItem = item("Export_Page", new Runnable() { public void run() { controller.export(); } });
        propertiesItem = item("Page_Settings", new Runnable() { public void run() { controller.editProperties(); } });
        helpItem = item("Page_Help", new Runnable() { public void run() { controller.showHelp(); } });
    }

    /**
     * Wraps a command in a menu item labelled by the language key; the listener ignores the event
     * and just runs the command.
     */
    private static JMenuItem item(String key, final Runnable command) {
        JMenuItem item = new JMenuItem(Language.get(key));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                command.run();
            }
        });
        return item;
    }

    public JMenuItem getOpenItem() { return openItem; }
    public JMenuItem getCloseItem() { return closeItem; }
    public JMenuItem getCopyItem() { return copyItem; }
    public JMenuItem getAdvancedItem() { return advancedItem; }
    public JMenuItem getSortItem() { return sortItem; }
    public FilterMenu getFilterMenu() { return filterMenu; }
    public JMenuItem getClearItem() { return clearItem; }
    public JMenu getLayoutMenu() { return layoutMenu; }
    public JMenuItem getPrintItem() { return printItem; }
    public JMenuItem getExportItem() { return exportItem; }
    public JMenuItem getPropertiesItem() { return propertiesItem; }
    public JMenuItem getHelpItem() { return helpItem; }

    /** The Trade menu: buy, sell or close the position of the selected row's contract. */
    public JMenu createTradingMenu(PageController controller) {
        // A new menu on each call; its three action items come from shared singletons and are
        // bound to the client's current hotkeys.
        HotkeyMgr hotkeys = TradingClient.getInstance().getHotkeyMgr();
        JMenu menu = new JMenu(Language.get("Trade"));
        menu.add(DefaultBuyAction.INSTANCE.createMenuItem(hotkeys));
        menu.add(DefaultSellAction.INSTANCE.createMenuItem(hotkeys));
        menu.add(ClosePositionAction.INSTANCE.createMenuItem(hotkeys));
        // Enablement uses the selection of the controller passed in, at build time, and
        // updateItems never refreshes it.
        menu.setEnabled(controller.hasSelection());
        return menu;
    }

    /** Enables the items for the page's state: row commands need a selection, edits an unlocked page. */
    public void updateItems() {
        TablePageModel model = controller.getModel();
        // Permission to edit, not the lock flag, gates opening and clearing.
        boolean editable = model.getPermissions().canEdit();
        copyItem.setEnabled(controller.hasSelection());
        advancedItem.setSelected(model.isLocked());
        openItem.setEnabled(editable);
        // Clearing needs rows to clear, sorting at least two, export at least one; copy needs a
        // selected row.
        clearItem.setEnabled(editable && model.getRowCount() > 0);
        sortItem.setEnabled(model.getRowCount() > 1);
        // The table decides whether switching to the normal view is possible.
        normalViewItem.setEnabled(controller.getTable().canSwitchToNormalView());
        exportItem.setEnabled(model.getRowCount() > 0);
        // Re-ticks the completed-orders checkbox from the model's current layout mode.
        filterMenu.update();
    }
}
