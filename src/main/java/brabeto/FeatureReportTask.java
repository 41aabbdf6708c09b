/*
 * Reports one feature's usage to the feature statistics server, using the server info the owner
 * holds.
 */
package brabeto;

import java.util.Properties;

import jutils.ValueUtils;

class FeatureReportTask implements Runnable
{
	final IAUsageStatistics.IaFeature feature;
	final FeatureUsageReporter owner;

	FeatureReportTask( FeatureUsageReporter owner, IAUsageStatistics.IaFeature feature)
	{
		this.owner = owner;
		this.feature = feature;
	}

	@Override
	public void run()
	{
		Properties info = FeatureUsageReporter.getServerInfo(owner);

		// Info with an ERROR entry, or with no URL, means the server could not be reached. In that
		// case the cached info is set to null and the feature is dropped from the owner's reported
		// set, just as when the report itself fails.
		if (info.containsKey("ERROR") || !info.containsKey("URL"))
		{
			ValueUtils.warn( feature + " can't be reported. Not accessible FeatureStat server! "
					+ info.getProperty("ERROR"));
			FeatureUsageReporter.setServerInfo(owner, null);
			FeatureUsageReporter.getReportedFeatures(owner).remove(feature);
		}
		else if (FeatureUsageReporter.reportFeature(info, feature))
		{
			ValueUtils.info("Reported feature: " + feature);
		}
		else
		{
			ValueUtils.warn("Abortive trying to report feature " + feature);
			FeatureUsageReporter.getReportedFeatures(owner).remove(feature);
		}
	}
}
