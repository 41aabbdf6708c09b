/*
 * A range node that treats both bounds as decimal numbers and rejects a range whose low bound is
 * greater than its high bound.
 */
package scanner.filter.ui;

import javax.swing.JComponent;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.FilterBuilder;
import scanner.filter.FilterController;
import scanner.filter.RangeFilter;

import trader.common.DisplayException;

public class NumericRangeNode extends RangeNodeBase
{
	public NumericRangeNode(RangeFilter rangeFilter, FilterBuilder builder, AdvancedFilter filter, FilterController controller)
	{
		super(rangeFilter, builder, filter, controller);
	}

	@Override
	public void validate() throws DisplayException
	{
		String lowValue = lowValue();
		String highValue = highValue();
		// The check runs only when both bounds are present. The low bound is parsed first, so when
		// both bounds are invalid, the error points at the low input. For example, low "10" and
		// high "5" fails.
		if(Log.isNotEmpty(lowValue))
		if(Log.isNotEmpty(highValue))
		{
			double low,high;
			try
			{
				low = Double.parseDouble(lowValue);
			}
			catch(Exception e)
			{
				FilterNode filter = getLowFilter();
				throw DisplayException.invalidNumber(lowValue, (JComponent)filter.getComponent());
			}
			try
			{
				high = Double.parseDouble(highValue);
			}
			catch(Exception e)
			{
				FilterNode filter = getHighFilter();
				throw DisplayException.invalidNumber(highValue, (JComponent)filter.getComponent());
			}
			if(low>high)
				fail();
		}
	}
}
