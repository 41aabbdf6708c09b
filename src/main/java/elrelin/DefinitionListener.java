package elrelin;

import jclient.ServerMessage;
import jclient.TradingClient;

/**
 * Receives the answer to a definition request.
 */
public interface DefinitionListener {
	void process(DefinitionRequest content, TradingClient session, ServerMessage message);

	void addEntry(String state);
}
