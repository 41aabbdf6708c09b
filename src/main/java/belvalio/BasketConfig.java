/*
 * Holds basket configuration: a size rounding policy and a text value kept with the object, plus a
 * trading client and basket content that setControl rebuilds.
 */
package belvalio;

import jbasket.SizeRoundPolicy;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

public class BasketConfig implements DontObfuscate {
    private transient BasketContent m_content;
    private transient TradingClient m_control;
    private SizeRoundPolicy m_sizeRoundingPolicy;
    private String m_basketTraderArb;

    public AbstractContent getContent() {
        return m_content;
    }

    public SizeRoundPolicy getSizeRoundingPolicy() {
        return m_sizeRoundingPolicy;
    }

    public String getBasketTraderArb() {
        return m_basketTraderArb;
    }

    public TradingClient getControl() {
        return m_control;
    }

    public void setBasketTraderArb( String basketTraderArb) {
        m_basketTraderArb = basketTraderArb;
    }

    /**
     * Always creates fresh content. In run mode 0, an existing rounding policy is kept and only a
     * missing one is created; in any other run mode, the policy is replaced on every call.
     */
    public void setControl( TradingClient control) {
        m_control = control;
        m_content = new BasketContent();
        if (( BaseSettings.runMode == 0 &&
              m_sizeRoundingPolicy == null) ||
            BaseSettings.runMode != 0)
        {
            m_sizeRoundingPolicy = new SizeRoundPolicy();
        }
    }
}
