/*
 * Per-context callback that writes the owner's current field into each order context it is applied
 * to.
 */
package trader.common;

import jclient.OrderContext;

import trader.common.data.FieldCallback;

class FieldSettingCallback implements FieldCallback {

	FieldSettingCallback(FieldOwner fieldOwner) {
		this.owner = fieldOwner;
	}

	public void applyTo(OrderContext context) {
		context.setField(FieldOwner.fieldOf(owner));
	}

	final FieldOwner owner;
}
