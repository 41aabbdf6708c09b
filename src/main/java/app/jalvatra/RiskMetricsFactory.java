/*
 * Collects contract IDs into batches of at most maxLength (500 ms batch delay) and asks
 * RiskTransporter for their risk metrics, once the ScenarioObserver holds risk scenarios.
 * Downloaded metric maps are handed to a submitted RiskMetricsDownloadTask, while onResults merges
 * results into the contractMetrics cache and tells the portfolio manager each contract changed.
 * buildScenarioMap fills in per-scenario PNL, exposure and delta. A derivative whose underlying
 * has no metrics yet is parked in pendingByContract until that underlying's metrics arrive. The
 * static helpers at the end give other classes in the package access to the private state and to
 * buildScenarioMap.
 */
package app.jalvatra;

import app.dependency.DependencyFactory;

import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ContractDirectory;
import jclient.OrderContext;
import jclient.TradingClient;

import jutils.Log;

import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskPositionDescriptors;
import jalvatra.api.RiskScenarioITF;
import jalvatra.api.ScenarioRiskMeasureDescriptors;

import jalvatra.api.RiskMeasureSerializer.RiskMeasureImpl;
import riskrtp.RiskTransporter;

/**
 * RiskMetricsFactory downloads metrics from the back end for rendering in the RiskNav portfolio
 * table.
 */
public class RiskMetricsFactory extends DependencyFactory
{
    /**
     * System property holding the maximum batch size as an int; with checks on and the property
     * absent, DEFAULT_MAX_LEN (100) is used instead.
     */
    private static final String MAX_RM_LEN_PROPERTY = "risknav.debug.maxrmlen";
    private static final int DEFAULT_MAX_LEN = 100;

    /**
     * Created in the constructor and registered with RiskTransporter; it supplies scenario counts,
     * IDs, the base scenario ID and scenarios, and is cleared by reset().
     */
    private final ScenarioObserver observer; // invariant

    /**
     * Set once requestBatch first finds scenario IDs missing, so downloadRiskScenarios is
     * requested only once; reset() leaves this flag unchanged.
     */
    private boolean downloadRequested = false;
    private final int maxLength;

