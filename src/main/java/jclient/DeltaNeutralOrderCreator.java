/*
 * Builds delta-neutral combo orders by holding the combo and underlying definitions, leg data
 * built over this creator, and the delta and underlying price that validation returns.
 * applyDeltaNeutral records the validated values, scales the price by the underlying's market-rule
 * multiplier, saves the legs, installs the new combo leg def and notifies the owner's handler.
 * reset clears the validated flag and the combo leg def.
 */
package jclient;

import jalrorio.DeltaNeutralLegData;
import ixnorel.DeltaNeutralHandler;
import jfix.ComboLegDef;
import jmarketrules.MarketRules;
import elrelin.SecDef;
import jutils.Log;

public class DeltaNeutralOrderCreator extends OrderCreator
{
	private SecDef m_comboSecDef;
	private SecDef m_underlyingSecDef;
	private OrderContext m_ec;
	private DeltaNeutralLegData m_deltaNeutralCombLegDefData;
	private boolean m_hasValidateComeBack;
	private double m_comboDelta = 0;
	private double m_underlyingPrice = 0;

	public boolean hasValidateComeBack()
	{
		return m_hasValidateComeBack;
	}

	public double getComboDelta()
	{
		return m_comboDelta;
	}

	public double getUnderlyingPrice()
	{
		return m_underlyingPrice;
	}

	public DeltaNeutralLegData getDeltaNeutralCombLegDefData()
	{
		return m_deltaNeutralCombLegDefData;
	}

	public OrderContext getEc()
	{
		return m_ec;
	}

	public SecDef getComboSecDef()
	{
		return m_comboSecDef;
	}

	public SecDef getUnderlyingSecDef()
	{
		return m_underlyingSecDef;
	}

	public void setUnderlyingPrice(double price)
	{
		m_underlyingPrice = price;
	}

	public DeltaNeutralOrderCreator(OrderContext ec, SecDef underlying, SecDef combo)
	{
		super(trader.order.OrderCreatorType.DELTA_NEUTRAL);
		m_ec = ec;
		m_comboSecDef = combo;
		m_underlyingSecDef = underlying;
		m_deltaNeutralCombLegDefData = new DeltaNeutralLegData(this);
	}

	public DeltaNeutralHandler getDeltaNeutralHandler()
	{
		if (hasOwner())
		{
		 // The handler is looked up by owner through the client singleton; without an owner there
		 // is no handler to notify.
		 return TradingClient.getInstance().getDeltaNeutralHandlers().getHandler(getOwner());
		}
		return null;
	}

	public void reset()
	{
		m_hasValidateComeBack = false;
		if (m_deltaNeutralCombLegDefData == null)
			return;

		m_deltaNeutralCombLegDefData.setComboLegDef((ComboLegDef)null);
	}

	public void applyDeltaNeutral(ComboLegDef dnComboLegDefData, double dnDelta, double dnUnderlyingPrice)
	{
		m_comboDelta = dnDelta;
		m_underlyingPrice = dnUnderlyingPrice;

		if (m_underlyingSecDef != null)
		{
			MarketRules mktRule = TradingClient.getInstance().getMarketRulesMgr().findRule(m_underlyingSecDef.getConid(), m_underlyingSecDef.getExchange());
			if (mktRule == null)
			{
				Log.error("no mkt rule for DN underlying");
			}
			else
			{
				// Example: a price of 50 with a multiplier of 100 is stored as 5000; without a
				// rule the raw price stays and only an error is logged.
				m_underlyingPrice = m_underlyingPrice * mktRule.getPriceMultiplier();
			}
		}

		m_hasValidateComeBack = true;
		//save leg info
		m_deltaNeutralCombLegDefData.saveLegInfo();
		m_deltaNeutralCombLegDefData.setComboLegDef(dnComboLegDefData);
		
		DeltaNeutralHandler handler = getDeltaNeutralHandler();
		if (handler == null || m_underlyingSecDef == null)
		{
			return;
		}
		// The handler receives the unscaled dnUnderlyingPrice, not the multiplier-scaled
		// m_underlyingPrice kept here.
		handler.onDeltaNeutralValidated(getOrder(), m_underlyingSecDef.getConid(), dnDelta, dnUnderlyingPrice);
	}

	public void setComboDelta(double d)
	{
		m_comboDelta = d;
	}
}
