/*
 * A range node whose bounds must be in the order Comparisons.inOrder accepts. The check is skipped
 * while FilterNodeBase.bypassFlag is set.
 */
package scanner.filter.ui;

import jutils.Comparisons;
import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.FilterBuilder;
import scanner.filter.FilterController;
import scanner.filter.RangeFilter;

import trader.common.DisplayException;

public class OrderedRangeNode extends RangeNodeBase
{
	public OrderedRangeNode(RangeFilter rangeFilter, FilterBuilder builder, AdvancedFilter filter, FilterController controller)
	{
		super(rangeFilter, builder, filter, controller);
	}

	@Override
	public void validate() throws DisplayException
	{
		// Both values are read before the flag check, so a DisplayException thrown by a bound's
		// apply can still surface.
		String lowValue = lowValue();
		String highValue = highValue();
		if(FilterNodeBase.bypassFlag == false)
		{
			if(Log.isNotEmpty(lowValue))
				if(Log.isNotEmpty(highValue))
					if(Comparisons.inOrder(lowValue, highValue) ? false : true)
						fail();
		}
	}
}
