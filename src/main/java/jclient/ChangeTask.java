package jclient;

import javax.swing.event.ChangeEvent;

/**
 * Hands a captured change event to the dispatcher's ticker.
 */
class ChangeTask implements Runnable
{
	final ChangeDispatcher dispatcher;
	final ChangeEvent event;

	ChangeTask( ChangeDispatcher dispatcher, ChangeEvent event)
	{
		this.dispatcher = dispatcher;
		this.event = event;
	}

	public void run()
	{
		dispatcher.ticker.onChange( event);
	}
}
