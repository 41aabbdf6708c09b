/*
 * Hands each change event to a later-run ChangeTask, built from this dispatcher and the event and
 * queued through the log utility's invokeLater.
 */
package jclient;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeDispatcher implements ChangeListener
{
	final MainTicker ticker;

	ChangeDispatcher( MainTicker mainTickerModel)
	{
		ticker = mainTickerModel;
	}

	public void stateChanged(final ChangeEvent event)
	{
		jutils.Log.invokeLater( new ChangeTask( this, event));
	}
}
