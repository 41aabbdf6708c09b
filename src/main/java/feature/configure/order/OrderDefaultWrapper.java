/*
 * Wraps an order default so it can be listed, with toString giving its display text.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import jutils.Log;

class OrderDefaultWrapper
{

    static OrderDefault unwrap(OrderDefaultWrapper obj)
    {
        // Static equivalent of getOrderDefault.
        return obj.orderDefault;
    }

    public OrderDefault getOrderDefault()
    {
        return orderDefault;
    }

    public OrderDefaultWrapper(OrderDefault orderDefault)
    {
        this.orderDefault = orderDefault;
    }

    @Override
    public String toString()
    {
        // In modes other than 0 the category is returned as is, even if null. In mode 0 the label
        // is returned.
        int mode = ConfigFlags.mode;
        String text = this.orderDefault.getCategory();
        if (0 == mode) {
            // With a category present and an empty label, the definition name is used. Otherwise
            // the label is returned.
            if (text != null) {
                text = this.orderDefault.getLabel();
                if (mode != 0)
                    return text;
                // An empty label falls back to the definition's name
                if (Log.isEmpty(text))
                    return this.orderDefault.getDefinition().getDisplayName();
            }
            text = this.orderDefault.getLabel();
        }
        return text;
    }

    private OrderDefault orderDefault;
}
