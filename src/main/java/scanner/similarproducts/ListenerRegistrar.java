/*
 * Contract for attaching a ResultCallback to a given OrderContext.
 */
package scanner.similarproducts;

import jclient.OrderContext;

interface ListenerRegistrar {
    void register(OrderContext context, ResultCallback callback);
}
