package trader.common.page;

/**
 * Told by the compressed-view handler of a window when its pages change views.
 */
public interface CompressedViewListener {
	/** The number of rows the compressed view hides changed. */
	void hiddenRowsChanged(int hiddenRows);

	/** The page went back to its normal view. */
	void viewRestored();
}
