package feature.market.efp;

/** Told when the EFP data it waits for is ready. */
public interface EfpListener {
	void onEfpReady();
}
