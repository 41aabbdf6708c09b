/*
 * Builds and runs one optimizer tab for the parent window's account. The tab holds a fed-rates
 * selector, symbol and company optimizer tables, an invest-cash scanner table, an activity view
 * and a details panel, each wrapped in a titled section attached to the window. Five of the
 * sections are stacked in this panel; the details and blank sections are attached but not added. A
 * net-liquidation check on the account summary decides whether the scanner section is shown, using
 * static state shared by every tab instance. Row selections open details through a DetailsLoader,
 * orders go out as deferred SendOrderTasks, and release saves the fed-rates choice before tearing
 * everything down.
 */
package feature.yieldoptimizer;

import feature.selector.FeatureFlag;
import feature.ui.TitledSection;
import feature.yieldoptimizer.details.SblDetailsPanel;
import feature.yieldoptimizer.tables.MaximizerSBLTable;
import feature.yieldoptimizer.tables.YieldOptimizerRow;

import jalrotor.AccountListener;
import jalrotor.AccountValue;
import jalrotor.OrderDetails;
import jalrotor.OrderStatus;
import jalrotor.summary.AccountSummary;
import jalrotor.summary.AccountSummaryListener;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.Contract2;
import jclient.OrderCreator;
import jclient.TradingClient;

import jexec.ExecutionList;

import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionSource;

import belvalio.IContentProvider;

import jutils.Log;
import jutils.NumberParser;

import trader.action.ActionHandler;
import trader.common.activity.ActivityView;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagLabels;
import trader.order.OrderType;
import trader.tab.TabContent;
import trader.tab.TabEvent;

