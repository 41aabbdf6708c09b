/*
 * Three named pixel heights for the volume sub-plot; all hands out a copy of them, and forHeight
 * maps any pixel count to the nearest one.
 */
package belvalio.chart;

/**
 * Height choices of the volume sub-plot, in pixels.
 */
public class VolumeHeight {
	private static final VolumeHeight[] ALL = { new VolumeHeight("Small", 50), new VolumeHeight("Medium", 80), new VolumeHeight("Large", 120) };

	private final String name;
	private final int height;

	private VolumeHeight(String name, int height) {
		this.name = name;
		this.height = height;
	}

	public static VolumeHeight[] all() {
		return ALL.clone();
	}

	/** The choice closest to a height. */
	public static VolumeHeight forHeight(int height) {
		VolumeHeight best = ALL[0];
		for (int i = 1; i < ALL.length; i++) {
			// Strict less-than keeps the earlier entry on a tie: 65 is 15 from both Small (50) and
			// Medium (80), so it gives Small.
			if (Math.abs(ALL[i].height - height) < Math.abs(best.height - height)) {
				best = ALL[i];
			}
		}
		return best;
	}

	public int getHeight() {
		return height;
	}

	public String toString() {
		return name;
	}
}
