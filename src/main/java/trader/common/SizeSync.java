package trader.common;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Keeps one component the size of another.
 */
public final class SizeSync {
	private SizeSync() {
	}

	/** Gives the target the source's current size and lays it out again. */
	public static void syncSize(JComponent source, JComponent target) {
		Dimension size = source.getSize();
		target.setPreferredSize(size);
		target.setSize(size);
		target.revalidate();
	}
}
