package scanner.filter;

import java.awt.Component;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNodeBase;

import trader.common.DisplayException;

class BooleanFilter extends FilterNodeBase
{
	final BooleanField field2;
	BooleanFilter(BooleanField field2, Component component, AbstractField field)
	{
		super(component, field);
		this.field2 = field2;
	}

	@Override
	public void apply(AdvancedFilter filter) throws DisplayException
	{
		// Only the true button decides the value. The false button's state is never read here.
		filter.put(field2.getKey(), BooleanField.toValue(BooleanField.trueButtonOf(field2).isSelected()));
	}

	@Override
	public void clear()
	{
		// Clearing leaves the pair in the false state, not with both unselected.
		BooleanField.trueButtonOf(field2).setSelected(false);
		BooleanField.falseButtonOf(field2).setSelected(true);
	}
}
