package feature.timesales;

/**
 * Receives the total volume and VWAP of an interval.
 */
public interface VolumeResponseListener {
	void onVolumeResponse(long volume, double vwap);
}
