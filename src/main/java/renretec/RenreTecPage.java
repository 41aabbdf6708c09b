/*
 * A table page model for one penny option page, identified by a title that cannot change once set.
 * It starts empty, with the penny option columns and the client's default settings. Contract rows
 * enter through addSorted, which places each row in ContractComparator order. Order calls are
 * ignored. Activation and deactivation switch the page's subscription in the client's penny
 * status, and deactivation also drops temporary rows that carry a context.
 */
package renretec;

import java.util.Collections;

import jclient.ContractRow;
import jclient.CustomTable;
import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TablePageModel;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.ColumnSets;

import ji18n.Language;

import belvalio.ShowOrderType;

import jtable.jtsrow.BaseRow;
import jtable.layout.TableLayouts;

import jutils.Log;

public class RenreTecPage extends TablePageModel {
    /**
     * addSorted's binary search finds the right slot only if the rows are already in this
     * comparator's order.
     */
    private static final ContractComparator ORDER_COMPARATOR = new ContractComparator((Object)null);

    /**
     * setTitle here runs the override below, so the title is taken only while the page has none
     * yet. Clearing the rows last makes the page start empty.
     */
    public RenreTecPage(String title) {
        super(ColumnSets.PENNY_OPTION.createColumns(), TableLayouts.DEFAULT, false);
        this.setTitle(title);
        this.applySettings(TradingClient.instance().getDefaultSettings());
        this.setDescription("");
        this.setPageType(6);
        this.setShowOrderType(ShowOrderType.SHOW_ALL_ORDERS);
        this.rows().clear();
    }

    // The title may only be set while the page has none yet
    @Override
    public void setTitle(String title) {
        // A page titled "A" accepts setTitle("A") silently. For setTitle("B") it shows the message
        // and keeps "A".
        boolean allowed = Log.isEmpty(this.getTitle());
        if (allowed) {
            super.setTitle(title);
        } else {
            allowed = Log.sameText(title, this.getTitle());
        }

        if (!allowed) {
            TradingClient.instance().getMainWindow().showMessage("Cant_change_penny_page_name");
        }

    }

    @Override
    public boolean isPennyPage() {
        return true;
    }

    @Override
    public boolean isUserPage() {
        return false;
    }

    /**
     * Every cell of this page can be edited.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        return true;
    }

    @Override
    public String getToolTip() {
        return Language.translate("Penny_option_page_tip");
    }

    /**
     * Orders are neither added to nor updated on this page; both calls do nothing.
     */
    @Override
    public void addOrder(FixOrder order) {
    }

    @Override
    public void updateOrder(FixOrder order) {
    }

    @Override
    public boolean hasSummaryRow() {
        return false;
    }

    @Override
    public boolean hasFilter() {
        return false;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public CustomTable getTable() {
        // The table is built on first use and reused after that.
        if (this.pageTable == null) {
            this.pageTable = new RenreTecTable(this, null);
        }

        return this.pageTable;
    }

    @Override
    public void activate() {
        // The superclass activates first; only then is the page marked subscribed under its title.
        super.activate();
        this.getClient().getPennyStatus().setPageSubscribed(this.getTitle(), true);
    }

    @Override
    public void deactivate() {
        // The subscription is cleared before the superclass deactivates.
        this.getClient().getPennyStatus().setPageSubscribed(this.getTitle(), false);
        super.deactivate();

        // Walking backwards keeps the indexes still to visit valid after a removal. For example,
        // with temporary rows at 1 and 3, row 3 goes first and then row 1. A forward walk would
        // skip the row that slides into index 1.
        for(int index = this.getRowCount() - 1; index >= 0; --index) {
            TableRow row = this.getRow(index);
            if (row.isTemporary() && row.getContext() != null) {
                this.removeRow(row, index);
            }
        }

    }

    public void addSorted(OrderContext context) {
        // A context already on the page is not added a second time.
        if (!this.contains(context)) {
            ContractRow row = new ContractRow(this);
            row.setType(4);
            row.setContext(context);
            // When there is no match, binarySearch returns -(insertion point) - 1. For example, -3
            // becomes index 2. When an equal row is found, the new row goes in at that row's
            // index.
            int index = Collections.binarySearch(this.rows().asList(), row, ORDER_COMPARATOR);
            if (index < 0) {
                index = -(index + 1);
            }

            this.insertRow(index, row);
        }
    }

    @Override
    public void removeRow(TableRow row, int index) {
        // The index must be the row's position before removal, since the deletion event reports
        // that index.
        this.releaseRow(row);
        this.removeObject((BaseRow)row);
        this.fireTableRowsDeleted(index, index);
    }

    @Override
    public boolean usesLayout(String layout) {
        return "RenreTecLayout".equals(layout);
    }

    /**
     * The table of a penny-options page.
     */
    static class RenreTecTable extends CustomTable {
        private static final long serialVersionUID = 1L;

        RenreTecTable(RenreTecPage page, Object unused) {
            super(page);
        }
    }
}
