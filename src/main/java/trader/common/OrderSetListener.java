/*
 * Notified with the sets that were added to and removed from a selection, together with the
 * context and the permission.
 */
package trader.common;

import java.util.Set;

public interface OrderSetListener
{
	void onSelectionChanged(jclient.OrderContext ctx, Set added, Set removed, jclient.Permission details);
}
