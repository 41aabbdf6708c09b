/*
 * Keeps analysis-frame state in step with window events: closing marks the frame as not open,
 * iconifying and restoring update its visibility, and activation marks the display active and
 * tells the risk adapter it is visible.
 */
package brabeto;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.jalvatra.JalvaTraRegistry;

import calvarel.Directory;

class FrameWindowListener extends WindowAdapter
{
	final AnalysisFrame frame;

	FrameWindowListener(AnalysisFrame frame)
	{
		this.frame = frame;
	}

	public void windowClosing(WindowEvent e)
	{
		AnalysisFrame.setOpen(frame, false);
	}
	
	public void windowIconified(WindowEvent e)
	{
		frame.updateVisibility(false);
	}
	
	public void windowDeiconified(WindowEvent e)
	{
		frame.updateVisibility(true);
	}
	
	public void windowActivated(WindowEvent e)
	{
		JalvaTraRegistry.getInstance().getDisplayState().setActive(true);
		Directory.getInstance().getRiskNavAdapter().onVisibilityChanged(true);
	}
}