    @Override
    protected void requestBatch(List contractIDs)
    { 
        // Stays false unless the metrics download is actually requested; false makes every
        // contract in the batch fail with "Transporter Failure".
        boolean result = false;
        // This blocks until scenarios are available.
        {
            // Polls every 100 ms; an interrupt is logged and ends the wait.
            while(!JalvaTraRegistry.SKIP_CHECKS && observer.getScenarioCount() == 0)
            { try
                { Thread.sleep(100);
                } catch(InterruptedException ex)
                { Log.error(ex);
                    // Re-sets the interrupt flag so the caller can still see it; the wait then
                    // ends with the scenario count possibly still zero.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            int[] scenarioIds = null;
            // Checked again because the wait above may have ended by interrupt rather than by
            // scenarios arriving.
            if(JalvaTraRegistry.SKIP_CHECKS || observer.getScenarioCount() > 0)
            {
                // The count can be positive while IDs are not yet available; the first pass
                // requests a scenario download, and later passes only poll every 100 ms.
                while(null == (scenarioIds = observer.getScenarioIds()))
                { if(!JalvaTraRegistry.SKIP_CHECKS && !downloadRequested)
                    { RiskTransporter.getInstance().downloadRiskScenarios();
                        downloadRequested = true;
                    } else
                        downloadRequested = true;
                    try
                    { Thread.sleep(100);
                    } catch(InterruptedException ex)
                    { Log.error(ex);
                        Thread.currentThread().interrupt();
                        // Leaving here keeps scenarioIds null, so no metrics are requested and the
                        // batch is failed below.
                        break;
                    }
                }
                if( null != scenarioIds)
                { ContractID[] contractIdArray = (ContractID[]) contractIDs
                        .toArray(new ContractID[contractIDs.size()]);
                    // The whole batch goes to the transporter as one array request.
                    RiskTransporter.getInstance().downloadRiskMetrics(contractIdArray);
                    result = true;
                }
            }
        }
        if(!result)
        { for(Iterator itr = contractIDs.iterator(); itr.hasNext();)
            { onFailure((ContractID) itr.next(), "Transporter Failure");
                if(JalvaTraRegistry.SKIP_CHECKS)
                    break;
            }
        }
    }

    public void cleanContracts(Set activeContracts)
    { submit(new RiskMetricsCleaner(this, activeContracts));
    }

    public ScenarioRiskMeasure getCachedMetrics(ContractID conid)
    { return ((ScenarioRiskMeasure)contractMetrics.get(conid));
    }

    @Override
    public void reset()
    { super.reset();
        // Base state is reset first, then the metric cache, the scenario data and any derivatives
        // still waiting on an underlying.
        contractMetrics.clear();
        observer.clear();
        pendingByContract.clear();
    }

    public RiskMetricsFactory()
    { String tmpLen = System.getProperty(MAX_RM_LEN_PROPERTY);
        // Example: property "250" gives batches of 250 contracts; no property gives 100.
        maxLength = JalvaTraRegistry.SKIP_CHECKS ? Integer.parseInt(tmpLen) : tmpLen == null ? DEFAULT_MAX_LEN : Integer
                .parseInt(tmpLen);
        observer = new ScenarioObserver(this);
        // Registration lets transporter scenario events reach the observer this factory polls in
        // requestBatch.
        RiskTransporter.getInstance().addRiskTransporterObserver(observer);
        setBatchDelay(500L);
        setMaxBatchSize(maxLength);
    }

    public RiskScenarioITF getScenario(int scenarioID)
    { return observer.getScenario(scenarioID);
    }

    @Override
    public void onResults(Map contractMetricsMap)
    { super.onResults(contractMetricsMap);
        // The cache is filled before any portfolio update is triggered for the contracts in this
        // result.
        contractMetrics.putAll(contractMetricsMap);
        // now, update RiskPortfolios
        for(Iterator itr = contractMetricsMap.keySet().iterator(); itr.hasNext();)
        { ContractID cid = (ContractID) itr.next();
            JalvaTraRegistry.getPortfolioManager().updateContract(cid);
            if(JalvaTraRegistry.SKIP_CHECKS)
                break;
        }
    }

    int[] getScenarioIds()
    { return observer.getScenarioIds();
    }

    public int getScenarioId(int index)
    { return observer.getScenarioId(index);
    }

    @Override
    protected String getName()
    { return "RiskMetricsFactory";
    }

    protected int getMaxLength()
    { return maxLength;
    }

    /**
     * A null map is only logged; otherwise processing runs later as a submitted task, not on the
     * calling thread.
     */
    public void onMetricsDownloaded(Map contractMetricsMap)
    { if(contractMetricsMap == null)
            Log.warn("onRiskMetricsDownloaded map is null");
        else
            submit(new RiskMetricsDownloadTask(this, contractMetricsMap));
    }

    /**
     * Cache of ContractID to ScenarioRiskMeasure, read through getCachedMetrics and getCached.
     */
    private Hashtable contractMetrics = new Hashtable();

    /**
     * Maps an underlying's ContractID to a HashMap of derivative ContractID to
     * ScenarioRiskMeasure, for derivatives waiting on that underlying's metrics.
     */
    private HashMap pendingByContract = new HashMap();

    /**
     * Gather metrics for downloaded contracts' attributes.
     * 
     * @param scenarioMetrics
     *            the incoming set of contract metrics for scenarios
     * @return <code>HashMap</code> a collection of metrics to use in populating the
     *         observation mechanism
     */
    private HashMap buildScenarioMap(List scenarioMetrics)
    {
        // The contract directory gives each measure's contract, whose underlying decides how
        // exposure is computed.
        ContractDirectory contractDir = TradingClient.getInstance().getContractDirectory();
        // Run through the scenario set; the scenario map associates each ContractID with its scenario metrics
        HashMap scenarioMap = new HashMap();
        for(Iterator contractItr = scenarioMetrics.iterator(); contractItr.hasNext();)
        {
            ScenarioRiskMeasure tsm = (ScenarioRiskMeasure) contractItr.next();
            ContractID cid = tsm.getContractId();
            OrderContext ec = contractDir.getContract(cid.getConid());
            if(JalvaTraRegistry.SKIP_CHECKS || null != ec) // contract found
                ec = ec.getUnderlying(); // underlying contract
            else
            {
                // A contract missing from the directory is dropped: it goes neither into the
                // result nor into the pending map.
                Log.warn("EC null for scenario riskmeasure"+cid);
                continue;
            }
            // No underlying means this is the ultimate underlying: exposure is its own price with
            // delta 1, after which derivatives waiting on it are released.
            if(JalvaTraRegistry.SKIP_CHECKS || null == ec)
            {
                computePnlAndExposure(tsm, null);
                scenarioMap.put(tsm.getContractId(), tsm);
                collectPending(tsm, scenarioMap);
            } else
            {
                ContractID underlyingCid = new ContractID(ec.getConid());
                // The parent is looked up first in this batch, then in the cache, so list order
                // matters: a derivative listed before its underlying goes pending and is released
                // when the underlying is processed.
                ScenarioRiskMeasure mParent = (ScenarioRiskMeasure) scenarioMap.get(underlyingCid);
                if(null == mParent)
                {
                    mParent = getCachedMetrics(underlyingCid);
                }
                if(null != mParent)
                {
                    computePnlAndExposure(tsm, mParent);
                    scenarioMap.put(tsm.getContractId(), tsm);
                    collectPending(tsm, scenarioMap);
                } else
                {
                    // Save these metrics until the underlying's metrics are available
                    HashMap pending = (HashMap) pendingByContract.get(underlyingCid);
                    if( null == pending)
                    {
                        pending = new HashMap();
                        pendingByContract.put(underlyingCid, pending);
                    }
                    // Keyed by the derivative's ID, so a repeat measure for the same contract
                    // replaces the earlier waiting one.
                    pending.put(cid, tsm);
                }
            }
        }
        // Holds only measures whose PNL and exposure were computed; deferred derivatives are
        // absent until released in a later call.
        return(scenarioMap);
    }

    private void collectPending(ScenarioRiskMeasure tsm, HashMap scenarioMap)
    {
        // The measure just computed acts as the underlying for whatever is waiting on it.
        ContractID underlyingCid = tsm.getContractId();
        // Removing the group means each pending group is released only once.
        HashMap pendingMap = (HashMap) pendingByContract.remove(underlyingCid);
        if( null == pendingMap)
            return;
        for(Iterator scnItr = pendingMap.values().iterator(); scnItr.hasNext();)
        {
            ScenarioRiskMeasure m = (ScenarioRiskMeasure) scnItr.next();
            // Derivatives released here also release entries pending on them.
            computePnlAndExposure(m, tsm);
            scenarioMap.put(m.getContractId(), m);
            // Chains resolve recursively: if option O waits on U and X waits on O, processing U
            // releases O, which releases X.
            collectPending(m, scenarioMap);
        }
    }

    /**
     * A method for use during scenario metrics download. Updates exposure and PNL values within the RiskMeasure
     * object within <code>ScenarioRiskMeasure</code> object.
     * If there is no parent set, then the parent is seen as the ultimate underlying and will have a delta of 1
     * set on the position.
     * @param sRiskMeasure the object setting off this method
     * @param scenarioParentRiskMeasure the scenario risk metric of the underlying, null if this is the ultimate
     * parent
     */
    private void computePnlAndExposure(ScenarioRiskMeasure sRiskMeasure, ScenarioRiskMeasure scenarioParentRiskMeasure)
    {
        // PNL per scenario is that scenario's price minus the base scenario's price; for example
        // base 100 and scenario 95 give PNL -5.
        RiskMeasureImpl baseRM = null;
        // Get the PNL
        baseRM = (RiskMeasureImpl) sRiskMeasure.getRiskMetrics(observer.getBaseScenarioId());

        FormattedDouble basePrice = (FormattedDouble) baseRM
                .getExtendedAttribute(ScenarioRiskMeasureDescriptors.PRICE);
        ContractID scenarioCid = sRiskMeasure.getContractId();
        int[] scenarios = sRiskMeasure.getAllScenarioIDs();

        for(int j = 0; j < scenarios.length; j++)
        { RiskMeasureImpl riskMeasureImpl = (RiskMeasureImpl) sRiskMeasure
                .getRiskMetrics(scenarios[j]);
            FormattedDouble newPrice = (FormattedDouble) riskMeasureImpl
                    .getExtendedAttribute(ScenarioRiskMeasureDescriptors.PRICE);
            // With no base price PNL is set to null; with no scenario price a warning is logged
            // and PNL is left untouched.
            if(JalvaTraRegistry.SKIP_CHECKS || null != newPrice )
                riskMeasureImpl.setExtAttrByEAD(
                                                RiskPositionDescriptors.PNL,
                                                basePrice == null ? null : new BigDecimal(newPrice.getValue().doubleValue()
                                                        - basePrice.getValue().doubleValue()));
            else
                Log.warn(scenarioCid+": No price set for  risk scenario"+scenarios[j]);
            // Process the Exposure
            ScenarioRiskMeasure parentM = scenarioParentRiskMeasure;
            {
                // For the ultimate underlying, exposure is the scenario price itself and delta is
                // set to 1.0.
                if(JalvaTraRegistry.SKIP_CHECKS || null == parentM)
                { // this is the ultimate underlying
                    riskMeasureImpl.setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE,
                                                    newPrice == null ? null : newPrice.getValue()); // just the price itself
                    // And the delta is ONE
                    riskMeasureImpl.setExtAttrByEAD(RiskMeasureDescriptors.DELTA, new Double(1.0));
                } else
                { // exposure is the parent's scenario price times this instrument's delta
                    // The parent's price is taken from the same scenario ID, so each scenario's
                    // exposure pairs matching scenarios.
                    FormattedDouble parentPriceFd = (FormattedDouble) ((RiskMeasureImpl)parentM.
                                                                       getRiskMetrics(scenarios[j]))
                            .getExtendedAttribute(ScenarioRiskMeasureDescriptors.PRICE); // scenario parent corresponding to this one
                    if(JalvaTraRegistry.SKIP_CHECKS || null != parentPriceFd)
                    { Double delta = (Double)(riskMeasureImpl.getExtendedAttribute(
                                                                                   RiskMeasureDescriptors.DELTA));
                        // A missing delta only logs a warning, leaving exposure unset for this
                        // scenario.
                        if(!JalvaTraRegistry.SKIP_CHECKS && null == delta)
                            Log.warn(parentM.getContractId()+": Not ultimate underlying, but Delta is null for scenario " + scenarios[j]);
                        else
                        { double parentNullFactor = parentPriceFd.getValue().doubleValue();
                            // Example: parent scenario price 50 and delta 0.4 give exposure 20.
                            double exposure = parentNullFactor * delta.doubleValue();
                            riskMeasureImpl.setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE,
                                                            new Double(exposure));
                        }
                    } else
                        Log
                                .warn(parentM.getContractId()+": Price is null for scenario "
                                        + scenarios[j]);
                }
            }
        }
    }

    @Override
    public Object getCached(Object cid)
    {
        // The key must be a ContractID, or the cast fails.
        return getCachedMetrics((ContractID)cid);
    }

    /**
     * Static bridge so other package classes reach the private members of a given factory.
     */
    static boolean isPending(RiskMetricsFactory factory, Object key)
    {
        return factory.isPending(key);
    }

    static Hashtable getContractMetrics(RiskMetricsFactory factory)
    {
        return factory.contractMetrics;
    }

    static HashMap getPendingByContract(RiskMetricsFactory factory)
    {
        return factory.pendingByContract;
    }

    static HashMap buildScenarioMap(RiskMetricsFactory factory, List scenarioMetrics)
    {
        return factory.buildScenarioMap(scenarioMetrics);
    }

}
