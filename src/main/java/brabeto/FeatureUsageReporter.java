package brabeto;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Reports the use of analysis features to the feature statistics server, once per feature. The
 * server's address comes from the settings; without one the report fails and the feature is
 * reported again later.
 */
public class FeatureUsageReporter {

	private Properties serverInfo = null;
	private final Set reportedFeatures = new HashSet();

	/**
	 * Reports the feature unless it was already reported.
	 */
	public void report(IAUsageStatistics.IaFeature feature) {
		synchronized (this) {
			if (!reportedFeatures.add(feature)) {
				return;
			}
		}
		FeedRegistry.getInstance().getExecutor().execute(new FeatureReportTask(this, feature));
	}

	/**
	 * The server's address ("URL"), or an "ERROR" entry when none is set.
	 */
	static synchronized Properties getServerInfo(FeatureUsageReporter reporter) {
		if (reporter.serverInfo == null) {
			Properties info = new Properties();
			String url = System.getProperty("risknav.featurestat.url");
			if (url == null) {
				info.setProperty("ERROR", "no feature statistics server set");
			} else {
				info.setProperty("URL", url);
			}
			reporter.serverInfo = info;
		}
		return reporter.serverInfo;
	}

	static synchronized void setServerInfo(FeatureUsageReporter reporter, Properties info) {
		reporter.serverInfo = info;
	}

	static Set getReportedFeatures(FeatureUsageReporter reporter) {
		return reporter.reportedFeatures;
	}

	/**
	 * Records the use with the usage statistics; true when it is recorded.
	 */
	static boolean reportFeature(Properties info, IAUsageStatistics.IaFeature feature) {
		if (info == null || !info.containsKey("URL")) {
			return false;
		}
		FeedRegistry.getInstance().getUsageStatistics().recordUsage(feature);
		return true;
	}
}
