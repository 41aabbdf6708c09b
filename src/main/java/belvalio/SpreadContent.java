/*
 * Describes a saved spread tab by underlying, currency, exchange, option filters and flavor. init
 * fills the fields, and setUpTab asks the flavor to create the tab in a context. saveTab hands
 * this object to the tab model of a live tab so that model can write its state back into it. The
 * content is valid only while an underlying is set, so clearUnderlying makes it invalid.
 */
package belvalio;

import feature.spread.SpreadTabState;
import feature.spread.gui.SpreadTab;
import feature.spread.options.OptionFilters;

import java.io.Serializable;

import jclient.TradingClient;

import jutils.ValueUtils;

import jxmlable.DontObfuscate;

import trader.tab.TabContext;
import trader.tab.TabEvent;

public class SpreadContent extends AbstractContent
    implements DontObfuscate, Serializable
{
    /** For serialization.
     * @serial */
    private static final long serialVersionUID = 0x0000000000000001L;

    private String m_underlying;
    private String m_currency;
    private String m_exchange;
    private OptionFilters m_optionFilters;
    private SpreadFlavor m_flavor;

    public OptionFilters getOptionFilters()
    {
        return m_optionFilters;
    }

    public String getUnderlying()
    {
        return m_underlying;
    }

    public String getCurrency()
    {
        return m_currency;
    }

    public String getExchange()
    {
        return m_exchange;
    }

    public void setOptionFilters(OptionFilters optionFilters)
    {
        m_optionFilters = optionFilters;
    }

    @Override
    public void setUpTab(TradingClient client, TabContext ctx)
    {
        // Falls back to FUTURES_SPREADS when init set no flavor, and stores that choice for later
        // calls.
        m_flavor = (null != m_flavor)
                ? m_flavor : SpreadFlavor.FUTURES_SPREADS;

        m_flavor.createTab(ctx, this);
    }

    public void init(
        String underlying, String currency, String exchange,
        SpreadFlavor flavor)
    {
        m_underlying = underlying;
        m_currency = currency;
        m_exchange = exchange;
        m_flavor = flavor;
    }

    @Override
    public void saveTab(TabEvent tab)
    {
        // The cast requires the event to be a SpreadTab; any other TabEvent throws
        // ClassCastException here.
        SpreadTab real = (SpreadTab)tab;

        SpreadTabState st = real.getPanel().getState();

        // State that is not real only triggers a warning and is not saved.
        if(!st.isReal())
        {
            ValueUtils.warn(
                "this tab should not be saved because it is not real");
            return;
        }

        st = real.getPanel().getState();
        st.getTabModel().save(
            this);
    }

    @Override
    public void clearUnderlying()
    {
        m_underlying = null;
    }

    @Override
    public boolean isValid()
    {
        return ValueUtils.isNotEmpty(m_underlying);
    }

    @Override
    public String toString()
    {
        return "SpreadContent: m_underlying [" + m_underlying + "] " +
            super.toString();
    }
}
