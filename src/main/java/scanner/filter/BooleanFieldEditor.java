/*
 * Edits a boolean filter field through a pair of buttons. apply puts the field's key with the
 * value BooleanField.toValue builds from the true button's selection. clear resets the editor by
 * deselecting the true button and selecting the false one.
 */
package scanner.filter;

import java.awt.Component;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNodeBase;

import trader.common.DisplayException;

class BooleanFieldEditor extends FilterNodeBase
{
	final BooleanField booleanField;
	BooleanFieldEditor(BooleanField booleanField, Component component, AbstractField field)
	{
		super(component, field);
		this.booleanField = booleanField;
	}

	@Override
	public void apply(AdvancedFilter filter) throws DisplayException
	{
		filter.put(booleanField.getKey(), BooleanField.toValue(BooleanField.trueButtonOf(booleanField).isSelected()));
	}

	@Override
	public void clear()
	{
		BooleanField.trueButtonOf(booleanField).setSelected(false);
		BooleanField.falseButtonOf(booleanField).setSelected(true);
	}
}
