/*
 * Implements GatewayApi with no state of its own: each method passes straight through to the
 * matching static method on GatewayAdapter and returns its result.
 */
package calrelor;

import javax.swing.JFrame;

import torviria.GatewayApi;

import jxmlable.ListOfStrings;

public class GatewayFacade implements GatewayApi {
	public ListOfStrings getStrings() {
		return GatewayAdapter.getMessages();
	}
	public int getState() {
		return GatewayAdapter.getStatus();
	}
	public void clear() {
		GatewayAdapter.clearApiPort();
	}
	public boolean isEnabled() {
		return GatewayAdapter.isGatewayReady();
	}
	public JFrame getFrame() {
		return GatewayAdapter.getFrame();
	}
}
