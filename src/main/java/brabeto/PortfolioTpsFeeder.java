/*
 * PriceFeed that answers price, history and theoretical-price-set queries from shared stores and
 * from the charted portfolio models. For a named account it returns the set of the first matching
 * account-specific model. Without an account it merges the sets of all models, but only if each
 * non-empty set is valid and all their X ranges overlap. Otherwise it returns INVALID_TPS.
 */
package brabeto;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import app.jalvatra.PriceFeed;
import app.jalvatra.PriceScanFeederIf.PortfolioTpsType;
import ia.var.CorrelationStore;

import java.util.ArrayList;
import java.util.LinkedList;

import jutils.Log;

import calvarel.ia.TheoreticalPriceSet;
import calvarel.ia.TheoreticalPriceSetIf;
import calvarel.ia.TheoreticalPriceSetIf.UnderDomainType;

/**
 *  It is an implementation of PriceFeed, which provides current portfolio
 *  TheoreticalPriceSet
 */
class PortfolioTpsFeeder implements PriceFeed
{
    final ChartedPortfolioModels feed;
    
    PortfolioTpsFeeder(ChartedPortfolioModels feed_) { feed = feed_; }

    public int getPriceScanCount()
    {
        final CorrelationStore store = FeedRegistry.instance().getCorrelationStore();
        return store.getScanCount(-1); // Get the default number
    }
    
    public Double[] getPriceHistory(ContractID conId)
    {
        final CorrelationStore store = FeedRegistry.instance().getCorrelationStore();
        return store.getPriceHistory(conId.getConid());
    }

    public TheoreticalPriceSetIf getPortfolioTps(String account, Expiry expiry, PortfolioTpsType tpsType)
    {
        TheoreticalPriceSet rc = null;
        if (account != null) {
            // With an account, the first matching model's set is returned directly; if no model
            // matches, the result is INVALID_TPS for the invalid contract ID.
            for (PortfolioModel2 portModel : (ArrayList<PortfolioModel2>) ChartedPortfolioModels.getPortfolioModels(feed)) {
                if (matchesAccount(account, portModel)) {
                    return portModel.getJalvaTra().getPortfolioTps
                        (null, expiry, tpsType);
                }
            }
            return TheoreticalPriceSet.INVALID_TPS(ContractID.INVALID_CONID);
        }
        
        LinkedList<TheoreticalPriceSet> tpsList = new LinkedList<TheoreticalPriceSet>();
        // These start at the widest values and narrow to the intersection of all X ranges: the
        // smallest maxX and the largest minX seen. For example, ranges [-10,20] and [-5,30] leave
        // [-5,20].
        double maxAccountMaxX = Double.MAX_VALUE;
        double minAccountMinX = 1 - maxAccountMaxX;
        boolean rightAccounts = true;
        String accOfMaxAcc = "";
        String accOfMinAcc = "";
        int maxPricesteps = 0;
        for (PortfolioModel2 portModel : (ArrayList<PortfolioModel2>) ChartedPortfolioModels.getPortfolioModels(feed)) {
            if (!matchesAccount(account, portModel)) continue;
            
            rc = (TheoreticalPriceSet) portModel.getJalvaTra().getPortfolioTps
                (null, expiry, tpsType);
            
            // Models whose scan has no steps are skipped and neither narrow the range nor join the
            // list.
            if (rc.getPriceScan().size() <= 0) continue;
            
            if (! rc.isValid()) {
                rightAccounts = false;
                Log.info("Pricescan is not valid for "
                    +((AccountEntry)portModel.getPortfolioData()).getAccountInfo().account());
                // One invalid set makes the whole combined answer invalid, so there is no point
                // checking the rest.
                break; //This pricescan has some invalid steps, and cannot be used
            }
            
            if ( maxAccountMaxX  > rc.getMaxX() ) {
                maxAccountMaxX = rc.getMaxX();
                accOfMaxAcc = ((AccountEntry)portModel.getPortfolioData()).getAccountInfo().account();
            }
            
            if ( minAccountMinX  < rc.getMinX() ) {
                minAccountMinX = rc.getMinX();
                accOfMinAcc = ((AccountEntry)portModel.getPortfolioData()).getAccountInfo().account();
            }
            
            // An empty intersection, for example [-10,0] against [5,20], means no common scale
            // exists, so the merge is abandoned.
            if ( maxAccountMaxX < minAccountMinX ) {
                Log.info("Cannot get portfolio pricescan as pricescan range doesn't overlap."
                        +"  maxAccTps " +accOfMaxAcc
                        + "=" + maxAccountMaxX
                        +" minAccTps "+ accOfMinAcc
                        + "=" + minAccountMinX);
                rightAccounts = false;
                break;
            }
            
            tpsList.add(rc);
            // The largest step count seen is used for resampling: sets of 21 and 41 steps are both
            // rebuilt with 41 steps.
            maxPricesteps =  Math.max(maxPricesteps, rc.getPriceScan().size());
        }
        
        if (!rightAccounts) {
            return TheoreticalPriceSet.INVALID_TPS(ContractID.INVALID_CONID);
        }
        
        // maxAccountMaxX still at its start value means no accepted set lowered it, for example
        // when every scan was empty.
        if ( maxAccountMaxX==Double.MAX_VALUE ) {
            return TheoreticalPriceSet.INVALID_TPS(ContractID.INVALID_CONID);
        }else if (tpsList.size()!=0) {
            rc = new TheoreticalPriceSet(UnderDomainType.PercentageChange);
            for (TheoreticalPriceSet p : tpsList) {
                // Each set is resampled onto the shared [min,max] range with the same step count,
                // so the percentage-change sets line up step by step before being added together.
                rc.add(p.createVirtualPS( minAccountMinX, maxAccountMaxX, maxPricesteps));
            }
        } else {
            return TheoreticalPriceSet.INVALID_TPS(ContractID.INVALID_CONID);
        }
        return rc;
    }

