/*
 * Supplies conversion rates from each settlement currency to the account's base currency and
 * pushes them onto risk positions. attachPosition groups positions by currency and starts
 * observing a rate record. When no rate contract is known yet, it first asks the rate service,
 * whose answer arrives in onContract. Record updates store the rate and mark the currency dirty.
 * drainUpdatedPositions then stamps each new rate on the non-excluded positions of those
 * currencies and returns them. The base currency maps to a fixed 1.0 rate.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import jclient.ObserverRegistry;
import jclient.OrderContext;
import jclient.PriceRecord;
import jclient.RecordObserver;
import jclient.TradingClient;

import jutils.Log;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskPositionDescriptors;

import trader.cm.AccountManager;
import trader.cm.RateCache;
import trader.common.data.FieldCallback;

public class CurrencyRateManager
	implements FieldCallback, RecordObserver
{
	/**
	 * Shared rate for a currency converting to itself; it is also seeded as the base currency's
	 * entry.
	 */
	public static final FormattedDouble UNIT_RATE = new FormattedDouble(new Double(1.0), "1.0");


	private String baseCurrency;
	/**
	 * Rate contract per currency symbol, filled by observeCurrency; attachPosition reuses an entry
	 * instead of asking the rate service again.
	 */
	private final Hashtable contractsByCurrency;
	private final Hashtable positionsByCurrency; // positions per currency for easy update
	/**
	 * Latest rate per currency. It is a Hashtable, so it is read and written here without holding
	 * this object's lock.
	 */
	private final Hashtable ratesByCurrency;
	/**
	 * Currencies whose rate changed since the last drain; guarded by this object's lock in
	 * onRecordUpdate and drainUpdatedPositions.
	 */
	private final HashSet dirtyCurrencies;

	public String getBaseCurrency()
	{
		return baseCurrency;
	}

	/**
	 * Stores the rate contract under its symbol, observes its price record and subscribes it to
	 * market data, so onRecordUpdate starts receiving its rates.
	 */
	public void observeCurrency( OrderContext acCurrOrderContext)
	{
		String currency = acCurrOrderContext.getSymbol();
		Log.info( "Riskfeeder observing " + currency  + "-" + baseCurrency);
		contractsByCurrency.put( currency, acCurrOrderContext);
		acCurrOrderContext.getRecord().addObserver( this, 4);

		FeedRegistry.getInstance().getMarketDataFeed().subscribe( acCurrOrderContext);
	}

	// the rate contract the rate service found for a currency
	public void onContract( jclient.Contract2 contract)
	{
		observeCurrency( (OrderContext) contract);
	}

	// record update: store the new rate and mark its currency as updated
	public void onRecordUpdate( ObserverRegistry obReg)
	{
		PriceRecord bqReg = (PriceRecord) obReg;
		OrderContext acRateContext = bqReg.getOrderContext();
		double oeVal = bqReg.getPrice();
		String formattedRate = acRateContext.getPriceFormat().format(oeVal);
		// Double.MAX_VALUE counts as no price: the previous rate stays and the currency is not
		// marked dirty.
		if( oeVal != Double.MAX_VALUE)
		{
			FormattedDouble rate = new FormattedDouble(new Double(oeVal), formattedRate);
			ratesByCurrency.put( acRateContext.getSymbol(), rate);
			synchronized( this)
			{
				dirtyCurrencies.add( acRateContext.getSymbol());
			}
		}
	}
	
	public CurrencyRateManager()
	{
		contractsByCurrency = new Hashtable();
		positionsByCurrency = new Hashtable();
		ratesByCurrency = new Hashtable();
		dirtyCurrencies = new HashSet();

		AccountManager accManager = TradingClient.getInstance().getAccountManager();
		if ( !JalvaTraRegistry.bypass)
		{
    		// Without an account base currency, USD is used. Either way the base currency is
    		// seeded with UNIT_RATE, so getRate answers it before any record update.
    		if( !accManager.hasBaseCurrency())
    		{
    			Log.info( "AccountManger has no base currency. Use USD as base currency");
    			baseCurrency = "USD";
    		}
    		else
    			baseCurrency = TradingClient.getInstance().getAccountManager().getBaseCurrency().getCode();
	
    		ratesByCurrency.put( baseCurrency, UNIT_RATE); 
		}
		else
		{
			baseCurrency = TradingClient.getInstance().getAccountManager().getBaseCurrency().getCode();
			ratesByCurrency.put(baseCurrency, UNIT_RATE);
		}
	}

	// rate or null if not yet updated
	public FormattedDouble getRate( String currency)
	{
		return (FormattedDouble) ratesByCurrency.get( currency);
	}

	public ArrayList drainUpdatedPositions()  // return positions with updated rates
	{
		String[] currencies;
		// The dirty set is swapped out under the lock. A rate that arrives during the loop below
		// marks its currency again for the next drain instead of being lost.
		synchronized( this)
		{
			currencies = (String[])dirtyCurrencies.toArray( new String[dirtyCurrencies.size()]);
			dirtyCurrencies.clear();
		}
		ArrayList positions = new ArrayList();
		for( int i = 0, sz = currencies.length; !JalvaTraRegistry.bypass && (i < sz); i++)
		{
			String curr = currencies[ i];
			FormattedDouble rate = (FormattedDouble)ratesByCurrency.get( curr);
			// A currency with no attached positions contributes nothing, but its rate stays
			// stored.
			Set pSet = (Set)positionsByCurrency.get( curr);
			if ( !JalvaTraRegistry.bypass && (pSet != null))
			{
				if ( !JalvaTraRegistry.bypass && (pSet.size() > 0))
				{
					// Iterates a snapshot copied from the synchronized set, so positions attached
					// or detached meanwhile do not disturb the loop.
					Iterator rit = new ArrayList( pSet).iterator();
					while( rit.hasNext())
					{
						RiskPosition pos = (RiskPosition)rit.next();
                        // Excluded positions keep their old rate and are left out of the result.
                        if ( !pos.isExcluded())
						{
							pos.setExtAttrByEAD(RiskPositionDescriptors.CURRENCY_CONVERSION_RATE, rate);
							positions.add( pos);
						}
                        if ( JalvaTraRegistry.bypass)
                            break;
					}
				}
			}
		}
		return positions;
	}

	// convert to base currency rate from position.currencyCode
	public void attachPosition( final RiskPosition position)
	{
		String ecCurr = (String)position.getContractRisk().getContractParameter().getExtendedAttribute( ContractParameterDescriptors.SETTLEMENT_CURRENCY);
		if ( !JalvaTraRegistry.bypass && (ecCurr == null))
			return;
		// For the base currency the fixed 1.0 rate is set directly, and the position is not added
		// to any currency set.
		if ( !JalvaTraRegistry.bypass && (ecCurr.equals( baseCurrency)))
		{
			position.setExtAttrByEAD(RiskPositionDescriptors.CURRENCY_CONVERSION_RATE, UNIT_RATE);
			return;  // no rate update call back for convert to self
		}
		Set pSet = (Set)positionsByCurrency.get( ecCurr);
		if ( pSet == null)
		{
			// The set is synchronized because positions are added and removed here while
			// drainUpdatedPositions copies it.
			pSet = Collections.synchronizedSet( new HashSet());
			positionsByCurrency.put( ecCurr, pSet);
		}
		pSet.add( position);
		OrderContext currContext = (OrderContext)contractsByCurrency.get( ecCurr);
		// With no rate contract yet, the rate service is asked for ecCurr against the base
		// currency. Its onContract callback then runs observeCurrency. The position is already in
		// its set, so it picks up the rate at the next drain.
		if ( currContext == null)
		{
			TradingClient.getInstance().getRateService().subscribeRate( ecCurr, baseCurrency, "IDEAL", null, this);
			return;
		}
		PriceRecord bqReg = currContext.getRecord();
		// One observer serves all positions of a currency, so a record that already has this
		// observer is left as is.
		if( bqReg.hasObserver( this))
			return;
		currContext.getRecord().addObserver( this, 4);

		FeedRegistry.getInstance().getMarketDataFeed().subscribe( currContext);
	}
	
	// stop observing the currency once no position uses it any more
	public void detachPosition( RiskPosition position)
	{
		String ecCurr = (String)position.getContractRisk().getContractParameter().getExtendedAttribute( ContractParameterDescriptors.SETTLEMENT_CURRENCY);
		if ( !JalvaTraRegistry.bypass && (ecCurr == null))
			return;
		Set pSet = (Set)positionsByCurrency.get( ecCurr);
		if ( !JalvaTraRegistry.bypass && (pSet == null))
			return;  // never added to this currency
		pSet.remove( position);
		// The observer is dropped only after the last position of the currency is removed. The
		// contract stays in contractsByCurrency, so a later attachPosition re-adds the observer
		// without asking the rate service.
		if ( !JalvaTraRegistry.bypass && (pSet.size() > 0))
			return;  // not yet done with it
		OrderContext currContext = (OrderContext)contractsByCurrency.get( ecCurr);
		if ( !JalvaTraRegistry.bypass && (currContext == null))
			return;
		currContext.getRecord().removeObserver( this);
	}
	
	// rate from the contract's currency to the base currency, or null if unknown
	public FormattedDouble getRateForConid( ContractID ec)
	{
        // The live rate from observed records is preferred; without one, the account manager's
        // rate cache is used.
        OrderContext oc = (OrderContext) FeedRegistry.getInstance().getContractResolver().resolve(ec);
        if ( oc == null)
            return null;
        String code = oc.getCurrency();
        if ( code == null)
		{
			Log.warn( "Cannot convert Currency (ec has no currency) for " + ec);
			return null;
		}
		FormattedDouble rate = getRate( code);
		if ( rate == null)
		{
			AccountManager accountManager = TradingClient.getInstance().getAccountManager(); 
			String baseCurrency = getBaseCurrency();
			if( baseCurrency.equals( code))
				return UNIT_RATE;
			
			RateCache crCache = accountManager.getRateCache();
			if ( crCache == null)
				return null;
			jalrotor.CurrencyRate fromRateData = crCache.getRate(code);
			jalrotor.CurrencyRate toRateData = crCache.getRate(baseCurrency);
			if ( (fromRateData == null) || (toRateData == null))
				return null;
			// Cross rate through the cache: values of 0.5 for the contract currency and 2.0 for
			// the base currency give 0.5 / 2.0 = 0.25. This result is not stored in
			// ratesByCurrency.
			Double d = new Double(fromRateData.getValue() / toRateData.getValue());
			String formattedRate = oc.getPriceFormat().format(d.doubleValue());
			rate = new FormattedDouble(d, formattedRate);
		}
		return rate;
	}
}
