package jclient;

/**
 * Fires an alert's triggerable on the event thread.
 */
class AlertTrigger
{
	final AlertTriggerable target;

	AlertTrigger(AlertTriggerable target)
	{
		this.target = target;
	}

	void fire()
	{
		javax.swing.SwingUtilities.invokeLater(new AlertRunnable(this));
	}
}
