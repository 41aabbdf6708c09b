/*
 * Keeps a blotter tab's saved choice between the personal blotter and one named destination, and
 * builds the tab's page. The copy constructor carries all three fields over, so a copied tab keeps
 * its mode and destination. setDestination names the destination and clears the personal flag in
 * one step. setup assembles a four-column layout, a tickets panel filtered by the filter bar and
 * the session's order history, stacks them in a vertical split and registers the tab with the
 * context.
 */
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
    /**
     * Starts true, so a new content is personal until setDestination or setPersonal(false) runs;
     * the destination name and type stay null until then.
     */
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

    /** Adds the blotter page (filter bar, tickets panel and order history) to the window. */
    public void setup(final TradingClient session, final TabContext context)
    {
        jcolumn.Columns columns = new jcolumn.Columns();
        jcolumn.Column[] shown = { new jcolumn.DescriptionColumn(0, 0), new jcolumn.OrderTypeColumn(1, 1), new jcolumn.TIFColumn(2, 2),
                new jcolumn.composite.PlainStatusColumn() };
        shown[0].setHeaderText("Contract");
        for (int i = 0; i < shown.length; i++) {
            // The third argument is the column's array position, 0 to 3, so the order of the shown
            // array is the order handed to each column.
            shown[i].initialize(session, null, i);
            columns.add(shown[i]);
        }
        jcolumn.Layout layout = new jcolumn.Layout("Blotter Orders", columns);
        LayoutSource source = new LayoutSource(layout, null);
        TicketConfig config = new TicketConfig();
        config.setKeepsTickets(true);
        // keepsTickets is set on the config before the panel is built from it; the action handler
        // and filter are added to the same config afterwards.
        TicketsPanel tickets = new TicketsPanel(source, config, true, null, null);
        // the filter bar above the tickets narrows them; the order history of the session below
        config.setActionHandler(new BlotterActions(tickets));
        BlotterPanel bar = new BlotterPanel(tickets);
        // The filter reads bar, so it can only be set once the filter bar exists; each order is
        // checked with a null second argument.
        config.setFilter(order -> bar.matchesRecord(order, null));
        bar.register();
        BlotterHistoryHost history = new BlotterHistoryHost(layout, null);
        // The history host's listener is handed to the session's order registry, which loads the
        // session's order history into it.
        session.getOrderRegistry().loadHistory(history.getListener());
        javax.swing.JPanel historyPage = new javax.swing.JPanel(new java.awt.BorderLayout());
        historyPage.add(BlotterHistoryHost.getFilterPanel(history), java.awt.BorderLayout.NORTH);
        historyPage.add(new javax.swing.JScrollPane(history.page.getTable()));
        tickets.add(bar, java.awt.BorderLayout.NORTH);
        // The split puts the tickets panel's first child above the history page and is then added
        // back into the tickets panel itself; a resize weight of 0.5 gives each half the same
        // share of any extra height.
        javax.swing.JSplitPane split = new javax.swing.JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT, tickets.getComponent(0), historyPage);
        split.setResizeWeight(0.5);
        tickets.add(split);
        context.addTab(new BlotterTableController(this, tickets, bar), trader.tab.TabPlacement.DEFAULT);
    }

    /**
     * Tab events and cleanup need no work here, so both bodies are empty.
     */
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
