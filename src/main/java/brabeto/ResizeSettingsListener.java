/*
 * Each time the watched component is resized, the BrabeToFrameIf frame is asked to scrape its
 * settings again.
 */
package brabeto;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import calvarel.risknav.BrabeToFrameIf;

class ResizeSettingsListener extends ComponentAdapter
{ 
	final BrabeToFrameIf frame;
	final AnalysisFrame owner;

	ResizeSettingsListener(AnalysisFrame owner, BrabeToFrameIf frame)
	{
		this.owner = owner;
		this.frame = frame;
	}

	@Override
	public void componentResized(ComponentEvent e)
	{
		frame.scrapeSettings();
	}
}
