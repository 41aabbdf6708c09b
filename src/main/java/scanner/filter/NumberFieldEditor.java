/*
 * Edits a numeric filter field held in a text input. apply hands the typed text to the filter, and
 * clear empties the input.
 */
package scanner.filter;

import java.awt.Component;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNodeBase;

import trader.common.DisplayException;
import trader.common.document.TextInputField;

class NumberFieldEditor extends FilterNodeBase
{
	final TextInputField document;
	final AbstractNumberField numberField;
	NumberFieldEditor(AbstractNumberField numberField, Component component, AbstractField field, TextInputField document)
	{
		super(component, field);
		this.numberField = numberField;
		this.document = document;
	}

	@Override
	public void apply(AdvancedFilter filter) throws DisplayException
	{
		String value = document.getText();
		if(!bypassFlag)
		{
			// checkValue runs only on non-empty text; empty text skips it but is still put under
			// the field's key.
			if(Log.isNotEmpty(value))
				numberField.checkValue(value, document);
			filter.put(numberField.getKey(), value);
		}
	}

	@Override
	public void clear()
	{
		document.setText(null);
	}	
}
