/*
 * Dependency that checks whether the current trader may trade a position. With no trader map, it
 * is satisfied at once. Otherwise start looks up order contexts for the position and its ultimate
 * underlying, then the underlying's listing. If the trader map holds the listing symbol on any
 * listing exchange, the position is tagged with the trader name, a subscription is requested for
 * its portfolio and the dependency is satisfied. A failed lookup or a lack of permission fails it
 * with a message.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;
import brabeto.BrabeToController;
import ia.dependency.Dependency;
import ia.dependency.DependencySource;
import ia.dependency.DependencyState;
import ia.dependency.ListingInfo;

import java.util.Iterator;

import jclient.OrderContext;
import jclient.TradingClient;

import jalvatra.api.RiskPositionDescriptors;

public class TraderDependency extends Dependency {

    public final static String NAME = "TraderDpd";
    /**
     * Empty until onFailed stores a formatted message.
     */
    private String status =  "";
    private final RiskPosition position;


    TraderDependency(RiskPosition position) {
        this.position = position;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getStatus() {
        return status;
    }

    @Override
    public void onSatisfied( DependencySource dependency) {
        setState(DependencyState.SATISFIED);
        fireSatisfied();
    }

    @Override
    public void onFailed( DependencySource dependency, String message) {
        // The status combines NAME, the trader name and the reason; e.g. reason "ec null" for
        // trader T gives "TraderDpd(T:ec null)".
        status = formatMessage(message);
        setState(DependencyState.FAILED);
        fireFailed();
    }

    @Override
    public void reset() {
        initState(DependencyState.INITIAL);
    }


    private String formatMessage(String message) {
        return NAME + "("+  BrabeToController.getInstance().getTraderName() + ":" + message + ")";
    }

    @Override
    protected void start() {
		// Without a trader map no permission check applies, so the dependency is satisfied without
		// any lookups.
		if (BrabeToController.getInstance().getTraderMap() == null) {
            onSatisfied((DependencySource)this); // ok skip
            return;
        }
        
        ContractID id = position.getContractId();
        // Order contexts come from the trading client's contract cache, looked up by conid.
        OrderContext ec = TradingClient.getInstance().getContractCache().findByConid(id.getConid());

        if (ec == null) {
            onFailed(this, "ec null");
            return;
        }
        // The permission check uses the ultimate underlying, not the position's own contract.
        ContractID undId = ((ContractRisk) position.getContractRisk().getGenericUltimateUnderlyingRisk()).getContractId();
        OrderContext undEc = TradingClient.getInstance().getContractCache().findByConid(undId.getConid());

        if (undEc == null) {
            onFailed(this, "undEc null");
            return;
        }

        ListingInfo listing = null;
        String exchange = null;

        // The listing comes from the same listing provider whose feed PositionDependency adds to
        // the position's chain.
        listing = (ListingInfo) FeedRegistry.getInstance().listingProvider().getValue(undId);
        if (listing == null) {
            onFailed(this, "listing exchange query result null");
            return;
        }
        // permission on any one of the listing exchanges is enough
        boolean hasAtLeastOneExchangePermission =  false;
        // Stops at the first exchange where the trader map holds that exchange's listing symbol;
        // e.g. with exchanges A and B and permission only on B, A is checked and fails, then B
        // passes.
        for (Iterator it = listing.getExchanges().iterator(); it.hasNext();) {
            exchange = (String) it.next();
            String etf = listing.getListingSymbol(exchange);
            hasAtLeastOneExchangePermission = BrabeToController.getInstance().getTraderMap().containsSymbol(etf, exchange);
            if (hasAtLeastOneExchangePermission) {
                break;
            }
		}

        // if has permission to any exchange, then mark the position with the trader
        if (hasAtLeastOneExchangePermission) {
            // The trader tag and the subscription request are done before listeners are notified
            // of success.
            position.setExtAttrByEAD(RiskPositionDescriptors.TRADER, BrabeToController.getInstance().getTraderName());

            JalvaTraRegistry.getInstance().requestSubscription(ec, position.getPortfolioName());
            onSatisfied((DependencySource)this); // ok skip
        	return;
        }     
        // Reached when no exchange matched, including when the listing has no exchanges.
        onFailed(this, "No permsssion for trader");
    }
}
