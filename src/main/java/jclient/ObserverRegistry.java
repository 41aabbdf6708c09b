package jclient;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.RecObservable.FrozenRejectType;
import jclient.RecObservable.ObserverType;
import jclient.RecObservable.Scope;
import jclient.record.DepthObserver;
import jclient.record.Freezable;
import ixnorel.DefaultObserver;
import jtable.row.RowContainer;
import jutils.DumpWriter;
import jutils.IdentitySet;
import jutils.Log;
import jxmlable.Util;

/**
 * Holds the observers of a record with their notification priorities, the broadcast listeners
 * and the status flags of the record.
 */
public class ObserverRegistry
{

	/**
	 * The observers with their notification priority.
	 */
 	private final ObserverList observerList = new ObserverList(null);

	private boolean paused = false;

	private boolean frozen = false;
	/**
	 * Timestamp of the last update received for this record, in seconds since the epoch.
	 */
	protected long lastUpdate = 0;
	/**
	 * Flag indicating if the underlying data has been updated.
	 */
	private boolean changed = false;

	private boolean disabled;

	private boolean hasPending;

	private boolean suspended;

	private boolean finalized;

	private boolean closing;

	private FrozenRejectType rejectType;

	private boolean inverted;
	/**
	 * @return the observerList
	 */
	public final ObserverList getObserverList()
	{
		return observerList;
	}

	/**
	 * @return the paused
	 */
	public boolean isPaused()
	{
		return this.paused;
	}

	/**
	 * @return the frozen
	 */
	public boolean isFrozen()
	{
		return this.frozen;
	}

	/**
	 * @return the lastUpdate
	 */
	public long getLastUpdate() {
		return this.lastUpdate;
	}

	/**
	 * @return the changed
	 */
	public boolean isChanged()
	{
		return this.changed;
	}

	public boolean hasPendingChange() {
		return this.hasPending;
	}
	
	public boolean isSuspended() {
		return this.suspended;
	}
	
	public boolean isFinalized() {
		return this.finalized;
	}
	/**
	 * @return the inverted
	 */
	public boolean isInverted()
	{
		return this.inverted;
	}

	/**
	 * Only pausing and suspension block; frozen or disabled records do not count here.
	 */
	public boolean isBlocked() {
		return isPaused() || isSuspended();
	}
	
	public boolean isClosing() {
		return closing;
	}

	/**
	 * @return the rejectType
	 */
	public FrozenRejectType getRejectType()
	{
		return this.rejectType;
	}

	/**
	 * @return the disabled
	 */
	public boolean isDisabled()
	{
		return this.disabled;
	}

	/**
	 * Listeners for broadcast messages.
	 */
	private Set extraListeners;
	
	/*
	 * @param paused the paused to set
	 */
	public void setPaused(boolean paused)
	{
		this.paused = paused;
	}
	/*
	 * @param frozen the frozen to set
	 */
	public void setFrozen(boolean frozen)
	{
		this.frozen = frozen;
	}
	/*
	 * @param changed the changed to set
	 */
	public void setChanged(boolean changed)
	{
		this.changed = changed;
	}

	
	public void setHasPending(boolean hasPending)
	{
		this.hasPending = hasPending;
	}
	
	/**
	 * @param inverted the inverted to set
	 */
	public void setInverted(boolean inverted)
	{
		this.inverted = inverted;
		// Inversion changes how priority 6 is counted, so the cached maximum is no longer valid.
		this.cachedPriority = null;
	}

	public void setSuspended(boolean b) {
		suspended = b;
	}

	public void setFinalized(boolean f) {
		finalized = f;
	}
	
	public void setClosing(boolean v) { closing = v; }
	
