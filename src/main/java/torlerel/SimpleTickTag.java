/*
 * Base class for tags that accept a contract only when its position type is optionable; the
 * override check is ignored.
 */
package torlerel;

import jclient.Contract2;

abstract class SimpleTickTag extends TorleRelTag {
	
	SimpleTickTag(int code, String name) {
		super(code, name);
	}

	@Override
	public boolean accepts(Contract2 contract, OverrideValidityCheck overrideValidityCheck) {
		return contract.getPositionType().isOptionable();
	}
}
