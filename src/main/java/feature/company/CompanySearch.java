package feature.company;

import java.util.HashMap;
import java.util.Map;

import jclient.TradingClient;

import jfix.CompanyEntry;
import jfix.CompanyResult;
import jfix.FixMessage;
import jfix.PositionType2;
import jfix.RequestIds;

import jutils.MessageCallback;

/**
 * Search of companies by name or symbol on the server: a 'U' message with 6040=65, the request
 * id in 320 and the query in 58. The answer (6040=65, same 320) holds in 58 one company a row,
 * rows split by ';', fields "type:code:name:market:category:products".
 */
public class CompanySearch {
	static final int MESSAGE_CODE = 65;

	private final Map pending = new HashMap();
	private TradingClient registered;
	private final MessageCallback<FixMessage> callback = new MessageCallback<FixMessage>() {
		public void onResult(FixMessage message) {
			onMessage(message);
		}
	};

	/** Sends the query; the listener gets the CompanyResult (or the failure). Returns the request id. */
	public String search(String query, CompanyLoadListener listener) {
		TradingClient client = TradingClient.getInstance();
		synchronized (this) {
			if (registered != client) {
				client.addCallback(callback);
				registered = client;
			}
		}
		String id = RequestIds.next("Comp");
		FixMessage message = new FixMessage('U');
		message.set(6040, MESSAGE_CODE);
		message.set(320, id);
		message.set(58, query);
		synchronized (pending) {
			pending.put(id, listener);
		}
		if (!client.send(message)) {
			synchronized (pending) {
				pending.remove(id);
			}
			listener.onError(id, "Sending message failed");
		}
		return id;
	}

	void onMessage(FixMessage message) {
		if (message.getType() != 'U' || message.getInt(6040) != MESSAGE_CODE) {
			return;
		}
		String id = message.get(320);
		CompanyLoadListener listener;
		synchronized (pending) {
			listener = (CompanyLoadListener) pending.remove(id);
		}
		if (listener == null) {
			return;
		}
		CompanyResult result = new CompanyResult(id);
		String rows = message.get(58);
		if (rows != null && rows.length() > 0) {
			String[] list = rows.split(";");
			for (int i = 0; i < list.length; i++) {
				String[] f = list[i].split(":", -1);
				if (f.length >= 6) {
					result.add(new CompanyEntry(PositionType2.fromString(f[0]), f[1], f[2], f[3], f[4], f[5]));
				}
			}
		}
		listener.onValue(result);
	}
}
