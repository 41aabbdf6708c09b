package trader.common;

import jalrorio.FieldFormat;

/**
 * Holds the field format that its callbacks write into the contexts they are applied to.
 */
class FieldOwner {
	private final FieldFormat field;

	FieldOwner(FieldFormat field) {
		this.field = field;
	}

	static FieldFormat fieldOf(FieldOwner owner) {
		return owner.field;
	}
}
