package belvalio.chart;

import java.util.LinkedHashMap;

/**
 * Axis markers shared by all charts of a contract, keyed by the contract key.
 */
public class SharedMarkerMap extends LinkedHashMap<String, TwsListOfMarkers> {
	private static final long serialVersionUID = 1L;

	/** The markers of a contract, created empty when missing. */
	public TwsListOfMarkers getMarkers(String contractKey) {
		TwsListOfMarkers list = get(contractKey);
		if (list == null) {
			list = new TwsListOfMarkers();
			put(contractKey, list);
		}
		return list;
	}

	public void markSaved() {
		for (TwsListOfMarkers list : values()) {
			list.markSaved();
		}
	}
}