	/**
	 * @param disabled the disabled to set
	 */
	public void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
	}

	/**
	 * @param rejectedType the rejectType to set
	 */
	public void setRejectType(FrozenRejectType rejectedType)
	{
		// take the frozen observers out and put them back once the new reject type is set
		if(rejectedType == FrozenRejectType.REJECTED_SUBSCRIBE_REGULAR)
		{
			Map m = new HashMap(4);
			for(Iterator i = this.observerList.getObservers().iterator();
			i.hasNext(); )
			{
				RecordObserver ro = (RecordObserver)i.next();
				if(!ObserverRegistry.isFrozenObject(ro))
					continue;
				// Priorities are kept so each frozen observer returns with its former priority;
				// one whose removal returned null is not put back.
				Integer priority = this.observerList.remove(ro);
				if(priority != null)
					m.put(ro, priority);
			}
			this.rejectType = rejectedType;
			for(Iterator i = m.entrySet().iterator();
			i.hasNext(); )
			{
				Map.Entry e = (Map.Entry)i.next();
				this.observerList.put((RecordObserver)e.getKey(), (Integer)e.getValue());
			}
		}
		else
			// nothing to do
			this.rejectType = rejectedType;
	}

	/**
	 * writes the registered observers for debugging purposes.
	 */
	public void dumpObservers(DumpWriter pw)
	{
		for(Iterator i = this.observerList.getObservers().iterator();
		i.hasNext(); )
		{
			RecordObserver ro = (RecordObserver)i.next();
			Integer priority = this.observerList.getPriority(ro);
			String page = "n/a";

			// A page name is shown only for rows held in a RowTable; all others show "n/a".
			if(ro instanceof TableRow)
			{
				RowContainer aux = ((TableRow)ro).getContainer();
				if(aux instanceof RowTable)
				{
					RowTable rt = (RowTable)aux ;
					String name = rt.getPageName();
					if(name != null)
						page = name;
				}
			}
			
			pw.println(
				"   observer=" + ro.getClass().getName() +
				(isFrozenObject(ro) ? " [frozen]" : "")+
				"  priority="
				+ priority
				+ "  page="
				+ page
			);
		}
		if(this.extraListeners != null)
		{
			for(Iterator i = this.extraListeners.iterator();
					i.hasNext(); )
			{
				// Broadcast listeners have no priority, so only their class is printed.
				BroadcastListener ro = (BroadcastListener)i.next();
				pw.println(
					"   observer=" + ro.getClass().getName()
				);
			}
		}
		return;
	}

	/**
	 * Define the last update moment as being now.
	 */
	public void touchLastUpdate() {
		// Milliseconds are cut to whole seconds, e.g. 12345678 gives 12345.
		this.lastUpdate = System.currentTimeMillis() / 1000;
	}
	
	/**
	 * Adds an observer with a specific priority to this record.
	 * @param recOb the observer to add
	 * @param priority the notification priority
	 */
	public void addObserverWithPriority(RecordObserver recOb, int priority)
	{
		// adds this observer to our vector
		this.observerList.put(recOb, Integer.valueOf(priority));
		// Every change to the list drops the cache so the next computePriority scans again.
		this.cachedPriority = null;
	}

	/**
	 * Adds an observer with the lowest priority and returns this registry.
	 */
	public ObserverRegistry register(RecordObserver recOb)
	{
		addObserverWithPriority(recOb, 0);
		return this;
	}

	/**
	 * remove the given record entry from the observable list
	 */
	public void removeObserver(RecordObserver recOb)
	{
		this.observerList.remove(recOb);
		this.cachedPriority = null;
	}

	/**
	 * clear all observers from the observable's list
	 *
	 */
	public void clearObservers()
	{
		this.observerList.clear();
		this.cachedPriority = null;
	}

	/**
	 * Ignores depth observers and may return the cached value.
	 */
	public int getPriority()
	{
		jclient.record.PriorityPair p =
			this.computePriority(false);
		return p.getPrimary();
	}
	
	/**
	 * Primary priority from the last scan; null means it must be recomputed.
	 */
	private Integer cachedPriority = null;
	/**
	 * @return a pair { primary priority, secondary priority }
	 */
	protected jclient.record.PriorityPair computePriority(boolean lookDeeper)
	{
		boolean lookupSecondary = this.observerList.hasSecondaryObservers();
		Integer cached = this.cachedPriority;
		// The cache holds only the primary priority, so it is bypassed when depth priorities are
		// asked for and depth observers exist.
		if(cached != null && (!lookDeeper || !lookupSecondary))
			return
				jclient.record.PriorityPair.single(cached.intValue());
		// With no observers both priorities come out as 0.
		int maxPriority = 0;
		int maxSecondaryPriority = 0;
		synchronized(this.observerList)
		{
		    final boolean p = this.hasPriorityEntries();
			Collection c = ObserverList.getPriorities(this.observerList);
			for(Iterator i = c.iterator(); i.hasNext(); )
			{
				int priority = ((Integer)i.next()).intValue();
				// While inverted, priority 6 counts as 5 if the list has primary entries, else as
				// 0; e.g. {3, 6} gives 5, or 3 without primaries.
				if(priority == 6 )
				{
					if(this.inverted)
					{
						priority = p ? 5 : 0;
					}
				}
				if(priority > maxPriority)
					maxPriority = priority;
			}
			if(lookDeeper && lookupSecondary)
			{
				c = this.observerList.getObservers();
				for(Iterator i = c.iterator(); i.hasNext(); )
				{
					Object rob = i.next();
					if(!(rob instanceof DepthObserver))
						continue;
					DepthObserver mdr = (DepthObserver)rob;
					int marketDepthPriority = mdr.getDepthPriority();
					maxSecondaryPriority = 
						Math.max(maxSecondaryPriority, marketDepthPriority);
				}
			}
		}
		// Only the primary maximum is cached, even after a deeper scan.
		this.cachedPriority = Integer.valueOf( maxPriority );
		jclient.record.PriorityPair result =
			new jclient.record.PriorityPair(maxPriority, maxSecondaryPriority);
		return result;
	}

	/**
	 * @return <code>true</code> if the observer list has room for more observers
	 */
	public boolean hasFreeSlots()
	{
		// Example: capacity 10 with 10 observers gives false.
		return this.observerList.getCapacity() -
			this.observerList.size() > 0
			;
	}
	/**
	 * @param recOb
	 * @return <code>true</code> if the object is frozen
	 */
	public static boolean isFrozenObject(Object recOb)
	{
		return recOb instanceof Freezable &&
			((Freezable)recOb).isFrozen();
	}

	public boolean hasFrozenObservers()
	{
		for(Iterator i = this.observerList.getObservers().iterator(); i.hasNext(); )
			if(isFrozenObject(i.next()))
				return true;
		return false;
	}

	private boolean hasPriorityEntries()
	{
		boolean includesOnlyL1Listeners =
			this.observerList.getPrimaryCount() > 0 ;
		return includesOnlyL1Listeners;
	}
	/**
	 * Notify all the registered observers that are selected by both the scope and the observer type.
	 */
	public void notifyObservers(Scope scope, ObserverType observerType)
	{
		// A failing observer ends the loop for the rest; the exception is logged, not rethrown.
		try
		{
			Iterator i = this.observerList.getObservers().iterator(); 
			for(; i.hasNext(); )
			{
				RecordObserver ro =
					(RecordObserver)i.next();
				// An observer is updated only when both the observer type and the scope select it.
				if(!observerType.mustBeNotified(ro))
					continue;
				if(!scope.mustBeNotified(ro))
					continue;
				ro.onRecordUpdate(this);
				
			}
		}
		catch(Exception e)
		{
			Log.error(e);
		}
	}

	/**
	 * @param recOb
	 * @return <code>true</code> if the specified observer is exactly of class {@link DefaultObserver}
	 */
	private static boolean isPlainObserver(RecordObserver recOb)
	{
		// Exact class match: subclasses of DefaultObserver do not count.
		return
			recOb.getClass() == DefaultObserver.class;
	}

	/**
	 * @param recOb the observable to seek
	 * @return <code>true</code> if the specified object belongs to the internal set of observers.
	 */
	public boolean containsObserver(RecordObserver recOb)
	{
		return this.observerList.contains(recOb);
	}
	/**
	 * @param cls the <code>Class</code> instance for which the
	 * 	inserted observers are checked
	 * @return true if an unfrozen observer of the given class
	 * 		is contained in this list.
	 */
	public boolean hasObserverOfClass(Class cls) {
		List c = this.observerList.getObservers();
		for(Iterator i = c.iterator(); i.hasNext(); )
		{
			RecordObserver r = (RecordObserver)i.next();
			// Frozen observers are skipped even when their class matches.
			if(
				!isFrozenObject(r) &&
				Util.isInstanceOf(r, cls))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * adds the table row observers to the given registry with the given priority
	 */
	public void transferTo(ObserverRegistry delegate, int priority)
	{
		// Only table rows are copied, all with the one given priority; this list stays unchanged.
		for(Iterator i = this.observerList.getObservers().iterator(); i.hasNext(); )
		{
			final RecordObserver probe = (RecordObserver)i.next();
			if(probe instanceof TableRow)
				delegate.addObserverWithPriority(probe, priority);
		}
	}

	/**
	 * @return <code>true</code> if there are observers and all of them are of the given class
	 */
	public boolean hasUnfrozenObserverOf(Class cl) {
		boolean found = false;
		for(Iterator i = this.observerList.getObservers().iterator();
		i.hasNext(); )
		{
			RecordObserver lr = (RecordObserver)i.next();
			// An empty list gives false, and any observer not of the class gives false at once.
			boolean cond =
			Util.isInstanceOf(lr, cl);
			if(!cond)
				return false;
			found = true;
		}
		return found;
	}
	/**
	 * Adds the received broadcast listener to this record. Broadcast listeners
	 * are notified of any broadcast messages received.
	 * 
	 * @see BroadcastListener
	 * @param listener the listener to add
	 */
	public void addListener(BroadcastListener listener)
	{
		if(App.flowGuard);
		else if(this.extraListeners == null) synchronized(this)
		{
				if(App.flowGuard);
				else if(this.extraListeners == null)
				{
					// create the vector
					this.extraListeners = new IdentitySet();
				}
		}
		// add this listener to our vector
		this.extraListeners.add(listener);
	}

	/**
	 * Removes the given listener for broadcast messages, previously added via
	 * {@link #addListener(BroadcastListener)}.
	 * 
	 * @param listener the listener to remove.
	 */
	public void removeListener(BroadcastListener listener)
	{
		if(App.flowGuard);
		else if(this.extraListeners == null) return;
		this.extraListeners.remove(listener);
	}
	
	/**
	 * notifies all registered listeners of a new broadcast message by calling
	 * {@link BroadcastListener#onBroadcast(BroadcastMessage)}.
	 * 
	 * @param broadcastMessage
	 *            the broadcast message received.
	 */
	public void notifyListeners(final BroadcastMessage broadcastMessage)
	{
		if(App.flowGuard);
		else if(this.extraListeners == null) return;
		for(Iterator i = this.extraListeners.iterator();
		i.hasNext(); )
		{
			BroadcastListener lis = (BroadcastListener)i.next();
			try
			{
				lis.onBroadcast(broadcastMessage);
			}
			catch(Throwable t)
			{
				Log.error(t);
			}
		}
	}

	static boolean isPlain(RecordObserver ro)
	{
		return ObserverRegistry.isPlainObserver(ro);
	}

}
