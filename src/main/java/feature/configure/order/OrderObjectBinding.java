/*
 * Binds the object value of an order default. It returns that object as read and copies it between
 * defaults.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.FieldTag;

class OrderObjectBinding extends OrderFieldBinding
{

    OrderObjectBinding(FieldTag field)
    {
        super(field);
    }

    @Override
    protected Object read(OrderDefault orderDefault)
    {
        return orderDefault.getObjectValue();
    }

    @Override
    public void copy(OrderDefault src, OrderDefault dest)
    {
        // The object reference is passed across; the destination gets whatever the source getter
        // returns.
        dest.setObjectValue(src.getObjectValue());
    }

    @Override
    protected boolean isActive(OrderDefault value)
    {
        // In mode 0 the disabled flag is inverted, so a binding is active only when its default is
        // not disabled.
        boolean result = value.isDisabled();
        if (ConfigFlags.mode == 0)
            result = !result;
        return result;
    }

}
