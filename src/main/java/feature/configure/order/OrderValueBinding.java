/*
 * Binds the main value of an order default. It returns that value as read and copies it between
 * defaults.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.FieldTag;

class OrderValueBinding extends OrderFieldBinding
{

    OrderValueBinding(FieldTag field)
    {
        super(field);
    }

    @Override
    protected Object read(OrderDefault orderDefault)
    {
        return orderDefault.getValue();
    }

    @Override
    public void copy(OrderDefault src, OrderDefault dest)
    {
        // The source getter's result is handed straight to the destination setter.
        dest.setValue(src.getValue());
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
