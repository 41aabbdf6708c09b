/*
 * Receives values for numbered positions, either as an order context or as text.
 */
package trader.common;

import jclient.OrderContext;

public abstract interface IndexedValueListener
{

    public abstract void setValueAt(int i, OrderContext context);

    public abstract void setValueAt(int i, String s);
}
