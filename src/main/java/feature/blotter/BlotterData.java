package feature.blotter;

import norrivio.Attributes;

/**
 * Blotter data carried on an order's attributes: the owner of a blotter order (the user who
 * took the ticket, or the destination it was handed to).
 */
public class BlotterData
{
    static final String OWNER_KEY = "Owner";

    private BlotterData()
    {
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
