package trader.alert.data;

import java.util.HashMap;
import java.util.Map;

import jclient.AlertTrigger;
import jclient.MainWinTriggerable;
import jclient.OrderContext;
import jclient.TradingClient;

import jfix.FixMessage;
import jfix.RequestIds;

import jutils.Log;
import jutils.MessageCallback;

import trader.alert.table.condition.ConditionState;

/**
 * Sends a saved alert to the server: a 'U' message with 6040=72, the request id in 320, the
 * alert name in 58 and its price conditions in 6122, one a row split by ';', fields
 * "conid:symbol:exchange:price:quantity:timeInForce". The answer (6040=72, same 320) says in 6123
 * whether the server holds the alert (1) and describes it in 58; a held alert becomes active and
 * the answer is shown in the status line. A later answer under a held alert's id tells that it
 * fired (6123=0, what fired in 58): shown in the status line, the alert is no longer held and its
 * MainWinTriggerable fires.
 */
public class AlertRequest {
	static final int MESSAGE_CODE = 72;

	private static final Map<String, Alert> pending = new HashMap<String, Alert>();
	private static final Map<String, String> pendingRows = new HashMap<String, String>();
	/** The conditions (rows as sent in 6122) of the alerts the server holds; charts draw their prices. */
	private static final Map<Alert, String> held = new java.util.concurrent.ConcurrentHashMap<Alert, String>();
	/** The triggers of the held alerts, by request id. */
	private static final Map<String, AlertTrigger> triggers = new java.util.concurrent.ConcurrentHashMap<String, AlertTrigger>();
	private static TradingClient registered;
	private static final MessageCallback<FixMessage> callback = new MessageCallback<FixMessage>() {
		public void onResult(FixMessage message) {
			onMessage(message);
		}
	};

	/** Sends the alert with the conditions of the table; false when the message could not be sent. */
	public static boolean send(Alert alert, ConditionState conditions) {
		TradingClient client = TradingClient.getInstance();
		if (client == null) {
			return false;
		}
		synchronized (pending) {
			if (registered != client) {
				client.addCallback(callback);
				registered = client;
			}
		}
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < conditions.getRowCount(); i++) {
			OrderContext c = conditions.getContract(i);
			OrderState o = conditions.getOrderState(i);
			rows.append(i > 0 ? ";" : "").append(c.getConid()).append(':').append(c.getSymbol()).append(':')
					.append(c.getExchange()).append(':').append(conditions.getPrice(i)).append(':')
					.append(o.getQuantity()).append(':').append(o.getTimeInForce());
		}
		String id = RequestIds.next("Alrt");
		FixMessage message = new FixMessage('U');
		message.set(6040, MESSAGE_CODE);
		message.set(320, id);
		message.set(58, alert.getName());
		message.set(6122, rows.toString());
		synchronized (pending) {
			pending.put(id, alert);
			pendingRows.put(id, rows.toString());
		}
		return client.send(message);
	}

	public static Map<Alert, String> getHeld() {
		return held;
	}

	static void onMessage(FixMessage message) {
		if (message.getType() != 'U' || message.getInt(6040) != MESSAGE_CODE) {
			return;
		}
		String id = message.get(320);
		Alert alert;
		String rows;
		synchronized (pending) {
			alert = pending.get(id);
			rows = pendingRows.get(id);
		}
		if (alert == null) {
			return;
		}
		Log.info("alert " + alert.getName() + ": " + message.get(58));
		AlertTrigger fired = triggers.remove(id);
		alert.setActive(message.getInt(6123) == 1);
		if (alert.isActive()) {
			held.put(alert, rows);
			triggers.put(id, new AlertTrigger(new MainWinTriggerable(alert)));
		} else {
			held.remove(alert);
			synchronized (pending) {
				pending.remove(id);
				pendingRows.remove(id);
			}
		}
		TradingClient.getInstance().setStatus(message.get(58));
		if (fired != null) {
			fired.fire();
		}
	}
}
