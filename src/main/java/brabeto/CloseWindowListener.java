package brabeto;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import optionmodel.CurveProvider;

/** Shuts down the curve provider when the window closes */
class CloseWindowListener extends WindowAdapter
{
	final AnalysisWindow window;

	CloseWindowListener( AnalysisWindow window)
	{
		this.window = window;
	}

	/**
	 * Shuts down the shared CurveProvider instance as soon as closing starts, before the window is
	 * disposed.
	 */
	@Override
	public void windowClosing( WindowEvent e)
	{
		CurveProvider.getInstance().shutdown();
	}
}
