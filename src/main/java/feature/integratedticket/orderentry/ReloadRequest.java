package feature.integratedticket.orderentry;

import java.util.Map;

/**
 * A new parameter model for a parameters panel, with the options (allowed values per parameter)
 * it comes with; ReloadTask puts it in place.
 */
class ReloadRequest {
	final ParametersPanel panel;
	final Map model;
	final Map options;

	ReloadRequest(final ParametersPanel panel, final Map model, final Map options) {
		this.panel = panel;
		this.model = model;
		this.options = options;
	}
}