    public Double getPrice(ContractID conId)
    {
        final PriceStore store = FeedRegistry.instance().getPriceStore();
        return store.getPrice(conId);
    }
    
    /**
     * Same account rules and range checks as getPortfolioTps, but for one contract; the
     * INVALID_TPS results carry that contract's ID.
     */
    public TheoreticalPriceSetIf getAccountTps(
        ContractID conId, String account, Expiry expiry, PortfolioTpsType tpsType)
    {
        TheoreticalPriceSet rc = null;
        if (account != null) {
            for (PortfolioModel2 portModel : (ArrayList<PortfolioModel2>) ChartedPortfolioModels.getPortfolioModels(feed)) {
                if (matchesAccount(account, portModel)) {
                    return portModel.getJalvaTra().getAccountTps
                        (conId, null, expiry, tpsType);
                }
            }
            return TheoreticalPriceSet.INVALID_TPS(conId);
        }
        
        LinkedList<TheoreticalPriceSet> tpsList = new LinkedList<TheoreticalPriceSet>();
        double maxAccountMaxX = Double.MAX_VALUE;
        double minAccountMinX = 1 - maxAccountMaxX;
        boolean rightAccounts = true;
        String accOfMaxAcc = "";
        String accOfMinAcc = "";
        int maxPricesteps = 0;
        for (PortfolioModel2 portModel : (ArrayList<PortfolioModel2>) ChartedPortfolioModels.getPortfolioModels(feed)) {
            if (!matchesAccount(account, portModel)) continue;
            
            rc = (TheoreticalPriceSet) portModel.getJalvaTra().getAccountTps
                (conId, null, expiry, tpsType);
            
            if (rc.getPriceScan().size() <= 0) continue;
            
            if (! rc.isValid()) {
                rightAccounts = false;
                Log.info("Pricescan is not valid for "
                    +((AccountEntry)portModel.getPortfolioData()).getAccountInfo().account());
                break; //This pricescan has some invalid steps, and cannot be used
            }
            
            if ( maxAccountMaxX  > rc.getMaxX() ) {
                maxAccountMaxX = rc.getMaxX();
                accOfMaxAcc = ((AccountEntry)portModel.getPortfolioData()).getAccountInfo().account();
            }
            
            if ( minAccountMinX  < rc.getMinX() ) {
                minAccountMinX = rc.getMinX();
                accOfMinAcc = ((AccountEntry)portModel.getPortfolioData()).getAccountInfo().account();
            }
            
            if ( maxAccountMaxX < minAccountMinX ) {
                Log.info("Cannot get portfolio pricescan as pricescan range doesn't overlap."
                        +"  maxAccTps " +accOfMaxAcc
                        + "=" + maxAccountMaxX
                        +" minAccTps "+ accOfMinAcc
                        + "=" + minAccountMinX);
                rightAccounts = false;
                break;
            }
            
            tpsList.add(rc);
            maxPricesteps =  Math.max(maxPricesteps, rc.getPriceScan().size());
        }
        
        if (!rightAccounts) {
            return TheoreticalPriceSet.INVALID_TPS(conId);
        }
        
        if ( maxAccountMaxX==Double.MAX_VALUE ) {
            return TheoreticalPriceSet.INVALID_TPS(conId);
        }
        
        if (tpsList.size() == 0) {
                return TheoreticalPriceSet.INVALID_TPS(conId);
        }
        
        // Unlike getPortfolioTps, the sets are not resampled; the common range only decides
        // whether merging goes ahead. The remaining sets are added to a clone of the first, not to
        // the object the model returned.
        rc = (TheoreticalPriceSet)tpsList.get(0).clone();
        for (int i = 1; i < tpsList.size(); i++) {
            rc.add(tpsList.get(i));
        }
        
        return rc;
    }
    
    /**
     * A null name matches every model; otherwise only account-specific models match, and only when
     * their account string equals the name exactly. The AccountEntry cast is reached only after
     * the isAccountSpecific check.
     */
    private boolean matchesAccount(String accountName, PortfolioModel2 portModel) {
        if (accountName == null)                        return true;
        if (! portModel.getPortfolioData().isAccountSpecific())    return false;
        return accountName.equals(((AccountEntry)portModel.getPortfolioData()).getAccountInfo().account());
    }

}
