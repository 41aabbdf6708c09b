package feature.company;

import jutils.CallbackRegistry;
import jutils.ValueListener;

/**
 * Marker type for value listeners that receive company load results. FundamentalsCache also hands
 * it the fundamentals report it asked for (through its callback registry) or the failure.
 */
public interface CompanyLoadListener extends ValueListener, CallbackRegistry.Callback {
	/** The report was not obtained; the key names the request. Treated as a change of the value. */
	default void onError(String key, String message) {
		onValueChanged(key, message);
	}

	default void onReport(jfix.FundamentalsReport report) {
	}

	default void onAnswer(Object answer) {
		if (answer instanceof jfix.FundamentalsReport) {
			onReport((jfix.FundamentalsReport) answer);
		}
	}
}
