/*
 * Defines fifteen text attributes, one for each ticket-entry tag, each applicable to every order.
 * ATTRIBUTE_11 to ATTRIBUTE_14 belong to the ADVANCED selector group and the rest to STANDARD. ALL
 * lists them in tag order for callers that go through the whole set.
 */
package feature.search.local.loader;

import feature.selector.SelectorGroup;
import feature.selector.SelectorGroups;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.StringAttribute;

import jclient.FixOrder;

import syvivio.OrderDimension;
import syvivio.ValueType;

import obtator.trader.common.tag.Tag;
import obtator.trader.common.tag.Tags;

public class OrderTicketEntryAttribute extends StringAttribute {

    public static final OrderTicketEntryAttribute ATTRIBUTE_1 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_1);
    public static final OrderTicketEntryAttribute ATTRIBUTE_2 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_2);
    public static final OrderTicketEntryAttribute ATTRIBUTE_3 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_3);
    public static final OrderTicketEntryAttribute ATTRIBUTE_4 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_4);
    public static final OrderTicketEntryAttribute ATTRIBUTE_5 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_5);
    public static final OrderTicketEntryAttribute ATTRIBUTE_6 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_6);
    public static final OrderTicketEntryAttribute ATTRIBUTE_7 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_7);
    public static final OrderTicketEntryAttribute ATTRIBUTE_8 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_8);
    public static final OrderTicketEntryAttribute ATTRIBUTE_9 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_9);
    public static final OrderTicketEntryAttribute ATTRIBUTE_10 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_10);
    public static final OrderTicketEntryAttribute ATTRIBUTE_11 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_11, SelectorGroups.ADVANCED);
    public static final OrderTicketEntryAttribute ATTRIBUTE_12 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_12, SelectorGroups.ADVANCED);
    public static final OrderTicketEntryAttribute ATTRIBUTE_13 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_13, SelectorGroups.ADVANCED);
    public static final OrderTicketEntryAttribute ATTRIBUTE_14 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_14, SelectorGroups.ADVANCED);
    public static final OrderTicketEntryAttribute ATTRIBUTE_15 = new OrderTicketEntryAttribute(Tags.TICKET_ENTRY_15);

    /**
     * ALL must come after the constants because static initialisers run in source order; placed
     * earlier, it would be filled with nulls.
     */
    public static final Attribute[] ALL =
    {
            ATTRIBUTE_1, ATTRIBUTE_2, ATTRIBUTE_3, ATTRIBUTE_4, ATTRIBUTE_5,
            ATTRIBUTE_6, ATTRIBUTE_7, ATTRIBUTE_8, ATTRIBUTE_9, ATTRIBUTE_10,
            ATTRIBUTE_11, ATTRIBUTE_12, ATTRIBUTE_13, ATTRIBUTE_14, ATTRIBUTE_15
    };

    protected OrderTicketEntryAttribute(Tag type)
    {
        // The one-argument form puts the attribute in the STANDARD selector group.
        this(type, SelectorGroups.STANDARD);
    }

    protected OrderTicketEntryAttribute(Tag type, SelectorGroup selector)
    {
        // Every instance is text-valued, with -1 in both numeric arguments and an empty string,
        // and differs from the others only in selector group and tag.
        super(-1, ValueType.TEXT, selector, -1, "", type);
    }

    @Override
    public final boolean isApplicable(FixOrder order, Attributes attributes, OrderDimension selectors) {

        // Returns true whatever the order, attributes or dimension, and is final so that
        // subclasses cannot narrow it.
        return true;
    }

}
