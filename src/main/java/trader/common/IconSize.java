package trader.common;

/**
 * The sizes artwork is drawn in.
 */
public enum IconSize {
	SMALL(12),
	DEFAULT(16),
	MEDIUM(20);

	private final int pixels;

	IconSize(int pixels) {
		this.pixels = pixels;
	}
	public int getPixels() {
		return pixels;
	}
}
