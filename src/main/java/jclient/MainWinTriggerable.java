/*
 * Shows an alert's trading-restricted state on the main window: status icon, restricted flag and,
 * only for alerts with a time condition, the time-condition monitor.
 */
package jclient;

import trader.common.Icons;

public class MainWinTriggerable extends AlertTriggerable
{
	private final boolean m_hasAnyTimeCondition;

	private MainWindow getMainWindow()
	{
		return getApplication().getMainWindow(); 
	}
	
	private boolean isMainWindowActive()
	{
		return getApplication().hasMainWindow();
	}

	public MainWinTriggerable(trader.alert.data.Alert alert)
	{
		super(alert);
		m_hasAnyTimeCondition = alert.hasAnyTimeCondition();
	}

	@Override
	public void execute()
	{
		// do quick control first
		boolean tradingRestricted = getAlert().isTradingRestricted() && isTriggered();

		// Nothing is updated while there is no main window.
		if( !isMainWindowActive())
		{
			return;
		}

		// quickly mark MainWindow
		if( getApplication().isMainWindowFocused())
		{
			// Icon choice depends on focus: focused uses the main-window icons, unfocused uses the
			// alert or placeholder icon.
			getMainWindow().setStatusIcon(tradingRestricted ? Icons.MAINWIN16_TR : Icons.MAINWIN16);
		}
		else
		{
				getMainWindow().setStatusIcon(tradingRestricted ? Icons.ALERTS_TR : Icons.PLACEHOLDER);
		}

		getMainWindow().setTradingRestricted(tradingRestricted);

		if (!m_hasAnyTimeCondition)
		{
			return;
		}

		getMainWindow().getTimeConditionMonitor().update(tradingRestricted);
	}

	@Override
	public String toString()
	{
		return "MainFrameTriggerable: " + super.toString();
	}

}
