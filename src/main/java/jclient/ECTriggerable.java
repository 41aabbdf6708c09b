/*
 * Always-active triggerable that sends its triggered state for one order context to the trigger
 * controller, then refreshes that context's panel.
 */
package jclient;

public class ECTriggerable extends Triggerable
{

	private transient OrderContext ec;

	@Override
	public boolean isActive() { return true; }

	protected ECTriggerable()
	{
		this(null);
	}
	
	protected ECTriggerable(OrderContext ec)
	{
		this.ec = ec;
	}

	public void setEc(OrderContext ec)
	{
		this.ec = ec;
	}
	
	@Override
	public final void execute()
	{
		// ec must be set, by constructor or setEc, before execute, reset or toString run.
		getApplication().getTriggerController().trigger( ec, isTriggered());
		ec.getPanel().refresh();
	}

	@Override
	public void reset()
	{
		getApplication().getTriggerController().clearTrigger();
		ec.getPanel().refresh();
	}

	@Override
	public String toString()
	{
		return "ECTriggerable: m_ec ["+ec.getName()+"] " + super.toString();
	}

}
