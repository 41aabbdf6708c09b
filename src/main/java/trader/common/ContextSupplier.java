/*
 * Single-method source of the order context a caller should act on.
 */
package trader.common;

import jclient.OrderContext;

public abstract interface ContextSupplier
{

    public abstract OrderContext getContext();
}
