package feature.configure.order;

import belvalio.OrderDefault;
import trader.common.tag.FieldTag;

/**
 * Binds one field of the preset editor to a value of an OrderDefault: reads it, copies it from
 * one preset to another, and tells whether the preset uses it.
 */
abstract class OrderFieldBinding
{

    private final FieldTag field;

    OrderFieldBinding(FieldTag field)
    {
        this.field = field;
    }

    public FieldTag getField()
    {
        return field;
    }

    /** The preset's value of this field. */
    protected abstract Object read(OrderDefault orderDefault);

    /** Copies this field's value from one preset to another. */
    public abstract void copy(OrderDefault src, OrderDefault dest);

    /** Whether the preset uses this field. */
    protected abstract boolean isActive(OrderDefault orderDefault);

    /** The value shown for the preset: its value when it uses the field, else null. */
    public Object getValue(OrderDefault orderDefault)
    {
        return orderDefault != null && isActive(orderDefault) ? read(orderDefault) : null;
    }
}
