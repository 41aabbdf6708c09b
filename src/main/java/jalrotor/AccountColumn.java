package jalrotor;

import jtable.basic.IColumn;

/**
 * A column of account values; a currency value is shown converted to the display currency.
 */
public interface AccountColumn extends IColumn {
	boolean isCurrencyValue();
}
