package app.jalvatra;

import com.ib.jolt.ref.time.Expiry;

import java.util.GregorianCalendar;

import optionmodel.CurveProvider;
import optionmodel.ForwardCurve;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskMeasureDescriptors;

/**
 * Risk measure of a future; its delta is derived from the rate curve of the
 * settlement currency up to the last trading date.
 */

public class FutureRiskMeasure extends RiskMeasure {
    /**
     * Supplies the settlement currency and last trading date used for delta.
     */
    private final ContractParameter contract;

    public FutureRiskMeasure(EADSeqSet attrSet, ContractParameter t) {
        super(attrSet);
        // Delta stays 1.0 until recalcDelta runs. Gamma and theta are zero, and rho and fugit are
        // unknown.
        setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE, Double.valueOf(Double.NaN));
        setExtAttrByEAD(RiskMeasureDescriptors.DELTA, Double.valueOf(1.0));
        setExtAttrByEAD(RiskMeasureDescriptors.GAMMA, Double.valueOf(0.0));
        setExtAttrByEAD(RiskMeasureDescriptors.THETA, Double.valueOf(0.0));
        setExtAttrByEAD(RiskMeasureDescriptors.RHO, Double.valueOf(Double.NaN));
        setExtAttrByEAD(RiskMeasureDescriptors.FUGIT, Double.valueOf(Double.NaN));
        contract = t;
    }

    /** Sets the base date and recalculates delta. */
    public void updateExpiry(Expiry e) {
        // Must come before recalcDelta, which reads the base date.
        setExtAttrByEAD(RiskMeasureDescriptors.BASE_DATE, e);
        recalcDelta();
    }

    /** Sets delta to exp(rate * t), t being the time in years to the last trading date;
     *  NaN when the curve returns Double.MAX_VALUE, 1.0 on any failure. */
    public void recalcDelta() {
        // An invalid contract leaves the current delta unchanged rather than resetting it.
        if (contract.isInvalid()) {
            return;
        }
        double delta = 1.0;
    	double yield = 1;
        try {
            String settlementCurrency = (String) contract.getExtendedAttribute(ContractParameterDescriptors.SETTLEMENT_CURRENCY);
            ForwardCurve yieldCurve = CurveProvider.getInstance().getCurve(settlementCurrency);
            GregorianCalendar expDate = (GregorianCalendar) contract.getExtendedAttribute( ContractParameterDescriptors.LAST_TRADING_DATE);
            Expiry calcDate = (Expiry) getExtendedAttribute(RiskMeasureDescriptors.BASE_DATE);
            // Without a base date, the term comes from optionmodel.Expiry.yearsUntil on the last
            // trading date alone.
            if (calcDate == null) { double expiry = optionmodel.Expiry.yearsUntil(expDate);
                double rate = yieldCurve.getRate(expiry);
                // Example: a rate of 0.05 over 2 years gives exp(0.1), about 1.105. A rate of
                // Double.MAX_VALUE gives NaN.
                yield = rate == Double.MAX_VALUE ? Double.NaN : Math.exp(rate * expiry);
            } else {
                double expiry = Expiry.getYearsTillExpiry(calcDate.cal(), expDate);
                double rate = yieldCurve.getRate(expiry);
                yield = rate == Double.MAX_VALUE ? Double.NaN : Math.exp(rate * expiry);
            }
            delta = yield;
        } catch (Exception e) {
            // keep the default delta of 1.0
        }
        // Reached after any exception too (missing curve, null or wrong-typed attribute), which
        // stores 1.0 over the previous delta.
        setExtAttrByEAD(RiskMeasureDescriptors.DELTA, Double.valueOf(delta));
    }


}
