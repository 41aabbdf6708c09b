package feature.integratedticket.orderentry;

import java.util.Map;

/**
 * The parameter model a parameters panel edits: parameter names and their default values, and
 * whether the values may be edited.
 */
class ModelHolder {
	final Map model;
	final boolean editable;

	ModelHolder(final Map model, final boolean editable) {
		this.model = model;
		this.editable = editable;
	}
}
