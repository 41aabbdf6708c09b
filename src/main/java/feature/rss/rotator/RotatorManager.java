/*
 * Collects orders grouped by news source, keeps one ItemGroup per source, and hands out the next
 * RotatorEntry by walking the groups in order and wrapping around. addItem and removeItem update
 * the groups, wire or unwire listeners and the feed registry, then recount, which reloads every
 * group and counts distinct ids of titled items. A nonzero count marks the manager ready and
 * queues updateTask on the Swing thread; tasks given to runWhenReady before then wait in
 * pendingTasks until runPending runs them.
 */
package feature.rss.rotator;

import feature.rss.FeedRegistry;
import feature.rss.RegistrationToken;
import feature.rss.RssItem;

import torlerel.TorleRelTags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

import jclient.NewsSource;
import jclient.OrderContext;
import jclient.TickListener;
import jclient.TradingClient;
import jclient.UpdateListener;

import jutils.Log;

public class RotatorManager implements RotatorModel {

	protected FeedRegistry getRegistry() {
		return TradingClient.getInstance().getFeatures().getFeedRegistry();
	}
	
	protected static TradingClient getClient() {
		return TradingClient.getInstance();
	}
	
	/**
	 * Number of distinct item ids with titles passing Log.hasText across all groups, as of the
	 * last recount.
	 */
	protected int visibleCount;
	
	public int getVisibleCount() {
		return visibleCount;
	}

	/**
	 * Checks if source names should be shown.
	 * <p>
	 * The default is to not show the source name. This method is here so
	 * that a subclass can override the behavior.
	 * 
	 */
	public boolean showsSourceName(){return false;}
	
	public RotatorManager() {
		super ();
		// Instance field initializers run after super(), so the registration token already exists
		// when it is activated here.
		getRegistry().setActive(registration, true);
	}
	
	
	/**
	 * Items grouped by sources.
	 */
	private final HashMap setsBySource = new HashMap();
	
	/**
	 * The item groups to work through.
	 */
	private final ArrayList groups = new ArrayList();
	
	/**
	 * The item to show.
	 */
	private int itemIndex = 0;
	
	/**
	 * The group to show.
	 */
	private int groupIndex = 0;

	private final TickListener itemListener = new ManagerListener(this);
	
	
	private final RegistrationToken registration =getRegistry().newToken();
	
	
	/**
	 * A single background thread, so refreshTask runs handed over by RefreshListener execute one
	 * at a time, off the caller's thread.
	 */
	final Executor executor = Executors.newSingleThreadExecutor();
	 
	final Runnable refreshTask = new RefreshTask(this);
	
	private final UpdateListener refreshListener = new RefreshListener(this);
	
	/**
	 * Membership in the per-source set decides whether listeners and registration are added, so
	 * adding the same order twice wires it only once; that wiring and the client notice happen
	 * after the lock is released.
	 */
	public void addItem(OrderContext order) {
		boolean added = false;
		synchronized (this) {
			//Ignore this update if the source is invalid.
			if(OrderContext.isInvalid(order))
				return;
			// A new source gets both an empty set and an ItemGroup appended to groups, so rotation
			// order follows first arrival.
			HashSet group = (HashSet) setsBySource.get(order.getSource());
			if (group == null) {
				group = new HashSet();
				this.setsBySource.put(order.getSource(),group);
				this.groups.add(new ItemGroup(order.getSource()));
			}
			added = group.add(order);
			recount();
		}
		if (added) {
			order.addListener(refreshListener, 4);
			getRegistry().register(registration, order);
			order.getTicks().addListener(TorleRelTags.TAG_CB,this.itemListener);
			getClient().notifyChanged();
		}
	}

	public void removeItem(OrderContext order) {
		//Ignore this update if the source is invalid.
		if(OrderContext.isInvalid(order))
			return;
		synchronized (this) {
			order.removeListener(this.refreshListener);
			order.getTicks().removeListener(this.itemListener);
			getRegistry().unregister(registration, order);
			HashSet group =(HashSet) this.setsBySource.get(order.getSource());
			if (group != null) {
				group.remove(order);
			}
			// When a source's last order goes, its set and every ItemGroup with an equal source
			// are dropped; groupIndex is left as is, and findGroup wraps if it now points past the
			// end.
			if (group!=null && group.isEmpty()) {
				this.setsBySource.remove(order.getSource());
				for (Iterator i = this.groups.iterator(); i.hasNext();) {
					if (((ItemGroup) i.next()).getSource().equals(order.getSource())) {
						i.remove();
					}
				}
			}
		}
		recount();
		getClient().notifyChanged();
	}

	
	/**
	 * Each group reloads from its source before counting, and ids go into a set, so an id seen
	 * twice counts once. Example: groups holding titled ids 1,2 and 2,3 give visibleCount 3.
	 */
	void recount() {
		synchronized (this) {
			HashSet allItems = new HashSet();
			for (Iterator i = this.groups.iterator();i.hasNext();) {
				ItemGroup next = (ItemGroup) i.next();
				next.reload();
				RssItem[] items = next.getItems();
				for (int j = 0; j < items.length; j++) {
					if (Log.hasText(items[j].getTitle())) {
						allItems.add(items[j].getId());
					}
				}				
			}
			visibleCount = allItems.size();
		}
		scheduleUpdate(visibleCount!=0);
		
	}
	
	
	/**
	 * Queues updateTask on the Swing event thread only when the new state is ready; a false state
	 * is just stored.
	 */
	private void scheduleUpdate(boolean yes) {
		if (this.setReady(yes)) {
			SwingUtilities.invokeLater(this.updateTask);
		}
	}
	
