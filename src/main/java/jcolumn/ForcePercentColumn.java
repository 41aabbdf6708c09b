package jcolumn;

import jtable.basic.DataTable;

/**
 * A column that the table may force into percent mode.
 */
public interface ForcePercentColumn {
	void updateForceShowPercent( DataTable parentTable);

	boolean isForceShowPercentDisabled( DataTable parentTable);
}
