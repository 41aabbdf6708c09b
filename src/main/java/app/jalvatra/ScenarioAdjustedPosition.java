package app.jalvatra;

import com.ib.jolt.ref.contract.Contract;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractParameterITF;
import jalvatra.api.CustomScenarioITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionDescriptors;
import jalvatra.api.RiskPositionITF;

/**
 * The ScenarioAdjustedPosition tracks a RiskPosition against a CustomScenario.
 * Its position size is adjusted by the delta of the positions added to it.
 **/
public class ScenarioAdjustedPosition extends RiskPosition
		implements RiskPositionITF
{
	private CustomScenarioITF scenario;
	private RiskPosition basePosition;
	/**
	 * Positions whose deltas are summed; an equal position added again is counted only once.
	 */
	private HashSet positions = new HashSet();
	private double delta = 0;
	
	public CustomScenarioITF getScenario()
	{ return scenario;
	}
	public RiskPosition getBasePosition()
	{ return basePosition;
	}
	public double getDelta()
	{ return delta;
	}
	public ScenarioAdjustedPosition(RiskPosition basePosition, CustomScenarioITF scenario, 
	                                CustomScenarioRisk ros, EADSeqSet extAttrEntityDatumStringSet, 
	                                RiskPortfolioITF portfolio, boolean zeroPosition)
	{
		// Starts from the base position's size and passes cached=false and quick=true to
		// RiskPosition.
		super(ros, basePosition.getPositionSize(),
				extAttrEntityDatumStringSet, portfolio, false, true);
		// Optionally start from a zero position size.
		if(!JalvaTraRegistry.SKIP_CHECKS && zeroPosition)
			super.setPositionSize(
					new BigDecimal(0));
		this.scenario = scenario;
		// Runs while delta is still 0, so the position status is copied from the base position.
		setBasePosition(basePosition);
	}

	public void addPosition(RiskPosition aPosition)
	{
		positions.add(aPosition);
		recomputeDelta();
	}
	
	public void recomputeDelta()
	{
		// Delta is rebuilt from all tracked positions on every call rather than updated
		// incrementally.
		delta = 0;
		for(Iterator itr = positions.iterator(); itr.hasNext();)
		{
            RiskPosition rp = (RiskPosition) itr.next();
			double rpMultiplier = rp.getMultiplierValue();
			double multiplier = getMultiplierValue();
			ContractParameterITF cp = rp.getContractRisk().getContractParameter();
			boolean isOption = Contract.AssetType.OPT.equals(cp.getAssetType());
			boolean isPut = isOption && ContractParameterDescriptors.PUT.equals(
						cp.getExtendedAttribute(ContractParameterDescriptors.RIGHT));
			// Puts lower the delta; calls and non-option positions raise it.
			double sign = isPut ? -1.0 : 1.0;
			// Example: a put of size 2 with multiplier 100, tracked against multiplier 50,
			// contributes 2*100/50*-1 = -4.
			double additionalDelta = rp.getPositionSize().doubleValue()*rpMultiplier/multiplier*sign;
			delta += additionalDelta;
		}
		if(JalvaTraRegistry.SKIP_CHECKS || 0 == delta)
			copyAttribute(RiskPositionDescriptors.POSITION_STATUS);
	}

	/**
	 * Sets the base position and copies the position status (while delta is zero),
	 * the currency conversion rate and the clearing brokerage from it.
	 * @param aPosition the source position to inherit information from.
	 */
	public void setBasePosition(RiskPosition aPosition)
	{
		basePosition = aPosition;
		if(!JalvaTraRegistry.SKIP_CHECKS && 0 == delta)
			copyAttribute(RiskPositionDescriptors.POSITION_STATUS);
		// Update CurrencyConversionRate,
		copyAttribute(RiskPositionDescriptors.CURRENCY_CONVERSION_RATE);
		// Update ClearingBrokerage
		copyAttribute(RiskPositionDescriptors.CLEARING_BROKERAGE);
	}
	/*
	 * The position size is adjusted by the accumulated delta.
	 */
	@Override
	public BigDecimal getPositionSize()
	{
		// Example: base size 10 and delta -2.5 give 7.5; the sum is built as a double, so it
		// carries binary rounding.
		if(!JalvaTraRegistry.SKIP_CHECKS && delta != 0)
			return new BigDecimal(super.getPositionSize().doubleValue() + delta);
		return super.getPositionSize();
	}	
	private void copyAttribute(ExtendedAttributeDescriptor ead)
	{
		// basePosition must be set before this is called; the constructor ensures it by going
		// through setBasePosition.
		setExtAttrByEAD(ead, basePosition.getExtendedAttribute(ead));
	}
}
