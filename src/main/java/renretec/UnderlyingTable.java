/*
 * A single-selection table of underlyings with type-to-find and a Subscribe popup. The search text
 * is matched as a prefix of row symbols. The static helpers at the end let the package's key
 * listener and pause task set or extend that text, run the search and reach the delayed task.
 * Subscribe passes the selected row's symbol to PennyStatus.removeUnderlying.
 */
package renretec;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

import ji18n.Language;

import jtable.basic.BasicTable;

import jutils.thread.DelayedTask;

public class UnderlyingTable extends BasicTable {
    /**
     * Delay in milliseconds given to DelayedTask.create for the search pause task.
     */
    private static final int SEARCH_DELAY_MS = 1500;
    private final PennyStatus owner;
    private final UnderlyingTableModel model;
    private JPopupMenu popupMenu;
    /**
     * While the text is empty, selectMatchingRow does nothing.
     */
    private String searchText = "";
    private DelayedTask searchTimer;

    public UnderlyingTable(PennyStatus owner, UnderlyingTableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
        // The timer exists before the key listener is attached, which reaches it through
        // searchTimerOf.
        this.searchTimer = DelayedTask.create(SEARCH_DELAY_MS, new SearchPauseTask(this));
        this.owner = owner;
        this.model = model;
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setColumnSelectionAllowed(false);

        this.addKeyListener(new SearchKeyListener(this));
    }

    // Selects the first row whose symbol starts with the typed text
    private void selectMatchingRow() {
        // The length only guards against an empty search, and the scan always starts at row 0.
        // Text "ib" becomes "IB", and the first row whose symbol starts with "IB" is selected and
        // scrolled into view. The match is case-sensitive against the upper-cased text.
        int start = this.searchText.length();
        if (start > 0) {
            start = 0;

            for(int rowIndex = start; rowIndex < this.getRowCount(); ++rowIndex) {
                UnderlyingRow row = this.model.getRow(rowIndex);
                if (row.getSymbol().indexOf(this.searchText.toUpperCase()) == 0) {
                    this.setRowSelectionInterval(rowIndex, rowIndex);
                    this.scrollRectToVisible(this.getCellRect(rowIndex, 0, true));
                    break;
                }
            }

        }
    }

    @Override
    protected void onPopupTrigger(MouseEvent event) {
        // The menu is built once and shown only while a row is selected.
        if (this.popupMenu == null) {
            this.popupMenu = new JPopupMenu();
            JMenuItem subscribeItem = new JMenuItem(Language.translate("Subscribe"));
            subscribeItem.addActionListener(new SubscribeActionListener(this));
            this.popupMenu.add(subscribeItem);
        }

        if (this.getSelectedRow() >= 0) {
            this.popupMenu.show(this, event.getX(), event.getY());
        }

    }

    private void subscribeSelectedRow() {
        UnderlyingRow row = this.model.getRow(this.getSelectedRow());
        // Subscribing goes through PennyStatus.removeUnderlying with the selected row's symbol.
        if (row != null) {
            this.owner.removeUnderlying(row.getSymbol());
        }

    }

    /**
     * Returns the text it stored.
     */
    static String updateSearchText(UnderlyingTable table, String text) {
        table.searchText = text;
        return text;
    }

    static String appendSearchText(UnderlyingTable table, Object text) {
        // The Object is joined as its string form, so "I" plus 'B' gives "IB".
        return table.searchText = table.searchText + text;
    }

    static void runSearch(UnderlyingTable table) {
        table.selectMatchingRow();
    }

    static DelayedTask searchTimerOf(UnderlyingTable table) {
        return table.searchTimer;
    }

    static void subscribeSelected(UnderlyingTable table) {
        table.subscribeSelectedRow();
    }
}
