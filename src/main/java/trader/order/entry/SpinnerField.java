package trader.order.entry;

import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import trader.common.tag.FieldTag;
import veldaren.spinner.SpinnerValueRules;

/**
 * A number field of the order ticket with up and down arrows. It may be empty (no value). With
 * a step model the arrows and typed values follow the market's steps; while strict, a typed value
 * is snapped to a step.
 */
public class SpinnerField extends JSpinner {

	/** Moves a value onto the steps of the field's rules. */
	public class StepModel {
		private final SpinnerValueRules rules;

		StepModel(SpinnerValueRules rules) {
			this.rules = rules;
		}
		public Number adjust(Number value) {
			return rules.snapToStep(value);
		}
		public SpinnerValueRules getRules() {
			return rules;
		}
	}

	private final FieldTag tag;
	private StepModel stepModel;
	private boolean strict = true;

	public SpinnerField(FieldTag tag) {
		super(new SpinnerNumberModel(Integer.valueOf(0), null, null, Integer.valueOf(1)));
		this.tag = tag;
		setName(tag == null ? null : tag.getKey());
	}
	public FieldTag getTag() {
		return tag;
	}
	public void setStepModel(SpinnerValueRules rules) {
		this.stepModel = rules == null ? null : new StepModel(rules);
	}
	public StepModel getStepModel() {
		return stepModel;
	}
	public boolean isStrict() {
		return strict;
	}
	public void setStrict(boolean strict) {
		this.strict = strict;
	}
	public JFormattedTextField getTextField() {
		return ((JSpinner.DefaultEditor) getEditor()).getTextField();
	}
	/** The component that shows the field in a form: the field itself, arrows and all. */
	public JComponent getEditorComponent() {
		return this;
	}
	/**
	 * The text shown; empty when the field has no value. Change listeners hear a new value before
	 * the text field shows it, so away from typing the value itself is given.
	 */
	public String getValueText() {
		String text = getTextField().getText();
		if (text.trim().isEmpty() || getTextField().isFocusOwner() || getValue() == null)
			return text;
		return String.valueOf(getValue());
	}
	/** Shows the value written as text; null or empty text empties the field. */
	public void setValueText(String text) {
		if (text == null || text.trim().isEmpty()) {
			getTextField().setText("");
			return;
		}
		try {
			double d = Double.parseDouble(text.trim().replace(",", ""));
			Number value = stepModel != null && strict ? stepModel.adjust(d) : (Number) d;
			Integer whole = Integer.valueOf((int) Math.round(value.doubleValue()));
			// an emptied field shows the value even when the value itself is unchanged
			getTextField().setText(String.valueOf(whole));
			setValue(whole);
		} catch (NumberFormatException e) {
			getTextField().setText(text);
		}
	}
	/** The value as a whole number; Integer.MAX_VALUE when the field is empty or not a number. */
	public int getIntValue() {
		String text = getValueText().trim().replace(",", "");
		if (text.isEmpty())
			return Integer.MAX_VALUE;
		try {
			return (int) Math.round(Double.parseDouble(text));
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}
	/** Focus listeners hear the text field, where the focus goes. */
	@Override
	public synchronized void addFocusListener(FocusListener l) {
		super.addFocusListener(l);
		if (getEditor() instanceof JSpinner.DefaultEditor)
			getTextField().addFocusListener(l);
	}
}
