/*
 * Creates rate models and keeps each, so release can dispose them together.
 */
package feature.market.efp;

import java.util.ArrayList;
import java.util.List;

import belvalio.DisplayType;

import feature.market.ModelSource;

import jclient.Contract2;

/** Makes the rate models of one future and releases them together. */
public class RateCalculator {
	private final Contract2 future;
	private final List<RateModel> models = new ArrayList<RateModel>();

	public RateCalculator(Contract2 future) {
		this.future = future;
	}

	public RateModel createModel(ModelSource source, DisplayType displayType) {
		RateModel model = new RateModel(displayType);
		models.add(model);
		return model;
	}

	public void release() {
		for (RateModel m : models) {
			m.dispose();
		}
		// Clearing after disposing stops a second release from disposing the same models again;
		// models made later form a new group.
		models.clear();
	}
}
