package riskrtp;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.Log;

/**
 * Client of the risk server: downloads its risk scenarios and the risk metrics of contracts and
 * tells its observers. The server is set with setServer; while none is set, scenario downloads
 * find nothing and metric downloads fail.
 */
public class RiskTransporter {

	private static RiskTransporter instance = null;

	public static synchronized RiskTransporter getInstance() {
		if (instance == null) {
			instance = new RiskTransporter();
			instance.setServer(configuredServer());
		}
		return instance;
	}

	/**
	 * The risk server named by -Driskrtp.server (a RiskServerITF class with a public no-argument
	 * constructor), null when none is named or it can't be made.
	 */
	static RiskServerITF configuredServer() {
		String name = System.getProperty("riskrtp.server");
		if (name == null || name.trim().length() == 0) {
			return null;
		}
		try {
			return (RiskServerITF) Class.forName(name.trim()).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			Log.warn("Risk server " + name + " can't be used: " + e);
			return null;
		}
	}

	private final List observers = new ArrayList();
	private final Set subscribed = new HashSet();
	private RiskServerITF server = null;

	public synchronized void setServer(RiskServerITF server) {
		this.server = server;
	}

	public synchronized void addRiskTransporterObserver(RiskTransporterObserverITF observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public synchronized void removeRiskTransporterObserver(RiskTransporterObserverITF observer) {
		observers.remove(observer);
	}

	private synchronized RiskTransporterObserverITF[] observers() {
		return (RiskTransporterObserverITF[]) observers.toArray(new RiskTransporterObserverITF[observers.size()]);
	}

	private synchronized RiskServerITF server() {
		return server;
	}

	public void downloadRiskScenarios() {
		RiskServerITF s = server();
		if (s == null) {
			Log.warn("No risk server to download risk scenarios from");
			return;
		}
		List scenarios = s.getRiskScenarios();
		RiskTransporterObserverITF[] all = observers();
		for (int i = 0; i < all.length; i++) {
			all[i].onRiskScenarios(scenarios);
		}
	}

	/**
	 * Downloads the metrics of the contracts, which stay subscribed until notRequiredRiskMetrics.
	 */
	public void downloadRiskMetrics(ContractID[] contracts) {
		synchronized (this) {
			for (int i = 0; i < contracts.length; i++) {
				subscribed.add(contracts[i]);
			}
		}
		RiskServerITF s = server();
		RiskTransporterObserverITF[] all = observers();
		if (s == null) {
			for (int i = 0; i < all.length; i++) {
				all[i].onRiskMetricsFailed(contracts, "no risk server");
			}
			return;
		}
		Map metrics = s.getRiskMetrics(contracts);
		for (int i = 0; i < all.length; i++) {
			all[i].onRiskMetrics(metrics);
		}
	}

	public synchronized void notRequiredRiskMetrics(ContractID[] contracts) {
		for (int i = 0; i < contracts.length; i++) {
			subscribed.remove(contracts[i]);
		}
	}

	public synchronized boolean isSubscribed(ContractID id) {
		return subscribed.contains(id);
	}
}
