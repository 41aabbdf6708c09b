package scanner;

import java.io.Serializable;

import ji18n.Language;

import jutils.ValueUtils;

import jxmlable.DontObfuscate;

/** Serializable enumeration of subtypes of STK */
public class StockTypeFilter implements DontObfuscate, Serializable {

    /** Stocks only (no ETFs) */
    private static final StockMatcher STOCK_MATCHER = new StockOnlyMatcher();
    public static final StockTypeFilter STOCK = new StockTypeFilter("Stock", STOCK_MATCHER);

    /** ETFs only (no stocks) */
    private static final StockMatcher ETF_MATCHER = new EtfOnlyMatcher();
    public static final StockTypeFilter ETF = new StockTypeFilter("ETF", ETF_MATCHER);

    /** All matching instruments, including stocks and ETFs */
    private static final StockMatcher ALL_MATCHER = new AllMatchesMatcher();
    public static final StockTypeFilter ALL = new StockTypeFilter("ALL", ALL_MATCHER);

    private String m_tag;

    private StockTypeFilter() {
    }

    private StockTypeFilter(String tag, StockMatcher matcher) {
        m_tag = tag;
    }

    @Override
    public String toString() {
        return getLabel();
    }

    /**
     * Replaces each deserialized copy with the matching shared constant, so instances can be
     * compared by identity. An unknown tag resolves to null.
     */
    Object readResolve() {
        return fromTag( m_tag);
    }

    /** Stocks only or ETFs only narrow the instruments, and with them the features offered. */
    public boolean affectsFeatures() {
        return this != ALL;
    }

    /**
     * The tag is looked up for translation on every call.
     */
    public String getLabel() {
        return Language.get( m_tag);
    }

    /**
     * Tags match in any case. An unknown or null tag is logged and gives null.
     */
    public static StockTypeFilter fromTag( String tag) {
        if ( STOCK.m_tag.equalsIgnoreCase( tag)) {
            return STOCK;
        }
        if ( ETF.m_tag.equalsIgnoreCase( tag)) {
            return ETF;
        }
        if ( ALL.m_tag.equalsIgnoreCase( tag)) {
            return ALL;
        }
        ValueUtils.logError("unrecognized value ["+tag+"]");
        return null;
    }
}
