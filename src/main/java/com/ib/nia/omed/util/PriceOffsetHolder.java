/*
 * Holds a hierarchy and its price offset, and pushes the pair to every registered listener
 * whenever the offset is set. setHierarchy does not notify anyone. Listeners are kept as keys of a
 * WeakHashMap, so a listener no longer referenced elsewhere can drop out without removeListener
 * being called.
 */
package com.ib.nia.omed.util;

import com.ib.nia.model.data.OffsetDecorator;
import com.ib.nia.model.data.PriceOffset;
import com.ib.nia.omed.model.control.OffsetListener;
import com.ib.nia.omed.model.hierarchy.Hierarchy;

import java.util.WeakHashMap;

/** Keeps a reference to an {@link Hierarchy} object and a price offset. Registered 
 * {@link OffsetListener}s are held weakly and are notified whenever the price offset is set. 
 */
public class PriceOffsetHolder
{
	/**
	 * Shared dummy value for map entries; only the keys matter.
	 */
	private static final Object PRESENT = new Object();
	private Hierarchy hierarchy = null;
	private PriceOffset offset = null;
	private WeakHashMap listeners = null;
	
	public PriceOffsetHolder(final Hierarchy hierarchy)
	{
		listeners = new WeakHashMap();
		this.hierarchy = hierarchy;
	}
	
	public Hierarchy getHierarchy(){return hierarchy;}
	public void setHierarchy(final Hierarchy hierarchy)
	{
		this.hierarchy = hierarchy;
	}
	public PriceOffset getOffset(){return offset;}
	public void setOffset(final PriceOffset offset)
	{
		this.offset = offset;
		notifyListeners();
	}
	public synchronized void addListener(final OffsetListener listener)
	{
		if (listener == null) throw new NullPointerException();
		// A duplicate registration is ignored, so each listener is called once per change.
		if (listeners.containsKey(listener)) return;
		listeners.put(listener, PRESENT);
	}
	public synchronized void removeListener(final OffsetListener listener)
	{
		listeners.remove(listener);
	}
	private synchronized void notifyListeners()
	{
		// A snapshot lets listeners add or remove themselves during the callback without
		// disturbing the loop.
		final Object[] as = listeners.keySet().toArray(); 
		for (int i = as.length - 1; i >= 0; --i) if (as[i] != null) ((OffsetListener) as[i]).offsetChanged(hierarchy, offset);
	}
	
	public String toDisplayString()
	{
		String s = "";
		// Appends a % sign only for the Percentage type; with no offset the result is the empty
		// string.
		if (offset != null) s = new StringBuilder().append(" Price Offset: ").append(offset.getValue()).append(
			offset.getType() == OffsetDecorator.OffsetType.Percentage ? "%": "").toString();
		return s;
	}
}
