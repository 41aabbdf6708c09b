/*
 * Resets the scroll pane's look-and-feel delegate through updateUI whenever the component it
 * listens to is moved or resized.
 */
package brabeto;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollPane;

/** Forces scrollpane to refresh when its component is moved or resized */
class ScrollPaneRefresher extends ComponentAdapter
{
	final JScrollPane scrollPane;
	final AnalysisFrame owner;

	ScrollPaneRefresher( AnalysisFrame owner, JScrollPane scrollPane)
	{
		this.owner = owner;
		this.scrollPane = scrollPane;
	}

	@Override
	public void componentMoved( ComponentEvent e)
	{
		scrollPane.updateUI();
	}

	@Override
	public void componentResized( ComponentEvent e)
	{
		scrollPane.updateUI();
	}
}
