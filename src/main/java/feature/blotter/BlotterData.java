package feature.blotter;

import java.awt.Component;

import belvalio.WindowGroup;
import jclient.OrderContext;
import jclient.OrderCreator;
import norrivio.Attributes;

/**
 * Blotter data carried on an order's attributes: the owner of a blotter order (the user who
 * took the ticket, or the destination it was handed to).
 */
public class BlotterData
{
    static final String OWNER_KEY = "Owner";

    static final String GROUP_KEY = "WindowGroup";

    /** The contract the blotter row edits, the component lookups are shown over, and its rows. */
    OrderContext entry;
    private final Component component;
    private final TicketsModel rows;

    private BlotterData()
    {
        this(null, null, null);
    }

    BlotterData(final OrderContext entry, final Component component, final TicketsModel rows)
    {
        this.entry = entry;
        this.component = component;
        this.rows = rows;
    }

    static Component getComponent(final BlotterData data)
    {
        return data.component;
    }

    static TicketsModel getRows(final BlotterData data)
    {
        return data.rows;
    }

    /** The contract found by a symbol lookup becomes the one the row edits. */
    void applyContract(final OrderContext contract)
    {
        entry = contract;
    }

    /** A blotter order made from a hot key carries the window group it was made in. */
    public static void applyDefaults(final OrderCreator creator, final WindowGroup group)
    {
        if (group != null)
            creator.getAttributes().set(GROUP_KEY, Integer.valueOf(group.getId()));
    }

    /** An order sent from a blotter page carries the profile of the blotter as its owner. */
    public static void attach(final OrderCreator creator, final BlotterConfig blotter)
    {
        if (blotter instanceof TicketConfig)
            setOwner(creator.getAttributes(), ((TicketConfig)blotter).getProfile());
    }

    public static void setOwner(final Attributes attributes, final String owner)
    {
        attributes.set(OWNER_KEY, owner);
    }

    public static String getOwner(final Attributes attributes)
    {
        final Object owner = attributes.get(OWNER_KEY);
        return owner == null ? null : owner.toString();
    }
}
