package feature.company.fundamentals;

import java.util.HashMap;
import java.util.Map;

import feature.company.fundamentals.types.ReportType;

import jclient.ContractRequest;
import jclient.SymbolCode;
import jclient.TradingClient;

import jfix.FixMessage;

import jutils.MessageCallback;

/**
 * The open fundamentals subscriptions, by id: a report arriving for one goes to its listener.
 * Each is asked of the server by a 'U' message with 6040=67, the id in 320, the contract (id or
 * symbol) in 55 and the report type in 58; the answer (6040=67, same 320) holds the report in 58,
 * or 6385=1 and the reason in 58.
 */
public class FundamentalsService {
	static final int MESSAGE_CODE = 67;

	private TradingClient registered;
	private final MessageCallback<FixMessage> callback = new MessageCallback<FixMessage>() {
		public void onResult(FixMessage message) {
			if (message.getType() == 'U' && message.getInt(6040) == MESSAGE_CODE) {
				if ("1".equals(message.get(6385))) {
					onFailure(message.get(320), message.get(58));
				} else {
					onData(message.get(320), message.get(58), true);
				}
			}
		}
	};

	private static class Entry {
		final SymbolCode code;
		final ReportType type;
		final FundamentalsListener listener;

		Entry(SymbolCode code, ReportType type, FundamentalsListener listener) {
			this.code = code;
			this.type = type;
			this.listener = listener;
		}
	}

	private final Map<String, Entry> subscriptions = new HashMap<String, Entry>();
	private int nextId;

	/** Subscribes the report of the contract; returns the subscription id. */
	public String subscribe(String symbolCode, ReportType type, FundamentalsListener listener) {
		String id;
		TradingClient client = TradingClient.getInstance();
		synchronized (this) {
			id = String.valueOf(++nextId);
			subscriptions.put(id, new Entry(new SymbolCode(symbolCode), type, listener));
			if (client != null && registered != client) {
				client.addCallback(callback);
				registered = client;
			}
		}
		if (client != null) {
			FixMessage message = new FixMessage('U');
			message.set(6040, MESSAGE_CODE);
			message.set(320, id);
			message.set(55, symbolCode);
			message.set(58, type == null ? "" : type.name());
			if (!client.send(message)) {
				onFailure(id, "Sending message failed");
			}
		}
		return id;
	}

	/**
	 * Asks once for the report of the contract (its key is the contract id); the listener gets
	 * it, or the failure, with the request it answers.
	 */
	public String request(String contractKey, ReportType type, final FundamentalsListener listener) {
		final ContractRequest request = new ContractRequest(Integer.parseInt(contractKey.trim()));
		return subscribe(contractKey, type, new FundamentalsListener() {
			public void onDataEnd(SymbolCode symbolCode, ReportType t, FundamentalsData data) {
				listener.onDataReceived(request, t, data);
			}

			public void onFailure(SymbolCode symbolCode, ReportType t, String errorDescription) {
				listener.onRequestFailed(request, t, errorDescription);
			}
		});
	}

	public synchronized void unsubscribe(String id) {
		subscriptions.remove(id);
	}

	/** A report arrived for the subscription; the last one ends it. */
	public void onData(String id, String text, boolean last) {
		Entry e;
		synchronized (this) {
			e = last ? subscriptions.remove(id) : subscriptions.get(id);
		}
		if (e != null) {
			FundamentalsData data = new FundamentalsData(text);
			e.listener.onDataUpdate(e.code, e.type, data);
			if (last) {
				e.listener.onDataEnd(e.code, e.type, data);
			}
		}
	}

	/** The server could not answer the subscription. */
	public void onFailure(String id, String reason) {
		Entry e;
		synchronized (this) {
			e = subscriptions.remove(id);
		}
		if (e != null) {
			e.listener.onFailure(e.code, e.type, reason);
		}
	}
}
