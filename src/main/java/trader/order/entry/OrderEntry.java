package trader.order.entry;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TradingClient;

import jfa.profiles.AllocationProfileSet;

/**
 * The order ticket that hosts the entry sections: the order being entered, its entry model, its
 * pricing settings and the advisor's allocation profiles.
 */
public class OrderEntry implements OrderEntryHost {
	private FixOrder fixOrder;
	private final OrderEntryModel entryModel = new OrderEntryModel();
	private final PricingSettings pricingSettings = new PricingSettings();
	private final AllocationProfileSet allocationProfiles = new AllocationProfileSet();
	private boolean accountSelected;
	private final AllocationState allocationState = new AllocationState();

	public TradingClient getClient() {
		return TradingClient.instance();
	}

	public FixOrder getFixOrder() {
		return fixOrder;
	}

	public void setFixOrder(FixOrder fixOrder) {
		this.fixOrder = fixOrder;
	}

	public OrderContext getContext() {
		return fixOrder == null ? null : fixOrder.getContext();
	}

	public OrderEntryModel getEntryModel() {
		return entryModel;
	}

	public PricingSettings getPricingSettings() {
		return pricingSettings;
	}

	/** The advisor's allocation profiles: those the server sent the session. */
	public AllocationProfileSet getAllocationProfiles() {
		return getClient() != null ? getClient().getAccountManager().getProfiles() : allocationProfiles;
	}

	/** True when the user picked a single account for the order, which rules out allocation. */
	public boolean isAccountSelected() {
		return accountSelected;
	}

	public void setAccountSelected(boolean accountSelected) {
		this.accountSelected = accountSelected;
	}

	public AllocationState getAllocationState() {
		return allocationState;
	}
}
