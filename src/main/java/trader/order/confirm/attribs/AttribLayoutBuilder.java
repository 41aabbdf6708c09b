/*
 * Builds a new attribute tree for the confirmation window. It wraps each attribute of one fixed
 * list in its own leaf and adds the leaves, in list order, under a single root.
 */
package trader.order.confirm.attribs;

import feature.details.common.OrderTypeSelector;
import feature.details.common.TIFSelector;

import norrivio.Attribute;
import norrivio.attribs.ImbalanceOnly;
import norrivio.attribs.LimitPriceOffset;
import norrivio.attribs.OpenCloseAttrib;
import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.holder.ExchangeHolder;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.OrderTypeHolder;
import norrivio.attribs.holder.RelativeOffsetHolder;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.holder.SizeHolder;
import norrivio.attribs.holder.StopPriceHolder;
import norrivio.attribs.holder.TrailingAmountHolder;

/**
 * Builds the attribute tree of an order: its terms (side, size, type, time in force, destination,
 * prices) and then its further attributes, in the order they are shown.
 */
public class AttribLayoutBuilder {
    /**
     * The order of this array is the order of the rows in the tree. An attribute added here
     * appears as a leaf in every layout built.
     */
    private static final Attribute[] ATTRIBUTES = {
        SideHolder.INSTANCE, SizeHolder.INSTANCE, OrderTypeSelector.INSTANCE, TIFSelector.INSTANCE,
        ExchangeHolder.INSTANCE, OrderTypeHolder.INSTANCE, OpenCloseAttrib.INSTANCE,
        LimitPriceHolder.INSTANCE, StopPriceHolder.INSTANCE, TouchedTrigger.INSTANCE,
        TrailingAmountHolder.INSTANCE, LimitPriceOffset.INSTANCE, RelativeOffsetHolder.INSTANCE,
        ImbalanceOnly.ATTRIBUTE
    };

    /**
     * Each call returns a new root with new leaves, so layouts built for different windows share
     * no bound details pass.
     */
    public AttribLayout build() {
        AttribLayout layout = new AttribLayout();
        for (int i = 0; i < ATTRIBUTES.length; i++) {
            // No listeners are registered on the root, so binding it only attaches these leaves.
            layout.addChild(ConfirmAttribute.of(ATTRIBUTES[i]));
        }
        return layout;
    }
}
