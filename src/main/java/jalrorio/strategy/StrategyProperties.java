package jalrorio.strategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elrelin.ColumnIdEnum;

/**
 * The columns a strategy's legs are shown with, in order.
 */
public class StrategyProperties {
	private final List<ColumnIdEnum> columns;

	public StrategyProperties(ColumnIdEnum... columns) {
		this.columns = new ArrayList<ColumnIdEnum>(Arrays.asList(columns));
	}

	public List<ColumnIdEnum> getColumns() {
		return new ArrayList<ColumnIdEnum>(columns);
	}
}
