package belvalio.chart;

import java.util.ArrayList;

/**
 * The axis markers of one contract.
 */
public class TwsListOfMarkers extends ArrayList<TwsAxisMarker> {
	private static final long serialVersionUID = 1L;

	public void markSaved() {
		for (TwsAxisMarker m : this) {
			m.setSaved(true);
		}
	}
}
