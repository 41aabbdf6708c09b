package belvalio;

import java.util.Arrays;
import java.util.List;

import jexec.ExecTableColumnCollection;

/** The columns written by the automatic trade export. */
public enum ExportType {
	/** Time, symbol, action, quantity, price and exchange. */
	DEFAULT,
	/** The default columns plus account and the execution and order ids. */
	EXTENDED,
	/** Columns chosen by the user (the full set until they are chosen). */
	CUSTOM;

	/** The column names of the type; null stands for all columns. */
	public static List columnLayout(ExportType type) {
		if (type == DEFAULT) {
			return Arrays.asList( new String[] { ExecTableColumnCollection.TIME, ExecTableColumnCollection.SYMBOL,
					ExecTableColumnCollection.ACTION, ExecTableColumnCollection.QUANTITY,
					ExecTableColumnCollection.PRICE, ExecTableColumnCollection.EXCHANGE });
		}
		return null;
	}
}
