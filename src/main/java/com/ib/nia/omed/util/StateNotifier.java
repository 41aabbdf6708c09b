package com.ib.nia.omed.util;

import java.util.ArrayList;
import java.util.List;

import com.ib.nia.omed.model.control.StateListener;
import com.ib.nia.omed.model.control.StateSource;

/** Holds an active state for a source and notifies the registered listeners whenever that state changes. 
 * The state is inactive until it is set otherwise. If no source is given, the notifier itself is reported 
 * to the listeners as the source.
 */ 
public class StateNotifier implements StateSource
{
	private StateSource parent = null;
	private boolean active = false;
	private List listeners = null;
	
	public StateNotifier(StateSource parent)
	{
		// A null parent is reported to listeners as this notifier.
		this.parent = parent == null ? this : parent;
		listeners = new ArrayList();
	}
	
	public boolean isActive()
	{
		return active;
	}
	public void setActive(boolean active)
	{
		// Setting the current value again fires nothing.
		if (this.active == active) return;
		this.active = active;
		notifyListeners();
	}
	
	/* (non-Javadoc)
     * @see com.ib.nia.omed.model.control.StateSource#addListener
     * (com.ib.nia.omed.model.control.StateListener)
     */
	public synchronized void addListener(final StateListener listener) 
	{
		if (listener == null) throw new NullPointerException();
		// A listener already present by equals is not added twice.
		if (!listeners.contains(listener)) listeners.add(listener);
	}
	
	/* (non-Javadoc)
     * @see com.ib.nia.omed.model.control.StateSource#removeListener
     * (com.ib.nia.omed.model.control.StateListener)
     */
	public synchronized void removeListener(final StateListener listener) 
	{
		listeners.remove(listener);
	}
	
	/**
	 * Listeners get the parent and the new state. Iterating a copied array means a listener that
	 * adds or removes listeners during its callback does not disturb the loop.
	 */
	private synchronized void notifyListeners()
	{
		//notifies the listeners in reverse order of registration
		final Object[] as = listeners.toArray(); 
		for (int i = as.length - 1; i >= 0; --i) 
		{
			((StateListener) as[i]).stateChanged(parent, isActive());
		}
	}
}
