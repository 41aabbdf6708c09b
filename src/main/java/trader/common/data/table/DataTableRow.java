package trader.common.data.table;

/**
 * A table row that shows a data record of its own (not a contract or an order); hotkeys and
 * menus treat it as its own kind of row.
 */
public interface DataTableRow {
}
