package scanner;

import java.awt.Component;

import trader.common.DisplayException;

/**
 * One header pane of the scanner page. It can be started, stopped, reset and validated, and
 * validate reports problems by throwing DisplayException.
 */
public interface ScanSubView
{
	public void start();
	public void stop();
	public Component getHeader();
	public Component getFooter();
	public void validate() throws DisplayException;
	public void reset();
	/** Shows the page's current settings again. */
	public void update();
	/** Empties the pane. */
	public void clear();

	public Component getComponent();
}
