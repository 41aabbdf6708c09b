/*
 * A range node that compares its bounds as strings, so the order is lexicographic. For example,
 * low "9" and high "10" fails, because "9".compareTo("10") is positive.
 */
package scanner.filter.ui;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.FilterBuilder;
import scanner.filter.FilterController;
import scanner.filter.RangeFilter;

import trader.common.DisplayException;

public class TextRangeNode extends RangeNodeBase
{
	public TextRangeNode(RangeFilter rangeFilter, FilterBuilder builder, AdvancedFilter filter, FilterController controller)
	{
		super(rangeFilter, builder, filter, controller);
	}

	@Override
	public void validate() throws DisplayException
	{
		if(FilterNodeBase.bypassFlag == false)
		{
			String lowValue = lowValue();
			String highValue = highValue();
			if(Log.isNotEmpty(lowValue))
				if(Log.isNotEmpty(highValue))
					if(lowValue.compareTo(highValue)>0)
						fail();
		}
	}
}
