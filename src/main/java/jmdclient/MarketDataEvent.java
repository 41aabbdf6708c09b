package jmdclient;

/**
 * One market-data message handed to a connection's listener (ConnectionEvents.handleMarketData):
 * the message text as it came from the server.
 */
public class MarketDataEvent {
	private final String message;

	public MarketDataEvent(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
