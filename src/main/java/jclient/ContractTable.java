package jclient;

import javax.swing.JTable;

/**
 * A table of contracts (security definitions), as the contract pickers show them.
 */
public class ContractTable extends JTable {
    private static final long serialVersionUID = 1L;

    private final TablePageModel page;
    private final boolean editable;

    /** A table of the page (null for one of a dialog) at the location; cells are editable when asked. */
    public ContractTable(TablePageModel page, TableLocation location, boolean editable, elrelin.SecDefContext context) {
        this.page = page;
        this.editable = editable;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return editable && super.isCellEditable(row, column);
    }

    /** The column settings of the table: those of its page, none for a dialog's table. */
    public Object getColumnSettings() {
        return page == null ? null : page.getColumnSettings();
    }
}
