package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import jutils.Log;

import calvarel.ia.TheoreticalPriceSet;

import var.TpsManager;

/**
 * The theoretical price sets of one risk scenario: those the price-scan server sent for it, and
 * custom scans made from a backup price when the server rejected a contract.
 */
public class JalvaTraManager {

	private final String name;
	private final String scenarioId;
	private final Map priceSets = new HashMap();      // ContractID -> TheoreticalPriceSet
	private final Map customScans = new HashMap();    // ContractID -> TheoreticalPriceSet
	private final Map retryCounts = new HashMap();    // ContractID -> Integer
	private final Set pendingContracts = new LinkedHashSet();
	private final Set movedContracts = new HashSet();
	private final TaskExecutor executor = new TaskExecutor();
	private final TpsObserver observer = new TpsObserver(this);
	private final CustomScanCreator creator = new CustomScanCreator();
	private volatile boolean active = true;
	private int received = 0;
	private int moveState = 0;

	public JalvaTraManager(String name, String scenarioId) {
		this.name = name;
		this.scenarioId = scenarioId;
	}

	public TpsObserver getTpsObserver() {
		return observer;
	}

	public synchronized TheoreticalPriceSet getPriceSet(ContractID id) {
		TheoreticalPriceSet set = (TheoreticalPriceSet) priceSets.get(id);
		return set != null ? set : (TheoreticalPriceSet) customScans.get(id);
	}

	public synchronized void addTheoreticalPriceSet(TheoreticalPriceSet tps) {
		priceSets.put(tps.getConid(), tps);
		pendingContracts.remove(tps.getConid());
		retryCounts.remove(tps.getConid());
	}

	/**
	 * Asks for the price set of a contract again: the cached set of the shared cache is taken if
	 * there is one, else the contract stays pending.
	 */
	public void resubscribe(ContractID id) {
		TheoreticalPriceSet tps = TpsManager.getInstance().lookupTps(id);
		if (tps != null && tps.isValid()) {
			addTheoreticalPriceSet(tps);
		} else {
			synchronized (this) {
				pendingContracts.add(id);
			}
		}
	}

	public synchronized void close() {
		active = false;
		executor.cancel();
	}

	static synchronized boolean isActive(JalvaTraManager m) {
		return m.active;
	}

	static Map getCustomScans(JalvaTraManager m) {
		return m.customScans;
	}

	static Map getRetryCounts(JalvaTraManager m) {
		return m.retryCounts;
	}

	static CustomScanCreator getCustomScanCreator(JalvaTraManager m) {
		return m.creator;
	}

	static TaskExecutor getExecutor(JalvaTraManager m) {
		return m.executor;
	}

	static String getScenarioId(JalvaTraManager m) {
		return m.scenarioId;
	}

	static String getName(JalvaTraManager m) {
		return m.name;
	}

	static String nameOf(JalvaTraManager m) {
		return m.name;
	}

	static Collection getPendingContracts(JalvaTraManager m) {
		return m.pendingContracts;
	}

	static Set getMovedContracts(JalvaTraManager m) {
		return m.movedContracts;
	}

	static void setMoveState(JalvaTraManager m, int state) {
		m.moveState = state;
	}

	static synchronized void addReceived(JalvaTraManager m, int count) {
		m.received += count;
		Log.debug(m.name + " received " + m.received + " price sets");
	}

	/**
	 * Runs the manager's tasks on its own timer thread.
	 */
	class TaskExecutor {
		private final Timer timer = new Timer("JalvaTraManager-" + name, true);

		void schedule(final Runnable task, long delay) {
			TimerTask timerTask = task instanceof TimerTask ? (TimerTask) task : new TimerTask() {
				public void run() {
					task.run();
				}
			};
			timer.schedule(timerTask, Math.max(0L, delay));
		}

		void cancel() {
			timer.cancel();
		}
	}

	/**
	 * Makes a custom scan of a contract around a backup underlying price.
	 */
	class CustomScanCreator {
		void createCustomScan(ContractID conid, double underlyingPrice) {
			TheoreticalPriceSet base = TpsManager.getInstance().lookupTps(conid);
			if (base == null || !base.isValid()) {
				return;
			}
			TheoreticalPriceSet custom = base.resetUnderPrice(underlyingPrice);
			synchronized (JalvaTraManager.this) {
				customScans.put(conid, custom);
				pendingContracts.remove(conid);
			}
			Log.info(name + " custom pricescan for " + conid + " at " + underlyingPrice);
		}
	}
}
