package trader.common.quote;

import pelbetec.selection.SelectionProvider;

/**
 * A table of quotes whose rows are selected for the trade menus. Its menus leave out the row
 * editing items of a page.
 */
public interface QuoteTable extends SelectionProvider {
}
