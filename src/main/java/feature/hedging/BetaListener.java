package feature.hedging;

/** Receives the beta values asked for a contract. */
public interface BetaListener extends jmdclient.DataConsumer {
	void onBeta(BetaResult result);

	void onBetaError(BetaResult result);
}
