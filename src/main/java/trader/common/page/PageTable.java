package trader.common.page;

import jcolumn.Column;

/**
 * A table of a trading page that can show the page in its compressed view.
 */
public interface PageTable {
	/** Switches to the compressed view sorted by the column; false when the table cannot. */
	boolean switchToCompressedView(Column column);
}
