/*
 * Describes an underlying contract by conid, price and delta, and converts prices between a combo
 * and that underlying. The product delta × price is cached in a transient field. Each setter and
 * copyTo zero that field, so it is recomputed lazily on next use. Both conversions add or remove
 * that cached amount and then apply the same cent rounding.
 */
package belvalio;

import java.io.Serializable;

import jmarketrules.PriceUtils;

import jutils.Log;

import jxmlable.DontObfuscate;

public class DNUnderlyingInfo implements DontObfuscate, Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    private int m_conid;
    private double m_underlyingPrice;
    private double m_delta;

    /**
     * Cached delta × underlying price, where 0.0 means not yet computed. Because it is transient,
     * it is rebuilt after deserialization.
     */
    private transient double m_underlyingAmtPerUnitCombo;

    public int getConid() {
        return m_conid;
    }

    public double getUnderlyingPrice() {
        return m_underlyingPrice;
    }

    public double getDelta() {
        return m_delta;
    }

    public void setConid(int conid) {
        m_conid = conid;
    }

    public void setUnderlyingPrice(double underlyingPrice) {
        m_underlyingPrice = underlyingPrice;
        m_underlyingAmtPerUnitCombo = 0.0;
    }

    public void setDelta(double delta) {
        m_delta = delta;
        m_underlyingAmtPerUnitCombo = 0.0;
    }

    /** Copies the conid, underlying price and delta into target. */
    public void copyTo(DNUnderlyingInfo target) {
        target.m_conid = m_conid;
        target.m_underlyingPrice = m_underlyingPrice;
        target.m_delta = m_delta;
        // Zeroing the target's cache makes it recompute from the copied values rather than keep
        // its old product.
        target.m_underlyingAmtPerUnitCombo = 0.0;
    }

    public DNUnderlyingInfo copy() {
        DNUnderlyingInfo copy = null;
        try {
            // Shallow copy of every field, including the cached amount. If cloning throws, the
            // exception is logged and null is returned.
            copy = (DNUnderlyingInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            Log.logException(e);
        }
        return copy;
    }

    public double computeUnderlyingPrice(double buyPrice, double convRatio, char otr) {
        // Example: buyPrice 10, convRatio 2, delta 0.5 and underlying price 100 give 10 / 2 + 50 =
        // 55.
        return roundPrice(buyPrice / convRatio + getUnderlyingAmtPerUnitCombo(), otr);
    }

    public double computeComboPrice(double underlyingSellPrice, double convRatio, char otr) {
        // Inverse of computeUnderlyingPrice before rounding: with the same inputs, (55 − 50) × 2 =
        // 10.
        return roundPrice((underlyingSellPrice - getUnderlyingAmtPerUnitCombo()) * convRatio, otr);
    }

    private static double roundPrice(double price, char otr) {
        // Works in cents. A value within 1e-6 of a whole cent first snaps to it, so noise such as
        // 123.0000001 does not ceil up to 124. Then otr '2' rounds up and any other code rounds
        // down, so 1.2345 becomes 1.24 or 1.23.
        double p = price * 100.0;
        double r = Math.rint(p);
        if (Math.abs(p - r) < 1e-6) {
            p = r;
        }
        p = (otr == '2') ? Math.ceil(p) : Math.floor(p);
        return PriceUtils.round(p / 100.0, 2);
    }

    public double getUnderlyingAmtPerUnitCombo() {
        // A product that is truly 0.0 looks the same as "not computed", so it is simply recomputed
        // on each call.
        if (m_underlyingAmtPerUnitCombo == 0.0) {
            m_underlyingAmtPerUnitCombo = m_delta * m_underlyingPrice;
        }
        return m_underlyingAmtPerUnitCombo;
    }

    @Override
    public int hashCode() {
        // The cast binds before the multiplication, so delta is truncated to an int and then
        // scaled by 100. For example, conid 5, price 101.7 and delta 0.5 give 5 + 101 + 0 = 106.
        return m_conid + (int) m_underlyingPrice + (int) m_delta * 100;
    }

    @Override
    public boolean equals(Object oth) {
        if (oth == this) {
            return true;
        }
        if (null == oth || getClass() != oth.getClass()) {
            return false;
        }
        DNUnderlyingInfo uinfo = (DNUnderlyingInfo) oth;
        // Doubles are compared with !=, so equality needs exact numeric matches; the cached amount
        // is ignored.
        if (m_conid != uinfo.m_conid || m_delta != uinfo.m_delta || m_underlyingPrice != uinfo.m_underlyingPrice) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "conid: " + m_conid + " u prc: " + m_underlyingPrice + " delta: " + m_delta;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
