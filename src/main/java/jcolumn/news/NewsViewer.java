package jcolumn.news;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Opens the news of a feed over a component.
 */
public abstract class NewsViewer {
	/** Shows the feed's news (modeless or not) over the component. */
	public static void showNews( Object feed, Component over, boolean modeless) {
		final String text = feed == null ? "" : feed.toString();
		if( java.awt.GraphicsEnvironment.isHeadless())
			return;
		JOptionPane pane = new JOptionPane( text, JOptionPane.INFORMATION_MESSAGE);
		javax.swing.JDialog dialog = pane.createDialog( over, "News");
		dialog.setModal( !modeless);
		dialog.setVisible( true);
	}
}
