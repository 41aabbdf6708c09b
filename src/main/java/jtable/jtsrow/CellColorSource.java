package jtable.jtsrow;

import java.awt.Color;

/**
 * Gives the default colours of a table's cells.
 */
public interface CellColorSource {
	Color getForeground( boolean selected);

	Color getBackground( boolean selected);
}
