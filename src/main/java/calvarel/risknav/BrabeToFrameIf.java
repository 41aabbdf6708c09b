package calvarel.risknav;

import calvarel.ia.BrabeToIf;

/**
 * The window that shows one portfolio analysis.
 */
public interface BrabeToFrameIf {

	public BrabeToIf getAnalysis();

	/**
	 * Stores the window's layout (size, split positions) in the settings.
	 */
	public void scrapeSettings();
}
