/*
 * Builds the Swing actions of the table popup menus and finds, for each click, the component the
 * popup was opened on. Six pelbetec hotkey actions are wrapped so that they run through
 * HotkeyMatcher against that component. Add-to-watchlist copies the contracts of the selected rows
 * into the current page, and the layout action opens the main window's column layout. The
 * watchlist action's enabled state changes only when updateActions is called.
 */
package jclient.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import jclient.OrderContext;
import jclient.TablePageModel;
import jclient.TableRow;
import jclient.TradingClient;

import pelbetec.BuyAction;
import pelbetec.CancelAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMatcher;
import pelbetec.NewChartAction;
import pelbetec.SellAction;
import pelbetec.SetAlarmAction;
import pelbetec.ShowDetailsAction;

import ji18n.Language;

/**
 * The row actions of the pages' popup menus (buy, sell, details, chart, alert, add to watchlist).
 * Each runs on the rows selected in the table the menu was opened on.
 */
public class RowActions {
    /**
     * Each wrapper takes its label from the hotkey action's text once, when the field is created.
     */
    private final Action buyAction = wrap(new BuyAction());
    private final Action sellAction = wrap(new SellAction());
    private final Action cancelAction = wrap(new CancelAction());
    private final Action detailsAction = wrap(new ShowDetailsAction());
    private final Action chartAction = wrap(new NewChartAction());
    private final Action alertAction = wrap(new SetAlarmAction());
    /**
     * Finds the table from the menu item that fired, then adds its selected contracts.
     */
    private final Action addToWatchlistAction = new AbstractAction(Language.get("Add_To_Watchlist")) {
        public void actionPerformed(ActionEvent e) {
            addToWatchlist(invokerOf(e.getSource()));
        }
    };

    public Action getBuyAction() {
        return buyAction;
    }

    public Action getSellAction() {
        return sellAction;
    }

    public Action getCancelAction() {
        return cancelAction;
    }

    public Action getDetailsAction() {
        return detailsAction;
    }

    public Action getChartAction() {
        return chartAction;
    }

    public Action getAlertAction() {
        return alertAction;
    }

    public Action getAddToWatchlistAction() {
        return addToWatchlistAction;
    }

    /** Opens the column layout of the current page. */
    private final Action columnsAction = new AbstractAction(Language.get("Layout")) {
        public void actionPerformed(ActionEvent e) {
            TradingClient.getInstance().getMainWindow().onLayout();
        }
    };

    public Action getColumnsAction() {
        return columnsAction;
    }

    /** The row actions are enabled while the current page has a page to add rows to. */
    public void updateActions() {
        TradingClient client = TradingClient.getInstance();
        // Disabled when there is no client instance or no current page. addToWatchlist checks the
        // page again, so a stale enabled state just returns.
        addToWatchlistAction.setEnabled(client != null && client.getPageManager().getCurrentPage() != null);
    }

    private static Action wrap(final HotkeyAction action) {
        return new AbstractAction(action.getText()) {
            public void actionPerformed(ActionEvent e) {
                // The hotkey action runs against the popup's invoker, such as the table, not
                // against the menu item.
                HotkeyMatcher.perform(action, invokerOf(e.getSource()));
            }
        };
    }

    /** Adds the contracts of the table's selected rows to the current page. */
    private static void addToWatchlist(Component c) {
        TablePageModel page = TradingClient.getInstance().getPageManager().getCurrentPage();
        // Nothing happens unless a page is current and the invoker is a JTable.
        if (page == null || !(c instanceof JTable)) {
            return;
        }
        JTable table = (JTable) c;
        int[] rows = table.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            // Selected indices are view indices; converting them keeps a sorted or filtered table
            // pointing at the right model row.
            Object value = table.getModel() instanceof TablePageModel
                    ? ((TablePageModel) table.getModel()).getRow(table.convertRowIndexToModel(rows[i])) : null;
            OrderContext context = value instanceof TableRow ? ((TableRow) value).getContext() : null;
            // Skips rows without a contract and contracts the page already holds, so repeated adds
            // create no duplicates.
            if (context != null && !page.containsOrder(context)) {
                page.addOrder(-1, context);
            }
        }
    }

    /**
     * Walks up the parent chain from the event source to the first popup menu that has an invoker;
     * a JMenuItem in a table's popup gives the table.
     */
    private static Component invokerOf(Object source) {
        Component c = source instanceof Component ? (Component) source : null;
        while (c != null) {
            if (c instanceof JPopupMenu && ((JPopupMenu) c).getInvoker() != null) {
                return ((JPopupMenu) c).getInvoker();
            }
            c = c.getParent();
        }
        // Without such a popup, the source itself is returned when it is a component, and null
        // otherwise.
        return source instanceof Component ? (Component) source : null;
    }
}
