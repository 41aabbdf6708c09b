/*
 * Binds the flag value of an order default. It boxes the value for reading and copies it between
 * defaults.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.FieldTag;

class OrderFlagBinding extends OrderFieldBinding
{

    OrderFlagBinding(FieldTag field)
    {
        super(field);
    }

    @Override
    protected Object read(OrderDefault orderDefault)
    {
        // Boxes the primitive so the value fits the Object-based read contract.
        return new Boolean(orderDefault.getFlagValue());
    }

    @Override
    public void copy(OrderDefault src, OrderDefault dest)
    {
        dest.setFlagValue(src.getFlagValue());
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
