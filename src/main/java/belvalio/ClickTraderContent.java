/*
 * Restricted tab content that pins a Click Trader window to one instrument, optionally refined
 * into a combo. Setters store a base conid/exchange pair, a combo key, an underlying string and an
 * armed flag. getConidExchangePair merges the first three into the key the window uses, isValid
 * checks the pair, and clear drops the instrument. The attach and event callbacks do nothing, so
 * state changes only through the setters and clear.
 */
package belvalio;

import jclient.TradingClient;

import jalrorio.ConidExchangeComboKey;

import jalrorio.ComboDataKey;

import jfix.ConidExchangePair;

import jutils.Log;

import trader.tab.TabContext;
import trader.tab.TabEvent;

/**
 * A tab configuration that is locked to a single conid + exchange.
 * For use in a tab comprised of one or more Click Trader Windows.
 */
public class ClickTraderContent extends RestrictedWindowContent {

    private static final long serialVersionUID = 1L;
    public static final String NAME = "Click Trader Content";
    
    private ConidExchangePair m_conidExchangePair;
    private ComboDataKey m_comboDataKey;
    private String m_under;
    /**
     * The armed flag is only stored and returned here, and clear leaves it untouched.
     */
    private boolean m_armedState;
    
    public void setConidExchangePair(final ConidExchangePair conidExchange) {
        m_conidExchangePair = conidExchange;
    }
    
    public void setComboDataKey(final ComboDataKey comboTypeID) {
        m_comboDataKey = comboTypeID;
    }
    
    public void setUnder(final String under) {
        m_under = under;
    }
    
    public void setArmedState(final boolean armed) {
        m_armedState = armed;
    }
    
    public boolean getArmedState() {
        return m_armedState;
    }

    /** For XML. */
    @SuppressWarnings("unused")
    private ClickTraderContent() {}
    
    @Override
    public void onAttach(final TradingClient client, final TabContext tabContext) {
    }

    
    @Override
    public void onEvent(final TabEvent event) {
    }

    @Override
    public ConidExchangePair getConidExchangePair() {
        // A combo key turns the result into a new ConidExchangeComboKey on every call. It is built
        // from the base pair's conid and exchange, m_under and the combo key's fields. This path
        // reads the base pair without a null check, so a combo key must only be set together with
        // a conid/exchange pair.
        if (m_comboDataKey != null) {
            return new ConidExchangeComboKey(
                    m_conidExchangePair.getConid(),
                    m_conidExchangePair.getExchange(),
                    m_comboDataKey.getComboTypeId(),
                    m_under,
                    m_comboDataKey.getRatio(),
                    m_comboDataKey.getLegCount(),
                    m_comboDataKey.isScaled(),
                    m_comboDataKey.getSpxPrice(),
                    m_comboDataKey.getUnderlyingSpxPrice(),
                    m_comboDataKey.getUnderlyingInfo(),
                    m_comboDataKey.getComboKeyStr()
                    );
        }
        return m_conidExchangePair;
    }

    @Override
    public void clear() {
        // Only the instrument is reset; m_under and the armed flag keep their values.
        m_conidExchangePair = null;
        m_comboDataKey = null;
    }

    @Override
    public boolean isValid() {
        // Empty content counts as valid. A nonzero conid also needs an exchange that
        // Log.isNotBlank accepts, while conid 0 passes whatever the exchange is.
        if (m_conidExchangePair == null) {
            return true;
        }
        if (m_conidExchangePair.getConid() != 0) {
            if (!Log.isNotBlank(m_conidExchangePair.getExchange())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "ClickTraderContent: m_conidExchangePair [" + m_conidExchangePair + "] " +
            "m_comboKey [" + m_comboDataKey + "] " +
            super.toString();
    }
    
    public String getContentName() {
        return "ClickTraderContent";
    }
}
