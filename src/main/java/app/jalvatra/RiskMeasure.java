/*
 * RiskMeasure keeps the risk figures of one position as attributes in an ordered descriptor set,
 * with a separate formatted value. createFor chooses the set and the starting values by asset
 * type, and hands futures to FutureRiskMeasure, which computes its own delta. scaleExposure
 * derives exposure from the stored delta. scaled and scaledCopyOf build new measures whose value
 * and numeric attributes are multiplied by a factor. Rate-like attributes are copied unchanged.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;

import jmarketrules.MarketRules;

import jutils.Log;

import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioDescriptors;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class RiskMeasure extends ExtAttrSeqMapImplBase implements RiskMeasureITF {
    /**
     * One set for each group of asset types; createFor passes the same instance to every measure
     * of that kind.
     */
    public static final EADSeqSet stockSet =           new EADSeqSet(RiskMeasureDescriptors.DEFAULT_STK_EAD);
    public static final EADSeqSet futureSet =          new EADSeqSet(RiskMeasureDescriptors.DEFAULT_FUT_EAD);
    public static final EADSeqSet optionSet =          new EADSeqSet(RiskMeasureDescriptors.DEFAULT_OPT_EAD);
    public static final EADSeqSet equityIndexSet =     new EADSeqSet(RiskMeasureDescriptors.DEFAULT_EQUITY_IND_EAD);
    
    /**
     * Starts as NaN with empty text until setFormattedValue replaces it; getValue returns this
     * object, not an attribute.
     */
    private FormattedDouble formattedValue = new FormattedDouble(Double.valueOf(Double.NaN), "");
    
    public FormattedDouble getFormattedValue() {
        return formattedValue;
    }
    /**
     * Set the value as a formatted string
     * @param formattedValue
     */
    public void setFormattedValue(FormattedDouble formattedValue) {
        this.formattedValue = formattedValue;
    }

    /*
     * @see jalvatra.api.RiskMeasureITF#getValue()
     */
    @Override
    public FormattedDouble getValue() {
        return formattedValue;
    }
    
    /*
     * Sets the exposure to delta * quantity, or NaN when either is not finite.
     * Does nothing unless both the exposure and the delta descriptor are present.
     */
    public void scaleExposure(double quantity) {
    	// Lookups go by name, so a measure built on a set that lacks either descriptor keeps its
    	// exposure untouched.
    	if (getEADByName(RiskMeasureDescriptors.EXPOSURE.getName()) == null
    	        || getEADByName(RiskMeasureDescriptors.DELTA.getName()) == null) {
    	    return;
    	}
    	double delta = (Double) getExtendedAttribute(RiskMeasureDescriptors.DELTA);
    	// Example: delta 0.5 and quantity 200 give 100.0; an option's default NaN delta gives NaN
    	// exposure.
    	double deltaExposure = isFinite(delta) && isFinite(quantity) ? delta * quantity : Double.NaN;
    	setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE, Double.valueOf(deltaExposure));
    }    
    
    /**
     * expiry is used only for FUT, which recomputes delta, and OPT, which stores it as the base
     * date; contractParameter is used only for FUT. STK, CASH and BASKET share the stock set.
     */
    public static RiskMeasure createFor(AssetType assetType, Expiry expiry, ContractParameter contractParameter) throws UnsupportedAssetException {
    	RiskMeasure measure = null;
        if ((AssetType.STK == assetType) || 
        	(AssetType.CASH == assetType) ||
        	(AssetType.BASKET == assetType)) {
            measure = new RiskMeasure(stockSet);
            // Exposure stays NaN until scaleExposure runs; with delta 1.0 it then equals the
            // quantity.
            measure.setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE, Double.valueOf(Double.NaN));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.DELTA, Double.valueOf(1.0));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.HISTORICAL_VOLATILITY, Double.valueOf(Double.NaN));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.LEVERAGE_RETURN_FACTOR, Double.valueOf(1.0));
        } else if (AssetType.IND == assetType) {
            measure = new RiskMeasure(equityIndexSet);
            measure.setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE, Double.valueOf(Double.NaN));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.DELTA, Double.valueOf(1.0));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.HISTORICAL_VOLATILITY, Double.valueOf(Double.NaN));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.LEVERAGE_RETURN_FACTOR, Double.valueOf(1.0));
    	} else if (AssetType.FUT == assetType) {
            // The constructor sets the future's defaults, then updateExpiry stores the base date
            // and replaces delta with the curve-derived value.
            FutureRiskMeasure futRiskMeasure = new FutureRiskMeasure(futureSet, contractParameter);
            futRiskMeasure.updateExpiry(expiry);
            measure = futRiskMeasure;
        } else if (AssetType.OPT == assetType) {
            // All option greeks start as NaN and must be filled in elsewhere before scaleExposure
            // gives a number.
            measure = new RiskMeasure(optionSet);
            measure.setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE, Double.valueOf(Double.NaN));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.DELTA, Double.valueOf(Double.NaN));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.GAMMA, Double.valueOf(Double.NaN));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.THETA, Double.valueOf(Double.NaN));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.VEGA, Double.valueOf(Double.NaN));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.RHO, Double.valueOf(Double.NaN));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.FUGIT, Double.valueOf(Double.NaN));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.IMPLIED_VOLATILITY, Double.valueOf(Double.NaN));
            measure.setExtAttrByEAD(RiskMeasureDescriptors.BASE_DATE, expiry);
        } else {
            throw new UnsupportedAssetException(assetType);
        }
        return measure;
    }

    public RiskMeasure(EADSeqSet extAttrSet) {
        super(extAttrSet);
    }
    
    /********************************************************************
     * NOTE: The following methods are common to all types of risk mesaures 
     ********************************************************************/

    public static RiskMeasureITF scaledCopyOf(RiskMeasureITF src, BigDecimal scaleFactor, MarketRules marketRules) {
    	double factor = scaleFactor.doubleValue();
    	// The descriptors are rebuilt in src's order, so index i means the same attribute in src
    	// and in the copy.
    	ExtendedAttributeDescriptor[] descr = new ExtendedAttributeDescriptor[src.getNumEAD()];
        for(int iAtr = 0; iAtr < src.getNumEAD();  iAtr++) {
            descr[iAtr] = src.getEADByIndex(iAtr);
        }
        EADSeqSet eadSet = new EADSeqSet(descr);
        
        // create a copy with scaled attributes
        RiskMeasure result = new RiskMeasure(eadSet);
        // Unlike scaled, a zero factor gets no special case here, so a NaN value stays NaN.
        // Example: value 2.5 with factor 4 gives 10.0, which marketRules then formats.
        double unscaledValue = src.getValue().getValue().doubleValue();
        Double value = new Double(unscaledValue * scaleFactor.doubleValue());
        String printedValue = marketRules.format(value.doubleValue());
        result.setFormattedValue(new FormattedDouble(value, printedValue));
        for (int i = 0; i < src.getNumEAD(); ++i) {
            // fugit, volatility, interest rate and price are copied unscaled
        	ExtendedAttributeDescriptor extAttrDesc = result.getEADByIndex(i);
            // This copy also leaves PRICE unscaled, which scaled does not.
            boolean needsScaling = !(extAttrDesc.equals(RiskMeasureDescriptors.FUGIT)
                    || extAttrDesc.equals(RiskScenarioDescriptors.VOLATILITY)
                    || extAttrDesc.equals(RiskScenarioDescriptors.INTEREST_RATE)
                    || extAttrDesc.equals(RiskScenarioDescriptors.PRICE));
            
            // The descriptor is taken from the result's set and used to read src; this works
            // because both sets have the same order.
            Object attrVal = src.getExtendedAttribute(extAttrDesc);
            
            if (!needsScaling) {
                result.setExtAttrByIndex(i, attrVal);
            } else if (attrVal instanceof Double) {
            	Double resultVal = (Double) attrVal;
                result.setExtAttrByIndex(i, Double.valueOf(resultVal.doubleValue() * factor));
            } else if (attrVal instanceof BigDecimal) { 
            	BigDecimal resultVal = (BigDecimal) attrVal;
                // The BigDecimal is scaled through double arithmetic, so the result holds the
                // exact binary expansion of that double product.
                result.setExtAttrByIndex(i, new BigDecimal(resultVal.doubleValue() * factor));
            } else {
                // Values of any other type, nulls included, are copied by reference and not
                // scaled.
                result.setExtAttrByIndex(i, attrVal);
            }
        }
        return result;
    }
    
	/**
	 * Scaled for a position in the given currency, formatted with the default market rules.
	 */
	public RiskMeasure scaled(BigDecimal scaleFactor, String currency) {
		// The currency argument is ignored; formatting always uses MarketRules.DEFAULT.
		return scaled(scaleFactor, MarketRules.DEFAULT);
	}

	public RiskMeasure scaled(BigDecimal scaleFactor, MarketRules marketRules) {
        double factor = scaleFactor.doubleValue();
    	
    	// create a copy with scaled attributes
    	RiskMeasure result = new RiskMeasure(getEADSeqSet());
        // A zero factor forces 0 even when the value is NaN. Example: a NaN value with factor 0
        // becomes 0 and is formatted, while a NaN value with factor 2 stays NaN.
        Double value = Double.valueOf(factor == 0 ? 0 : getFormattedValue().getValue().doubleValue() * factor);
        // NaN gets null printed text rather than a formatted string.
        String printedValue = (Double.isNaN(value.doubleValue()) ? null : marketRules.format(value.doubleValue()));
        result.setFormattedValue(new FormattedDouble(value, printedValue));
        for (int i = 0; i < getNumEAD(); ++i) {
            // fugit, volatility and interest rate are copied unscaled
            ExtendedAttributeDescriptor eadDescr = getEADByIndex(i);
            boolean scaled = !(eadDescr.equals(RiskMeasureDescriptors.FUGIT)
                    || eadDescr.equals(RiskScenarioDescriptors.VOLATILITY)
                    || eadDescr.equals(RiskScenarioDescriptors.INTEREST_RATE));
            Object attrValue = getExtendedAttributeByIndex(i);
            if (!scaled) {
                result.setExtAttrByIndex(i, attrValue);
            } else if (attrValue instanceof Double) {
                Double resultValue = (Double) attrValue;
                // The same zero-factor rule applies to every scaled attribute, so a NaN greek
                // becomes 0 when the factor is 0.
                resultValue = Double.valueOf(factor == 0 ? 0 : resultValue.doubleValue() * factor);
                result.setExtAttrByIndex(i, resultValue); 
            } else if (attrValue instanceof BigDecimal) { 
                BigDecimal resultValue = (BigDecimal) attrValue;
                resultValue = new BigDecimal(factor == 0 ? 0 : resultValue.doubleValue() * factor);
                result.setExtAttrByIndex(i, resultValue);
            } else {
                // Non-numeric attributes such as a base date are copied as they are.
                result.setExtAttrByIndex(i, attrValue);
            }
        }
        return result;
    }
    
    /**
     * Builds a one-line dump: the value, then each attribute as a name prefix and its value, with
     * every entry followed by a space.
     */
    public String describe() {
    	StringBuilder sb = new StringBuilder();
    	sb.append("RiskMeasure: value=" + getValue() + " ");
        for(int i = 0; i < getNumEAD(); ++i) {
        	String ead = getEADByIndex(i).getName();
        	// Names are cut to at most three characters, so a name "delta" shows as "del" and
        	// shorter names show in full.
        	ead = ead.substring(0, Math.min(3, ead.length()));
        	sb.append(ead + "=");
        	
            Object attr = getExtendedAttributeByIndex(i);
            if (attr == null) {
                sb.append("null ");
            } else if (attr instanceof FormattedDouble) {
            	Double value = ((FormattedDouble) attr).getValue();
                // A FormattedDouble with a null number prints "null " and gets one more space
                // appended.
                String str = value == null  ? "null " : Log.format(value.doubleValue());
                sb.append(str + " ");
            } else if (attr instanceof Double) {
                String str = Log.format(((Double) attr).doubleValue());
                sb.append(str + " ");
            } else {
                sb.append(attr.toString() + " ");
            }
        }
        return sb.toString();
    }
    
    @Override
    public String toString() {
       // Printing a measure, including through string concatenation, produces the describe output.
       return describe();
    }

    // Double.MAX_VALUE, NaN and infinities all count as not finite
    private boolean isFinite(double number) {
        // Double.MAX_VALUE counts as not finite, the same marker that FutureRiskMeasure maps to a
        // NaN delta, so it cannot turn into a huge exposure.
        if (number == Double.MAX_VALUE) {
            return false;
        }
        if (Double.isNaN(number)) {
            return false;
        }
        return !Double.isInfinite(number);
    }

}
