package feature.clearing.diagnostics;

import jclient.OrderContext;
import jclient.TradingClient;
import jutils.Log;

/** Shows how a contract's orders would clear: its clearing mode and the session's clearing firms. */
public class ClearingDiagnostics {

	public static void show(OrderContext contract) {
		if (contract == null) {
			Log.info("select contract first");
			return;
		}
		TradingClient client = TradingClient.getInstance();
		Log.showMessage(client.owner(), "Clearing of " + contract.getSymbol() + "\nmode: " + contract.getClearingMode()
				+ "\nclearing firms: " + client.getClearingList());
	}
}