public class YieldOptimizerTab extends JPanel 
	implements TabContent,
	ActionHandler, SelectionSource, 
	trader.action.ActionSource, AccountSummaryListener, AccountListener {

	private static final String NET_LIQUIDATION_TAG = "NetLiquidation";
	/**
	 * Tag list for the account summary subscription; it holds only NetLiquidation.
	 */
	private static final ArrayList summaryTags = new ArrayList();

	static {
		summaryTags.add( NET_LIQUIDATION_TAG); 
	}
	
	/**
	 * Creator for this tab's OPTIMIZER orders. sendOrder writes the action and quantity into
	 * whichever creator it is given before queuing the send.
	 */
	private final OrderCreator orderCreator;
	
	

	private final FedRatesSelectorPanel fedRatesPanel;
	private final UneditableOptimizerPanel uneditablePanel;
	private final CompanyOptimizerPanel companyPanel;
	private final ScannerPanel scannerPanel;
	private final JPanel blankPanel;
	private final ActivityView activityView;
	private final SblDetailsPanel detailsPanel;
	
	private TitledSection fedRatesTab;
	private TitledSection uneditableTab;
	private TitledSection companyTab;
	private TitledSection scannerTab;
	private TitledSection detailsTab;
	private TitledSection blankTab;
	private TitledSection activityTab;
	
	private final OptimizerWindow parent;
	
	private final OptimizerController optimizerController;

	public FedRatesSelectorPanel getFedRatesPanel() {
		return fedRatesPanel;
	}

	public UneditableOptimizerPanel getUneditablePanel() {
		return uneditablePanel;
	}

	public CompanyOptimizerPanel getCompanyPanel() {
		return companyPanel;
	}

	public ScannerPanel getScannerPanel() {
		return scannerPanel;
	}

	private final OptimizerConfig config;
	 
	private final trader.common.order.OrderList orderList;
	private final ExecutionList executor;

	private final trader.common.activity.ActivityController activityController;
	public OptimizerWindow getOptimizerWindow() {
		return parent;
	}

	public OptimizerController getOptimizerController() {
		return optimizerController;
	}

	public OptimizerConfig getConfig() {
		return config;
	}
	
	public long getAccountNumber( ) {
		return parent.getAccountId();
	}

	
	private TradingClient getClientApi(){
		return TradingClient.getInstance();
	}
	
	public YieldOptimizerTab(OptimizerWindow parent) {
		// Must be assigned first, because the fed-rates panel reads the window through
		// getOptimizerWindow in its constructor, and getAccountNumber reads it too.
		this.parent = parent;
		// Runs before any panel or section is built; see the detailsPanel check in refreshSummary.
		initSummary();
		getClientApi().getFeatureRegistry().markUsed(FeatureFlag.OPTIMIZER);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		config = this.parent.getConfig();
		
		// The order list and the execution list are both scoped to this single account.
		orderList = new trader.common.order.OrderList( new long[] {getAccountNumber()});
		executor = new ExecutionList( new long[] {getAccountNumber()});

		activityController =
				new trader.common.activity.ActivityController(
						new ActivityHandler( this)
		);


		fedRatesPanel = new FedRatesSelectorPanel(this);
		uneditablePanel = new UneditableOptimizerPanel(this);
		companyPanel = new CompanyOptimizerPanel(this);
		scannerPanel = new ScannerPanel(this);
		blankPanel = new JPanel();
		
		activityView = activityController.createView(this.parent, this.parent.getConfig().getActivitySettings());
		
		detailsPanel = new SblDetailsPanel();
		
		fedRatesTab = new TitledSection( TagLabels.RATES, fedRatesPanel);
		// These help sections use the tag text as both title and prefix, with the tag key as the
		// property key.
		uneditableTab = new OptimizerHelpSection( TagLabels.SYMBOL_TAB.getText(),  TagLabels.SYMBOL_TAB.getText(), TagLabels.SYMBOL_TAB_KEY.getKey(), uneditablePanel);
		companyTab = new OptimizerHelpSection( TagLabels.COMPANY_TAB.getText(),  TagLabels.COMPANY_TAB.getText(), TagLabels.COMPANY_TAB_KEY.getKey(), companyPanel);
		scannerTab = new OptimizerHelpSection( TagLabels.INVEST_CASH_TAB.getText(),  TagLabels.INVEST_CASH_TAB.getText(), TagLabels.INVEST_CASH_TAB_KEY.getKey(), scannerPanel);
		detailsTab = new TitledSection( "Buy", "Details", null, detailsPanel);
		blankTab = new OptimizerHelpSection( TagLabels.BLANK_TAB.getText(),  TagLabels.BLANK_TAB.getText(), TagLabels.BLANK_TAB_KEY.getKey(), blankPanel);
		activityTab = new TitledSection( TagLabels.ACTIVITY, activityView);


		// All seven sections attach to the window, including details and blank, which addTabs
		// leaves out of this panel.
		fedRatesTab.attachTo(this.parent);
		uneditableTab.attachTo(this.parent);
		companyTab.attachTo(this.parent);
		scannerTab.attachTo(this.parent);
		blankTab.attachTo(this.parent);
		activityTab.attachTo(this.parent);
		detailsTab.attachTo(this.parent);

		addTabs();
		initHotkeys();
		// The creator's order is stamped with the OPTIMIZER type code and this account before any
		// order is sent.
		orderCreator = new OrderCreator( OrderType.OPTIMIZER);
		orderCreator.getOrder().setOrderType( OrderType.OPTIMIZER.getCode());
		orderCreator.getOrder().setAccount( getAccountNumber());

		// The controller is created and started last, once the panels, sections and order creator
		// exist.
		optimizerController = new OptimizerController( this);
		optimizerController.start();
	}

	private void addTabs() {
		// Stacked top to bottom in this order: rates, company, symbol, invest cash, activity.
		add( fedRatesTab);
		add( companyTab);
		add( uneditableTab);
		add( scannerTab);
		add( activityTab);
	}

	/**
	 * Static fields shared by every tab instance. Once liquidationTriggered is true, account
	 * values are ignored in all tabs. Once summaryLoaded is true, later tabs skip the
	 * multi-account setup.
	 */
	private static boolean liquidationTriggered = false;
	private static boolean summaryLoaded = false;
	/**
	 * Accounts still waiting for a NetLiquidation value. It is filled only on the multi-account
	 * path.
	 */
	private static ArrayList pendingAccounts; 
	private DetailsLoader dialogHelper;
	private boolean pendingRefresh;
	
	private void initSummary() {
		// The feature flag is enabled and marked used even when the checks below return early.
		getClientApi().getFeatureRegistry().setEnabled(FeatureFlag.ACCOUNT_SUMMARY, true);
		getClientApi().getFeatureRegistry().markUsed(FeatureFlag.ACCOUNT_SUMMARY);
		if (!getClientApi().isLoggedIn()) {
			return;
		}
		if (getClientApi().getFeatureRegistry().isEnabled(FeatureFlag.SUMMARY_DISABLED)) {
			return;
		}
		// With several accounts, setup runs once, and each account's NetLiquidation then arrives
		// through onAccountValues. With one account, the value is read directly below.
		if (getClientApi().isMultiAccount()) {
			if (summaryLoaded) {
				return;
			}
			// When the client has no account summary, summaryLoaded stays false and a later tab
			// retries.
			summaryLoaded = getClientApi().hasAccountSummary();
			if( !summaryLoaded) {
				return;
			}
			pendingAccounts = new ArrayList();

			Iterator it = getClientApi().getAccountList().getAccounts().iterator();
			while (it.hasNext()) {
				String account = (String) it.next();
				pendingAccounts.add( account);
			}

			getClientApi().getAccountData().addListener(this);
			
			AccountSummary.INSTANCE.subscribe(
					"All", 
					summaryTags, 
					this
			);
			// Tells release that it must unsubscribe.
			subscribed = true;
			return;
		}
		// The comparison is strict: a single account at exactly 100000 schedules nothing here,
		// while 100000.01 calls refreshSummary.
		if (getClientApi().getAccountData().getNetLiquidation() > 100000) {
			refreshSummary(false);
		}
	}
	

	
	private void refreshSummary(boolean unsubscribeSummary) {
		if(unsubscribeSummary) {
			AccountSummary.INSTANCE.unsubscribe( this);
		}
		Log.runLater(
				new Runnable() {

					public void run() {
						// Guards the case where the task runs before the constructor has assigned
						// detailsPanel, since initSummary is called first.
						if(detailsPanel != null) {
							detailsPanel.refreshSummary();
						}
						// The value is read when the task runs, not when it was scheduled. At
						// 100000.01 the scanner section is shown; at 100000 it is hidden.
						if (getClientApi().getAccountData().getNetLiquidation() > 100000) {
							scannerTab.setHidden( false);
						} else {
							scannerTab.setHidden( true);
						}
					}

				}
		);

	}

	
	/**
	 * dialogState remembers which table mode the last DetailsLoader was started for.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_PENDING = 1;
	private static final int STATE_UNTABBED = 2;;
	private int dialogState = STATE_IDLE;

	/**
	 * Shows the details of the selected row, loading them first when the view mode changed.
	 */
	private void openDetails(
			MaximizerSBLTable table,
			YieldOptimizerRow row) {
		
		// While a loader is busy, selections are dropped without showing anything.
		if(dialogHelper == null || !dialogHelper.isBusy() ) {
			boolean withTab = table.model().isTabbed();
			if (withTab) {
				// The first selection in a mode, or the first after switching modes, starts a
				// loader and returns; later selections in the same mode show details directly.
				// Example: a tabbed row moves IDLE to PENDING and starts a loader, a second tabbed
				// row is shown directly, and an untabbed row moves PENDING to UNTABBED and starts
				// a loader again.
				if(dialogState != STATE_PENDING) {
					dialogHelper = new DetailsLoader( this);
					dialogHelper.load(withTab, row, table);
					dialogState = STATE_PENDING;
					return;
				}
				detailsPanel.setSymbol(row.getContract().getSymbol());
				detailsPanel.showDetails(row, table);
			} else {
				if(dialogState != STATE_UNTABBED) {
					dialogHelper = new DetailsLoader( this);
					dialogHelper.load(withTab, row, table);
					
					dialogState = STATE_UNTABBED;
					return;
				}
				detailsPanel.setSymbol(row.getContract().getSymbol());
				detailsPanel.showDetails(row, table);
			}
			
		
		}
	
		
	}
	
	private pelbetec.selection.SelectionTracker selectionProvider;
	/**
	 * create hotkeys for table selection
	 */
	private void initHotkeys() {

		selectionProvider =
				new pelbetec.selection.SelectionTracker( 
					parent.getHotkeyScope(),
					SelectionModel.STANDARD);
		selectionProvider.addTable( uneditablePanel.getTable());
		selectionProvider.addTable( companyPanel.getTable());
		// Only these three tables take part in hotkey selection; the scanner table is not tracked.
		selectionProvider.addTable( activityController.getActionTable().getTable());

	}

	
	@Override
	public void placeOrder(
			Contract2 context, 
			char action, 
			int quantity 
	) {
		// Uses the tab's own creator, whose order keeps the OPTIMIZER type and account set in the
		// constructor.
		sendOrder( orderCreator, context, action, quantity);
	}

	public void sendOrder(
			OrderCreator orderCreator, 
			Contract2 context, 
			char action, 
			int quantity) {
		// Without a contract, no order is queued and focus does not change.
		if(context == null) {
			return;
		}
		getOptimizerWindow().getFocusComponent().requestFocus();
		orderCreator.setAction( action);
		orderCreator.setQuantity( quantity);
		// The creator is changed in place and handed to the task; sendOrder makes no copy of it.
		Log.runDeferred(new SendOrderTask( this, context, orderCreator));
	}

	
	public void refreshPanels() {
		// Called when the fed-rates choice changes; the scanner table is not refreshed.
		uneditablePanel.fireDataChanged();
		companyPanel.fireDataChanged();
	}
	
	@Override
	public TabEvent getTabContext() {
		return parent;
	}

	@Override
	public HotkeyHandler getHotkeyHandler() {
		return parent.getHotkeyHandler();
	}

	@Override
	public void setPinkMode(boolean pink) {
		uneditablePanel.getTable().goPink( pink);
		companyPanel.getTable().goPink( pink);
		activityController.goPink( pink);
		
	}

	@Override
	public void applyFont(Font font) {
		// do nothing
	}

	@Override
	public ActionHandler getActionHandler() {
		return this;
	}

	@Override
	public trader.action.ActionTable getActionTable() {
		return activityController.getActionTable();
	}

	@Override
	public void executeAction() throws trader.action.ActionException {
		// Delegates only to the company table.
		companyPanel.getTable().executeAction();
	}

	
	void release() {
		// loadContent here saves the fed-rates choice into the parent's content, and it runs
		// before anything is torn down.
		loadContent( parent);
		// Only the multi-account path sets subscribed, and the account-value callback may already
		// have cleared it.
		if(subscribed) {
			unsubscribeSummary();
		}
		selectionProvider.detach();
		optimizerController.stop();
		fedRatesPanel.reset();
		scannerPanel.release();
		uneditablePanel.release();
		companyPanel.release();
		activityView.destroy();
		
		detailsPanel.dispose();

	}

	@Override
	public void loadContent(IContentProvider provider) {
		// Writes rather than reads: the fed-rates selection is stored into the provider's
		// OptimizerContent.
		fedRatesPanel.saveContent( provider);
		
	}

	@Override
	public void setActive(boolean activeFlag) {
		// When true, both tables reload their models; when false, only their rows are refreshed.
		// The scanner is not touched.
		uneditablePanel.refresh(activeFlag);
		companyPanel.refresh(activeFlag);
		
	}

	private void unsubscribeSummary() {
		AccountSummary.INSTANCE.unsubscribe( this);
		// Drops both the summary subscription and the account-data listener added in initSummary.
		getClientApi().getAccountData().removeListener( this);
		subscribed = false;
	}

	@Override
	public void onAccountValues(AccountValue[] values) {
		// Once any tab has found an account above 100000, later values are ignored.
		if(liquidationTriggered) {
			return;
		}
		for(int i = 0; i < values.length; i++) {
			if(NET_LIQUIDATION_TAG.equals(values[i].getTag())) {
				String account = values[i].getAccount();
				// Only the first NetLiquidation value for each pending account is evaluated; later
				// values for an account already removed are skipped.
				if (pendingAccounts.contains(account)) {
					pendingAccounts.remove(account);
					double value = NumberParser.parse(values[i].getValue());
					// Double.MAX_VALUE marks a value that is not set
					if ((value != Double.MAX_VALUE )
							&& (value > 100000.0)) {
						liquidationTriggered = true;
						refreshSummary(true);
						unsubscribeSummary();
						return;
					}
				}
				// Checked for every NetLiquidation value, so listening stops once no account is
				// pending, even if none exceeded 100000.
				if( pendingAccounts.size() == 0) {
					unsubscribeSummary();
					return;
				}
			}

		}
		
	}

	@Override
	public void onAccountUpdate( jalrotor.AccountUpdate data) {
		// do nothing
		
	}

	@Override
	public void onPositionUpdate(AccountValue pv, boolean last) {
		// do nothing
		
	}

	@Override
	public void onOrderStatus( OrderStatus os, OrderDetails od) {
		// do nothing
		
	}

	@Override
	public pelbetec.selection.SelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	public void onRowSelected(
			YieldOptimizerRow row,
			MaximizerSBLTable table) {
		// Rows that are not ready never reach openDetails.
		if(!row.isReady()) {
			return;
		}
		
		openDetails( table, row);
	}
	private boolean subscribed;

	/**
	 * Package-level access to a tab's details panel.
	 */
	static SblDetailsPanel detailsOf(YieldOptimizerTab tab) {
		return tab.detailsPanel;
	}
}
