package feature.hedgesvc;

/** Hears how a hedge session submitted to the hedge service went. */
public interface HedgeCallback {
	void onReady(HedgeSession session);

	void onError(HedgeSession session, HedgeError error);
}