	/**
	 * Set the ready status of the manager.
	 */
	private synchronized boolean setReady(boolean newReady) {
		ready = newReady;
		return this.ready;
	}

	
	/**
	 * Runs all pending actions.
	 */
	void runPending() {
		RotatorTask[] pending;
		
		// Tasks are copied and cleared under the lock but run outside it, so a task may call
		// runWhenReady without touching the array being iterated.
		synchronized (this) {
			pending = (RotatorTask[]) this.pendingTasks.toArray(
					new RotatorTask[this.pendingTasks.size()]);
			this.pendingTasks.clear();
		}
		for (int i=0; i < pending.length; i++) {
			pending[i].run();
		}
	}
	
	
	private boolean ready;
	private final Runnable updateTask = new UpdateTask(this);
	
	private final ArrayList pendingTasks =
		new ArrayList();
	
	/**
	 * Runs the task at once on the caller's thread when ready; otherwise it waits for runPending,
	 * and clearAll discards it.
	 */
	public void runWhenReady(RotatorTask task) {
		if(this.isReady())
			task.run();
		else {
			synchronized (this) {
				this.pendingTasks.add(task);
			}		
		}
	}
	
	private synchronized boolean isReady() {
		return ready;
	}
	
	/**
	 * Gets the next entry to show.
	 */
	public synchronized RotatorEntry next() {
		return nextAt(0);
	}
	
	/**
	 * The item to display.
	 */
	private RssItem current;
	
	/**
	 * Gets the next entry, guarded against loops.
	 */
	private synchronized RotatorEntry nextAt(int depth) {
		ItemGroup group = findGroup();
		RssItem item = null;
		if (group != null) {
			// After taking the item, reaching a group's end moves to item 0 of the next group.
			// Example: a group of 2 at itemIndex 1 returns item 1, then itemIndex becomes 0 and
			// groupIndex grows by one.
			item = group.getItems()[this.itemIndex++];
			if (group.getItems().length == this.itemIndex) {
				this.itemIndex=0; 
				this.groupIndex++;
			}
		}
		// depth bounds the skipping: after more than visibleCount retries the item is taken even
		// if blank or repeated.
		if (this.current==null || depth > this.visibleCount) {
			//Nothing was shown yet, or we are in a loop.
			//Take the item as it is.
			this.current = item;
		} else if (this.visibleCount > 1 && (item == null || Log.isBlank(item.getTitle()))) {
			// A missing or blank item is skipped by recursing one level deeper, but only when more
			// than one item is visible.
			return nextAt(++depth);
		} else if (this.visibleCount > 1 && this.current.isSameAs(item)) {
			// Skipping a match of the item just shown keeps the same headline from appearing twice
			// in a row.
			return nextAt(++depth);
		} else {
			this.current = item;
		}
		if (this.current!=null) {
			// current is non-null here only when it was just set from a found item, so group is
			// non-null too.
			return new RotatorEntry(this.current, group.getSource(),this);
		} else {
			return null;
		}
	}
	
	/**
	 * The first group, where there is an item that has not yet been displayed.
	 */
	private ItemGroup findGroup() {
		// Searches from groupIndex for a non-empty group whose items still cover itemIndex,
		// resetting itemIndex on later groups. Example: sizes 3,0,2 with groupIndex 1 skip the
		// empty group and settle on group 2, item 0.
		ItemGroup group = null;
		boolean found = false;
		for (
				int g = this.groupIndex; 
				g < this.groups.size();
				g++) {
			group = (ItemGroup) this.groups.get(g);
			if(group.getItems().length == 0)
				continue;
			if (g != this.groupIndex) {
				this.itemIndex = 0;
			}
			if (this.itemIndex < group.getItems().length) {
				this.groupIndex = g;
				found = true;
				break;
			}
		}
		if (!found) {
			// The search restarts once from group 0; if it already began there, no group has items
			// and null is returned.
			if (this.groupIndex>0) {
				this.groupIndex = 0;
				this.itemIndex = 0;
				return this.findGroup();
			} else {
				return null;
			}						
		}
		return group;
	}
	
	
	/**
	 * Unwires every stored order, then empties sets, groups, pending tasks and positions;
	 * visibleCount and ready keep their values until the next recount.
	 */
	public void clearAll() {
		synchronized (this) {
			Iterator i = this.setsBySource.keySet().iterator();
			while (i.hasNext()) {
				NewsSource source = (NewsSource) i.next();
				Iterator j = 
					((HashSet) this.setsBySource.get(source)).iterator();
				while (j.hasNext()) {
					OrderContext item = (OrderContext) j.next();
					item.removeListener(this.refreshListener);
					item.getTicks().removeListener(this.itemListener);
					getRegistry().unregister(registration, item);
				} 
			}
			this.pendingTasks.clear();
			this.setsBySource.clear();
			this.groups.clear();
			this.groupIndex = 0;
			this.itemIndex = 0;
		}
		getClient().notifyChanged();

	}

}
