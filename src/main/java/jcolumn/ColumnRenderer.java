package jcolumn;

import java.awt.Component;

import jclient.Contract2;

/**
 * A column as it draws a cell of a contract row: fixed cells show no contract data.
 */
public interface ColumnRenderer {
	boolean isFixed();

	/** Shows the contract's value for this column in comp, in the row's display mode. */
	void render(Component comp, Contract2 contract, int mode);

	/** Shows the cell without contract data. */
	void render(Component comp);
}
