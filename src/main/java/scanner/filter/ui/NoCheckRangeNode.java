/*
 * A range node whose validate does nothing, so apply passes both bounds through without comparing
 * them.
 */
package scanner.filter.ui;

import scanner.AdvancedFilter;
import scanner.filter.FilterBuilder;
import scanner.filter.FilterController;
import scanner.filter.RangeFilter;

public class NoCheckRangeNode extends RangeNodeBase
{
	public NoCheckRangeNode(RangeFilter rangeFilter, FilterBuilder builder, AdvancedFilter filter, FilterController controller)
	{
		super(rangeFilter, builder, filter, controller);
	}

	@Override
	public void validate()
	{
	}
}
