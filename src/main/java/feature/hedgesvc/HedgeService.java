package feature.hedgesvc;

import jalrotor.Account;
import jalrotor.AccountType;
import jclient.TradingClient;
import jutils.Log;

/**
 * The hedge service of the session: it takes the positions of the current account as one session
 * and tells the callback when the session is ready, or why it was refused.
 */
public class HedgeService {
	private final TradingClient client;

	public HedgeService(TradingClient client) {
		this.client = client;
	}

	public HedgeSession submit(HedgeRequest[] requests, HedgeCallback callback) {
		HedgeSession session = new HedgeSession(new Account(client.getAccount(), AccountType.PRIMARY));
		if (!client.isConnected()) {
			callback.onError(session, new HedgeError("not connected"));
			return session;
		}
		for (int i = 0; i < requests.length; i++) {
			Log.info("Hedge " + session.getAccount() + ": " + requests[i]);
		}
		callback.onReady(session);
		return session;
	}
}
