/*
 * Spinner field whose enabled state follows its owner: it is enabled only while Log.isSet holds
 * for the owner's current value.
 */
package feature.integratedticket.orderentry;

import javax.swing.JSpinner;

import jutils.Log;

import trader.common.tag.FieldTag;

class SpinnerBinding extends SpinnerFieldBase {
	final SpinnerOwner owner;

	SpinnerBinding(final SpinnerOwner owner, final JSpinner spinner, final FieldTag tag) {
		super(spinner, tag);
		this.owner = owner;
	}

	@Override
	protected boolean isFieldEnabled() {
		return Log.isSet(owner.currentValue());
	}
}
