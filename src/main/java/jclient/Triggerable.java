package jclient;

/**
 * Something an alert switches: execute runs when the alert fires or clears, reset when the
 * trigger is withdrawn.
 */
public abstract class Triggerable implements java.io.Serializable
{
	private boolean triggered;

	public abstract boolean isActive();

	public abstract void execute();

	public void reset()
	{
	}

	public boolean isTriggered()
	{
		return triggered;
	}

	void setTriggered(boolean triggered)
	{
		this.triggered = triggered;
	}

	protected TradingClient getApplication()
	{
		return TradingClient.getInstance();
	}

	@Override
	public String toString()
	{
		return "triggered=" + triggered;
	}
}
