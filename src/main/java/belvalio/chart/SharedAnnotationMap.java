package belvalio.chart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Trend lines and texts shared by all charts of a contract, keyed by the contract key.
 */
public class SharedAnnotationMap extends LinkedHashMap<String, List<TwsChartMarker>> {
	private static final long serialVersionUID = 1L;

	public List<TwsChartMarker> getAnnotations(String contractKey) {
		List<TwsChartMarker> list = get(contractKey);
		if (list == null) {
			list = new ArrayList<TwsChartMarker>();
			put(contractKey, list);
		}
		return list;
	}

	public void markSaved() {
		for (List<TwsChartMarker> list : values()) {
			for (TwsChartMarker m : list) {
				m.setSaved(true);
			}
		}
	}
}
