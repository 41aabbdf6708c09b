package jclient;

/**
 * A triggerable driven by an alert: fires when the alert does.
 */
public abstract class AlertTriggerable extends Triggerable
{
	private final transient trader.alert.data.Alert alert;

	protected AlertTriggerable(trader.alert.data.Alert alert)
	{
		this.alert = alert;
	}

	public trader.alert.data.Alert getAlert()
	{
		return alert;
	}

	@Override
	public boolean isActive()
	{
		return alert.isActive();
	}

	/** Marks the target triggered and runs it. */
	static void trigger(AlertTriggerable target)
	{
		target.setTriggered(true);
		target.execute();
	}

	@Override
	public String toString()
	{
		return "alert [" + alert.getName() + "] " + super.toString();
	}
}
