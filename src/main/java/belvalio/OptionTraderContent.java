package belvalio;

import jfix.ConidExchangePair;

import trader.common.data.ContextsCallback;
import trader.option.OptionFacade;

/**
 * The saved state of an option trader page: its underlying and the option contracts it listed.
 * When the page is restored, the contracts are looked up again and handed to the page's facade
 * through the callbacks made here.
 */
public class OptionTraderContent extends RestrictedWindowContent {

    private ConidExchangePair m_underlying;
    private ListOfConidExchangePairs m_contracts;

    public OptionTraderContent() {
    }

    @Override
    public ConidExchangePair getConidExchangePair() {
        return m_underlying;
    }

    public void setConidExchangePair(ConidExchangePair underlying) {
        m_underlying = underlying;
    }

    public ListOfConidExchangePairs getContracts() {
        if (m_contracts == null) {
            m_contracts = new ListOfConidExchangePairs();
        }
        return m_contracts;
    }

    /** Hands the underlying's contexts straight to the facade. */
    public ContextsCallback createUnderlyingCallback(OptionFacade facade) {
        return new OptionTraderContent$1(this, facade);
    }

    /** Collects the option contexts into the facade's contract store once they are attached. */
    public ContextsCallback createContractsCallback(OptionFacade facade) {
        return new OptionTraderContent$2(this, facade);
    }

    @Override
    public void clear() {
        m_underlying = null;
        m_contracts = null;
    }

    public String getContentName() {
        return "OptionTraderContent";
    }
}
