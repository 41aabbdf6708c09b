/*
 * Callback that is handed an OrderContext through onResult.
 */
package feature.company;

import jclient.OrderContext;

public interface CompanyResultCallback {
	public void onResult(OrderContext ctx);
}
