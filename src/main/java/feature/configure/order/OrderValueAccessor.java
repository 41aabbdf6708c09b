/*
 * Contract for reading, writing and inspecting an order default's value as a double.
 */
package feature.configure.order;

import belvalio.OrderDefault;

public interface OrderValueAccessor
{

    public abstract double getValue(OrderDefault orderDefault);

    public abstract void setValue(OrderDefault orderDefault, double d);

    public abstract boolean isModified(OrderDefault orderDefault);

    public abstract boolean isFlagged(OrderDefault orderDefault);
}
