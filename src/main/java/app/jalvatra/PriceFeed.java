/*
 * Declares a price source: current price and price history per contract id, a scan count, and
 * theoretical price sets for an account's portfolio or for one contract within an account at an
 * expiry, built by a chosen PortfolioTpsType.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import calvarel.ia.TheoreticalPriceSetIf;

public interface PriceFeed {

    public Double getPrice( final ContractID conid);

    public Double[] getPriceHistory( final ContractID conid);

    public int getPriceScanCount();

    public TheoreticalPriceSetIf getPortfolioTps( final String account, final Expiry expiry
            , final PriceScanFeederIf.PortfolioTpsType method);

    public TheoreticalPriceSetIf getAccountTps( final ContractID conidArg, final String account, final Expiry expiry
            , final PriceScanFeederIf.PortfolioTpsType method);
}
