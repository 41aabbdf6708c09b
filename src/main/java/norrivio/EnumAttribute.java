package norrivio;

import javax.swing.JComboBox;

import jfix.TwsEnum;
import trader.common.tag.FieldTag;

/**
 * An attribute whose value is one of a fixed set of enum values.
 */
public abstract class EnumAttribute extends Attribute {
	protected EnumAttribute(FieldTag tag) {
		super(tag);
	}

	/** The values the attribute can take. */
	public abstract TwsEnum[] getValues();

	/** Lists the values in the combo box. */
	public void fill(JComboBox box) {
		TwsEnum[] values = getValues();
		for (int i = 0; values != null && i < values.length; i++)
			box.addItem(values[i]);
	}
}
