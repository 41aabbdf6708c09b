package feature.timesales;

/**
 * Receives the answer of a volume request. Long.MAX_VALUE / Double.MAX_VALUE mean "not
 * available".
 */
public interface VolumeCallback extends VolumeResponseListener {
	void onVolume(long volume, double vwap);

	default void onVolumeResponse(long volume, double vwap) {
		onVolume(volume, vwap);
	}
}
