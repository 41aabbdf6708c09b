package jalrorio;

import elrelin.SecDefMessage;
import elrelin.SecDefResponse;

import jclient.SecDefCallback;
import jclient.SecDefProcessor;
import jclient.TradingClient;

/**
 * Asks the server for the security definition of a combo and hands each definition it sends
 * to the combo's listener.
 */
public class ComboSecDefProcessor implements SecDefProcessor {

	private final ComboSecDefListener handler;
	private final ComboRequest request;
	private final Object callback;
	private final TradingClient client;

	public ComboSecDefProcessor(ComboSecDefListener handler, Object comboLegs, Object callback, TradingClient client, int comboId) {
		this.handler = handler;
		this.request = new ComboRequest(comboId, comboLegs);
		this.callback = callback;
		this.client = client;
	}

	public ComboSecDefListener getHandler() {
		return handler;
	}

	public ComboRequest getRequest() {
		return request;
	}

	/**
	 * Registers this processor for the combo's answer with the client's security definition
	 * requests.
	 */
	public void send() {
		client.getSecDefProcessor().putPending("COMBO" + request.getComboId(), this);
	}

	public void process(SecDefResponse response, TradingClient client, SecDefCallback model) {
		for (Object o : response.getDefinitions()) {
			if (o instanceof SecDefMessage) {
				handler.onSecDefRequest((SecDefMessage) o, request);
			}
		}
	}
}
