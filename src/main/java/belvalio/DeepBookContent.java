/*
 * Restricted tab content that pins a Deep Book tab to one instrument, optionally as a combo.
 * Setters store the base conid/exchange pair, a combo key and an underlying string.
 * getConidExchangePair combines them into the key the book uses, isValid checks only that a set
 * pair names an exchange, and clear removes the base pair. The attach and event callbacks are
 * empty.
 */
package belvalio;

import jclient.TradingClient;

import jalrorio.ConidExchangeComboKey;

import jalrorio.ComboDataKey;

import jfix.ConidExchangePair;

import trader.tab.TabContext;
import trader.tab.TabEvent;

/**
 * A tab configuration that is locked to a single conid + exchange.
 * For use in a tab comprised of a single Deep Book.
 */
public class DeepBookContent extends RestrictedWindowContent {

    private static final long serialVersionUID = 1L;
    public static final String NAME = "Deep Book Configuration";
    private String m_type;
    private ConidExchangePair m_conidExchangePair;
    private ComboDataKey m_comboDataKey;
    private String m_under;

    public void setConidExchangePair(final ConidExchangePair conidExchange) {
        m_conidExchangePair = conidExchange;
    }

    public void setComboDataKey(final ComboDataKey comboDataKey) {
        m_comboDataKey = comboDataKey;
    }

    public void setUnder(final String under) {
        m_under = under;
    }

    /** For XML. */
    @SuppressWarnings("unused")
    private DeepBookContent() {}

    @Override
    public void onAttach(final TradingClient client, final TabContext tabContext) {
    }

    @Override
    public ConidExchangePair getConidExchangePair() {
        // Both parts must be present before a ConidExchangeComboKey is built, and a new one is
        // made on each call. With a combo key but no pair, the method returns null.
        if (m_comboDataKey != null && m_conidExchangePair != null) {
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

    /**
     * Reports only whether a base pair is stored, regardless of any combo key.
     */
    public boolean hasConidExchangePair() {
        return (null != m_conidExchangePair);
    }

    @Override
    public void onEvent(final TabEvent event) {
    }

    @Override
    public void clear() {
        // The combo key and m_under survive. Because the combo branch also requires a pair,
        // getConidExchangePair returns null after this until a new pair is set.
        m_conidExchangePair = null;
    }

    @Override
    public boolean isValid() {
        // Having no pair is valid. Otherwise only a null exchange fails, so an empty exchange
        // string and any conid, including 0, pass.
        if (m_conidExchangePair == null) {
            return true;
        }
        if (m_conidExchangePair.getExchange() == null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return
            "DeepBookConfiguration: " +
            "m_conidExchangePair [" + m_conidExchangePair + "] " +
            super.toString();
    }

    public String getConfigurationName() {
        return "DeepBookConfiguration";
    }
}
