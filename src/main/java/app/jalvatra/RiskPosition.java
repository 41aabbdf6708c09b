/*
 * A position in a risk portfolio, made of a ContractRisk, a position size, its parent portfolio
 * and two flags. Position risk and position scenario risk are derived by scaling the contract's
 * measures by size times contract multiplier, in the exchange contract's currency from
 * FeedRegistry. Quick positions, which isSimulated also reports, return no scenario risk, and
 * describe leaves their position risk out. Extended attributes come from the EADSeqSet passed to
 * the base class. describe assembles a text dump of the contract, its risk, its attributes and its
 * position risk.
 */
package app.jalvatra;

import brabeto.FeedRegistry;

import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;

import jclient.OrderContext;

import jutils.Log;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionDescriptors;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.ScenarioRiskMeasureITF;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
 * RiskPosition wraps a ContractRisk metric and a position size.
 */
public class RiskPosition extends ExtAttrSeqMapImplBase implements RiskPositionITF
{

    /**
     * Attribute sets: the default position descriptors, PNL alone and currency conversion rate
     * alone.
     */
    public static final EADSeqSet DEFAULT_SET = new EADSeqSet(RiskPositionDescriptors.DEFAULT_RISK_POSITION_EAD);
    public static final EADSeqSet PNL_SET = new EADSeqSet(new ExtendedAttributeDescriptor[]{RiskPositionDescriptors.PNL});
    public static final EADSeqSet CONVERSION_RATE_SET = new EADSeqSet(new ExtendedAttributeDescriptor[]{RiskPositionDescriptors.CURRENCY_CONVERSION_RATE});

    /**
     * Attributes reported with the position groups (PNL) and with single position changes
     * (currency conversion rate).
     */
    public static final EADSeqSet ATTRIBUTES_GROUP_CHANGE = PNL_SET;
    /**
     * Aliases of the same set instances, not copies.
     */
    public static final EADSeqSet ATTRIBUTES_CHANGE = CONVERSION_RATE_SET;

    private BigDecimal positionSize;
    private final ContractRisk contractRisk;
    private final RiskPortfolioITF parentPortfolio;

    /**
     * Stored as given and only returned by isCached().
     */
    private final boolean cached;
    /**
     * Also decides isSimulated(), null position scenario risk and whether describe() computes
     * position risk.
     */
    private final boolean quick;
    /**
     * Null until setDUSID gives it a value; hasDUSID tests for that.
     */
    private String dusid = null;

    public boolean isCached()
    { return cached;
    }

    public boolean isQuick()
    { return quick; }

    public void setPositionSize(BigDecimal positionSize)
    { this.positionSize = positionSize; }

    public ContractRiskITF getContractRisk()
    { return(contractRisk); }

    // Total position size
    public BigDecimal getPositionSize()
    { return(positionSize); }

    // Apply position size to contract risk.
    public RiskMeasureITF getPositionRisk()
    {  if(!JalvaTraRegistry.SKIP_CHECKS && null == contractRisk)
            return(null);
        // The contract multiplier may be null, which changes the scaling factor below.
        RiskMeasure m = (RiskMeasure)(contractRisk.getRiskMeasure());
        ContractParameter cp = (ContractParameter) contractRisk.getContractParameter();
        BigDecimal multiplier = ( BigDecimal) cp.getExtendedAttribute(ContractParameterDescriptors.MULTIPLIER);

        // Apply position size to risk.
        RiskMeasure scaled = m;
        // The exchange contract supplies the currency for scaling; without it the unscaled measure
        // is returned.
        OrderContext exchangeContract = FeedRegistry.getInstance().getExchangeContracts().find(cp.getConid());
        // Factor is multiplier times size when a multiplier exists, else size alone; for example
        // multiplier 100 and size 3 scale by 300.
        if(null != exchangeContract && null != multiplier)
            scaled = m.scaled(multiplier.multiply(getPositionSize()),
                              exchangeContract.getCurrency());
        else if(null != exchangeContract)
            scaled = m.scaled(getPositionSize(), exchangeContract.getCurrency());
        return scaled;
    }

