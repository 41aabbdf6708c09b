/*
 * Contract for producing a value either from an order context or from a row.
 */
package elrelin;

import jclient.OrderContext;

public interface ResultResolver {
	public Object resolveFrom(OrderContext oc);

	public Object resolveFor(ContractRow row);
}
