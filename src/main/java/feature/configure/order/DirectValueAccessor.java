/*
 * Gives double access to an order default by delegating reads, writes and modification checks to
 * static helpers on the owner model.
 */
package feature.configure.order;

import belvalio.OrderDefault;

class DirectValueAccessor
    implements OrderValueAccessor
{

    DirectValueAccessor(OrderValueModel owner)
    {
        this.owner = owner;
    }

    public double getValue(OrderDefault order)
    {
        return OrderValueModel.readValue(owner, order);
    }

    public void setValue(OrderDefault order, double value)
    {
        OrderValueModel.writeValue(owner, order, value);
    }

    public boolean isModified(OrderDefault order)
    {
        return OrderValueModel.isValueModified(owner, order);
    }

    public boolean isFlagged(OrderDefault order)
    {
        // In mode 0 the definition's flag is inverted, so a flagged definition reports false.
        // Other modes return it as is.
        boolean flagged = order.getDefinition().isFlagged();
        if (ConfigFlags.mode == 0)
            flagged = !flagged;
        return flagged;
    }

    final OrderValueModel owner;
}