    public ScenarioRiskMeasureITF getPositionScenarioRisk()
    { if(!JalvaTraRegistry.SKIP_CHECKS) {
            if (null == contractRisk)
                return null;
            if (quick)
                return null; }
        // Contracts without scenario risk give null here.
        ScenarioRiskMeasure srm = (ScenarioRiskMeasure) contractRisk.getScenarioRiskMeasure();
        if (null == srm)
            return null;

        ContractParameter cp = (ContractParameter) contractRisk.getContractParameter();
        BigDecimal multiplier = (BigDecimal) cp.getExtendedAttribute(ContractParameterDescriptors.MULTIPLIER);
        OrderContext exchangeContract = FeedRegistry.getInstance().getExchangeContracts().find(cp.getConid());
        // As with getPositionRisk, no exchange contract means the contract-level scenario measure
        // is returned unscaled.
        if (null == exchangeContract)
            return srm;
        if (multiplier != null)
            return srm.scaled(multiplier.multiply(positionSize), exchangeContract.getCurrency());

        return srm.scaled(positionSize, exchangeContract.getCurrency());
    }

    public RiskPortfolioITF getParentPortfolio()
    { return parentPortfolio;
    }

    public RiskPosition(ContractRisk contractRisk, BigDecimal size, EADSeqSet eadSeqSet, RiskPortfolioITF portfolio, boolean cached, boolean quick)
    { super(eadSeqSet);
        this.contractRisk = contractRisk;
        this.positionSize = size;
        this.parentPortfolio = portfolio;
        this.cached = cached;
        // the flag is stored as given
        this.quick = quick;
    }

    /**
     * Needs a non-null contractRisk, unlike getPositionRisk, which guards for null.
     */
    public ContractID getContractId()
    { return contractRisk.getContractParameter().getConid();
    }

    public String getPortfolioName()
    { return(parentPortfolio.getPortfolioName()); }

    public String describe()
    { 
        StringBuilder sb = new StringBuilder();
        // Lines: position header, portfolio and label, contract risk, then one entry per
        // attribute.
        sb.append("RiskPosition: ").append(this.getContractId().toString()).append(" size=").append(getPositionSize()).append("\n");
        sb.append(describeContract()).append("\n");
        sb.append(((ContractRisk) this.getContractRisk()).describe()).append("\n");
        for(int i = 0; i < getNumEAD(); i++)
        { String eadName = this.getEADByIndex(i).getName();
            // Names are cut to three characters, so "Exposure" prints as "Exp"; numeric values go
            // through Log.format.
            sb.append(eadName.substring(0, Math.min(3, eadName.length()))).append("=");
            Object val = this.getExtendedAttributeByIndex(i);
            if( null == val)
                sb.append("null ");
            else if( val instanceof FormattedDouble)
                sb.append(((FormattedDouble) val).getValue() == null ? "null "
                          : Log.format(((FormattedDouble) val).getValue().doubleValue()))
                    .append(" ");
            else if(val instanceof Double)
                sb.append(Log.format(((Double) val).doubleValue())).append(" ");
            else if(val instanceof BigDecimal)
                sb.append(Log.format(((BigDecimal) val).doubleValue())).append(" ");
            else
                sb.append(val.toString()).append(" ");
        }
        // Quick positions skip getPositionRisk entirely.
        if(quick)
            sb.append("\nQuickPosition, position risk is not calculated");
        else
        { RiskMeasure m = (RiskMeasure)getPositionRisk();
            sb.append("\nPositionRisk:").append(m.describe());
        }
        return sb.toString();
    }

    public String describeContract()
    { return getPortfolioName() + ": " + contractRisk.getContractParameter().getLabel();
    }

    public double getMultiplierValue()
    { BigDecimal multiplier = ( BigDecimal) ((ContractParameter) contractRisk.getContractParameter()).getExtendedAttribute(ContractParameterDescriptors.MULTIPLIER);
        // A missing multiplier counts as 1.0, so callers can divide by this value.
        return(null == multiplier ? 1.0 : multiplier.doubleValue());
    }

    /**
     * Simulated positions belong to quick (what-if) portfolios; their removal is not reported.
     */
    public boolean isSimulated()
    { return quick; }

    /**
     * A position without a size takes no part in the currency conversion.
     */
    public boolean isExcluded()
    { return positionSize == null; }

    /**
     * The server's id of the position's risk record, set once the risk server knows it.
     */
    public void setDUSID(String dusid)
    { this.dusid = dusid; }

    /**
     * True once setDUSID has received a non-null ID.
     */
    public boolean hasDUSID()
    { return dusid != null; }
}
