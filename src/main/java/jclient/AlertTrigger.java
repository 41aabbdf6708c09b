package jclient;

/**
 * Fires an alert's triggerable on the event thread.
 */
public class AlertTrigger
{
	final AlertTriggerable target;

	public AlertTrigger(AlertTriggerable target)
	{
		this.target = target;
	}

	public void fire()
	{
		javax.swing.SwingUtilities.invokeLater(new AlertRunnable(this));
	}
}
