/*
 * Hands every notification to GatewayConnection.reinitialize for the connection given at
 * construction, ignoring what the notification carries.
 */
package calrelor;

import jutils.Notification;
import jutils.NotificationListener;

class EventForwarder implements NotificationListener {
	final GatewayConnection gatewayConnection;
	
	EventForwarder(GatewayConnection gatewayConnection) {
		this.gatewayConnection = gatewayConnection;
	}
	
	public void accept(Notification nothing) {
		GatewayConnection.reinitialize(gatewayConnection);
	}
}
