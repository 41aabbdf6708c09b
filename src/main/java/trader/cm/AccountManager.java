package trader.cm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;

import jalrotor.AccountData;
import jalrotor.AccountValue;
import jclient.TradingClient;
import jfa.allocations.AllocationParams;
import jfa.profiles.AllocationProfile;
import jfa.profiles.AllocationProfileSet;

/**
 * The accounts of the session and what the account window shows of them.
 */
public class AccountManager implements AccountSettings {
	private final LayoutController layoutController = new LayoutController();
	private final Listeners listeners = new Listeners();
	private final AllocationProfileSet profiles = new AllocationProfileSet();
	private final RateCache rateCache = new RateCache();

	/** The column layouts of the account window's tables. */
	public LayoutController getLayoutController() {
		return layoutController;
	}

	/** The panels told when the accounts, groups or allocation profiles change. */
	public Listeners getListeners() {
		return listeners;
	}

	/** Adds a listener told (on the event thread) when the session's accounts change. */
	public void addListener(javax.swing.event.ChangeListener listener) {
		listeners.changeListeners.add(listener);
	}

	public void removeListener(javax.swing.event.ChangeListener listener) {
		listeners.changeListeners.remove(listener);
	}

	/** The allocation profiles of the advisor's accounts. */
	public AllocationProfileSet getProfiles() {
		return profiles;
	}

	/** The latest exchange rates of the account's currencies. */
	public RateCache getRateCache() {
		return rateCache;
	}

	/** The net liquidation value is reported in the base currency, so it names that currency. */
	public boolean hasBaseCurrency() {
		AccountValue v = AccountData.INSTANCE.getValue("NetLiquidation");
		return v != null && v.getCurrency() != null && v.getCurrency().length() > 0;
	}

	public Currency getBaseCurrency() {
		return hasBaseCurrency() ? new Currency(AccountData.INSTANCE.getValue("NetLiquidation").getCurrency()) : null;
	}

	public Currency getBase() {
		return getBaseCurrency();
	}

	public ExchangeRates getRates() {
		return rateCache;
	}

	/** Puts the allocation profile of that name (when there is one) into the parameters. */
	public void loadAllocationParams(String profileName, AllocationParams params) {
		AllocationProfile profile = profileName == null ? null : profiles.find(profileName);
		if (profile != null)
			params.setProfile(profile.getName());
	}

	/** Fills the box with the session's accounts, then the allocation profiles. */
	public void fillAccounts(JComboBox box, List extra) {
		fillModels(box, TradingClient.getInstance() == null ? null : TradingClient.getInstance().getAccounts());
		for (int i = 0; i < profiles.size(); i++)
			box.addItem(((AllocationProfile) profiles.get(i)).getName());
		for (int i = 0; extra != null && i < extra.size(); i++)
			box.addItem(extra.get(i));
	}

	/** Fills the box with the accounts given. */
	public void fillModels(JComboBox box, List accounts) {
		box.removeAllItems();
		for (int i = 0; accounts != null && i < accounts.size(); i++)
			box.addItem(accounts.get(i));
	}

	/** The panels that show accounts, groups and profiles, by what they show. */
	public static class Listeners {
		private final List<SpeedPanel> accountListeners = new CopyOnWriteArrayList<SpeedPanel>();
		private final List<SpeedPanel> groupListeners = new CopyOnWriteArrayList<SpeedPanel>();
		private final List<SpeedPanel> profileListeners = new CopyOnWriteArrayList<SpeedPanel>();
		private final List<javax.swing.event.ChangeListener> changeListeners = new CopyOnWriteArrayList<javax.swing.event.ChangeListener>();

		public void addAccountListener(SpeedPanel panel) { accountListeners.add(panel); }
		public void removeAccountListener(SpeedPanel panel) { accountListeners.remove(panel); }
		public void addGroupListener(SpeedPanel panel) { groupListeners.add(panel); }
		public void removeGroupListener(SpeedPanel panel) { groupListeners.remove(panel); }
		public void addProfileListener(SpeedPanel panel) { profileListeners.add(panel); }
		public void removeProfileListener(SpeedPanel panel) { profileListeners.remove(panel); }

		/** The session's accounts changed: the panels read them again. */
		public void fireAccountsChanged() {
			for (SpeedPanel p : accountListeners)
				p.refreshAccountCombo();
			for (javax.swing.event.ChangeListener l : changeListeners)
				l.stateChanged(new javax.swing.event.ChangeEvent(AccountManager.class));
		}
	}
}
