/*
 * Runnable that records one RiskNav use in the shared usage statistics.
 */
package brabeto;

class RiskNavUsageTask implements Runnable
{
    final AnalysisInitializer owner;
    RiskNavUsageTask(AnalysisInitializer owner_) { owner = owner_; }
    public void run()
    {
        IAUsageStatistics stats = FeedRegistry.instance().getUsageStatistics();
        stats.recordUsage(IAUsageStatistics.IaFeature.RiskNav);
    }    
}
