package feature.blotter;

import belvalio.AbstractContent;

import feature.destination.DestinationType;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

import trader.tab.TabContext;
import trader.tab.TabEvent;

/**
 * Persisted state of a blotter tab: whether it is the user's personal blotter, or else the
 * destination (user, workgroup or desk) whose orders it shows.
 */
public class BlotterContent extends AbstractContent implements DontObfuscate
{
    private boolean m_personal = true;
    private String m_destinationName;
    private DestinationType m_destinationType;

    public BlotterContent()
    {
        super();
    }

    public BlotterContent(final BlotterContent content)
    {
        super(content);
        m_personal = content.m_personal;
        m_destinationName = content.m_destinationName;
        m_destinationType = content.m_destinationType;
    }

    public boolean isPersonal()
    {
        return m_personal;
    }

    public void setPersonal(final boolean personal)
    {
        m_personal = personal;
    }

    public String getDestinationName()
    {
        return m_destinationName;
    }

    public DestinationType getDestinationType()
    {
        return m_destinationType;
    }

    /** Makes this a blotter of the named destination (not personal). */
    public void setDestination(final String name, final DestinationType type)
    {
        m_destinationName = name;
        m_destinationType = type;
        m_personal = false;
    }

    public void setup(final TradingClient session, final TabContext context)
    {
    }

    public void handleTabEvent(final TabEvent event)
    {
    }

    public void cleanup()
    {
    }

    public boolean isEnabled()
    {
        return true;
    }
}
