/*
 * Counts uses of each analysis feature, starting from zero. Both methods lock the instance, so
 * counts from several threads are not lost.
 */
package brabeto;

import java.util.EnumMap;
import java.util.Map;

/**
 * Counts how often each analysis feature is used in this session.
 */
public class IAUsageStatistics {

	public enum IaFeature {
		OptionAnalytics, RiskNav, CheckRisk, ModelNav
	}

	private final Map counts = new EnumMap(IaFeature.class);

	public synchronized void recordUsage(IaFeature feature) {
		Integer n = (Integer) counts.get(feature);
		// A feature seen for the first time is stored as 1; later calls add one, so three calls
		// give 3.
		counts.put(feature, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
	}

	public synchronized int getUsage(IaFeature feature) {
		Integer n = (Integer) counts.get(feature);
		return n == null ? 0 : n.intValue();
	}
}
