package feature.integratedticket.orderentry;

import javax.swing.JSpinner;

import trader.common.tag.FieldTag;

/**
 * A spinner field of the order-entry form under its tag; a subclass says when it is enabled.
 */
abstract class SpinnerFieldBase {
	protected final JSpinner spinner;
	protected final FieldTag tag;

	SpinnerFieldBase(final JSpinner spinner, final FieldTag tag) {
		this.spinner = spinner;
		this.tag = tag;
	}

	protected abstract boolean isFieldEnabled();
}
