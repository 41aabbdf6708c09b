package obtator.trader.common;

import java.awt.Dimension;

/**
 * Shared layout sizes of the launcher windows.
 */
public class LayoutConstants{
	/** The indent of content under a heading. */
	public static final Dimension INDENT=new Dimension(10,0);
}
