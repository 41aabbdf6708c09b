/*
 * Holds the list of simulation actions, the dialog that runs them, and counters that hand out
 * simulated request, order and ticker ids. registerActions fills the list in the order the
 * dialog's table shows it. showDialog builds or reuses the dialog, which reads the list and the
 * parent component back through the static accessors. The static helpers publish fixed top-of-book
 * snapshots for a contract, or pass a scanner parameter file to the client's scanner manager.
 * Several of their checks are skipped when debug mode is on.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import jccp.DeepData;
import jccp.MarketDataType;
import jccp.OrderPrice;

import jclient.ContractInfo;
import jclient.OrderContext;
import jclient.TradingClient;

import jutils.GlobalFlags;
import jutils.Log;

public class SimulationMgr {

	/**
	 * Returns the client singleton that the static publishing helpers send market data through.
	 */
	static TradingClient getSession() {
		return TradingClient.getInstance();
	}

	/**
	 * Shared by reference with the table model and the dialog, so a table row index is an index
	 * into this list.
	 */
	private List actions = new ArrayList();

	private Component parent;
	private SimulationDialog dialog;

	/**
	 * Starting values for the id counters. Each take method returns the current value and then
	 * advances it by one.
	 */
	private int requestIdSeed = 3;
	private int orderIdSeed = 60;
	private int tickerIdSeed = 15748;

	public void addAction(PrivateHotkeyAction action) {
		actions.add(action);
	}

	/**
	 * Outside debug mode, this creates the dialog on first use and refreshes its context label and
	 * output. It returns early if the dialog is already visible, and otherwise packs and shows it.
	 * In debug mode it only shows a dialog that already exists and never creates one.
	 */
	public void showDialog(Component parent) {
		boolean debug = PrivateHotkeyAction.debugMode;
		this.parent = parent;

		if (debug == false) {
			if (dialog == null) {
				dialog = new SimulationDialog(this);
			}
			dialog.refresh();
		}

		if (debug == false) {
			if (dialog.isVisible())
				return;
			dialog.pack();
		}

		if (dialog != null)
			dialog.setVisible(true);
	}

	public void registerActions() {
		boolean debug = PrivateHotkeyAction.debugMode;

					// Each call appends the full set again, so calling registerActions twice lists
					// every action twice.
					addAction(new FrozenTopDataAction(this, "Simulate Frozen Top Market Data") );
					addAction(new FrozenScannerAction(this, "Simulate Frozen Scanner") );
                    addAction(new PortfolioHedgeAction(this, "portfolio hedge simulation") );
					addAction(new NegativeLastPushAction(this, "-1 last and 0 last size push") );
                    addAction(new RandomQuoteAction(this, "Simulate Data for BZ 20333") );
                    addAction(new OatsDefaultsAction(this, "Simulate OATS defaults for BZ 20225") );
                    addAction(new ProfileBlotterOrderAction(this, "simulate profile blotter order") );
                    addAction(new GroupBlotterOrderAction(this, "simulate group blotter order") );
					addAction(new PlaybackEngineAction(this, "Playback parameterized file") );
					addAction(new SlbMarketDataPushAction(this, "slb market data push") );
					addAction(new NegativeSlbLotsAction(this, "Simulate negative SLB lots") );
					addAction(new OrderMessageAction(this, "simulate message on the order") );
					addAction(new CancelAllRfqsAction(this, "cancel all RFQs") );
					addAction(new TopDataQuotesAction(this, "Simulate Top Data Quotes") );
					addAction(new DelayedTopDataQuotesAction(this, "Simulate Top Data Quotes - Delayed by 5 s") );
					addAction(new ClearTopDataAction(this, "Clear Top Data") );
					addAction(new DelayedClearTopDataAction(this, "Clear Top Data - Delayed by 5 s") );
					addAction(new GenericTopDataQuotesAction(this, "Simulate Generic Top Data Quotes") );
					addAction(new MiscDataAction(this, "Simulate Misc Data") );
                    addAction(new DumpSearchDictionaryAction(this, "Dump Search dictionary") );
					addAction(new HaltResumeTradingAction(this, "Simulate Halt/Resume Trading") );
					addAction(new LoadScanParamsAction(this, "Load custom scanner parameters xml" ) );
					addAction(new NasdaqEcAction(this, "Is NASDAQ EC" ) );
					addAction(new AmazonS3EnabledAction(this, "Simulate Amazon S3 Enabled") );
					addAction(new BondRfqGenericTickAction(this, "Simulate Bond RFQ Generic Tick") );
					addAction(new EventsCalendarGenericTickAction(this, "Simulate Events Calendar Generic Tick") );
					addAction(new RfqDealerResponseAction(this, "Simulate RFQ Dealer Response") );
					addAction(new CttSimulatorToggleAction(this, "Toggle CTT Generic Tick Simulator") );
					addAction(new BadDeepDataAction(this, "Simulate bad deep data") );
					addAction(new DeepDataAction(this, "Simulate deep data") );
					addAction(new SpecialDividendAction(this, "Simulate special dividend") );
					addAction(new ComplexDeskRoutesAction(this, "Simulate complex desk routes") );

		// In debug mode, registration also flips the global simulation flag.
		if( debug ) {
			GlobalFlags.simulationFlag = !GlobalFlags.simulationFlag;
		}
	}





	/**
	 * Publishes a TOP snapshot with ask 105, bid 100, ask size 500 and bid size 300, each built as
	 * OrderPrice(1, value).
	 */
	public static void subscribeTop(OrderContext contract) {
            
		// The null check runs only outside debug mode; in debug mode the contract is used without
		// it.
		if (false == PrivateHotkeyAction.debugMode) {
			if (contract == null)
				return;
		}

		ContractInfo contractInfo = contract.getContractInfo();
		DeepData data = new DeepData(contract.getId(), MarketDataType.TOP);

		data.setAskPrice(new OrderPrice(1, 105));
		data.setBidPrice(new OrderPrice(1, 100));
		data.setAskSize(new OrderPrice(1, 500));
		data.setBidSize(new OrderPrice(1, 300));
                getSession().getMarketData().publish( data );


	}

	/**
	 * Same as subscribeTop but with ask 155 and bid 150. Outside debug mode it also skips
	 * contracts whose isValid is false.
	 */
	public static void pushTopQuotes(OrderContext contract) {

		if (false == PrivateHotkeyAction.debugMode) {
			if (contract == null)
				return;
			if (contract.isValid() == false)
				return;
		}

		ContractInfo contractInfo = contract.getContractInfo();
		// The min tick is forced to 0.01 before publishing.
		contract.setMinTick( 0.01 );
		DeepData data = new DeepData( contract.getId(), MarketDataType.TOP);

		data.setAskPrice(new OrderPrice(1, 155));
		data.setBidPrice(new OrderPrice(1, 150));
		data.setAskSize(new OrderPrice(1, 500));
		data.setBidSize(new OrderPrice(1, 300));

		
		getSession().getMarketData().publish( data );
	}

	/**
	 * Publishes a TOP snapshot with only the two sizes set, both to zero, and no prices. As in the
	 * other helpers, the null check applies only outside debug mode.
	 */
	public static void clearTopQuotes(OrderContext contract) {

		if (false == PrivateHotkeyAction.debugMode) {
			if (contract == null)
				return;
		}

		ContractInfo contractInfo = contract.getContractInfo();
		DeepData data = new DeepData( contract.getId(), MarketDataType.TOP);

		data.setAskSize(new OrderPrice(1, 0));
		data.setBidSize(new OrderPrice(1, 0));

		getSession().getMarketData().publish( data );
	}

	/**
	 * Returns true only when the file was read and handed to the scanner manager. A missing name,
	 * a missing file, a read error or debug mode all give false.
	 */
	public static boolean loadScanParams(String paramsFileName) {
		boolean debug = PrivateHotkeyAction.debugMode;

		if (debug == false) {
			if (Log.notEmpty(paramsFileName) == false) {
				Log.warn("Please specify file name as parameter");
				return false;
			}

			// Leading and trailing whitespace in the parameter is ignored.
			File input = new File(paramsFileName.trim());

			if (input.exists()) {
				try {
					Reader reader = new FileReader(input);
					// The buffer size comes from the file length in bytes. The string below uses
					// offset, the count of chars actually read, so unused buffer slots are left
					// out.
					char[] parms = new char[(int) input.length()];

					int offset = 0;
					int read;
					// The loop ends when read returns 0 or -1. For example, a 10-byte ASCII file
					// reads 10 chars on the first call, giving offset 10. The next call asks for 0
					// chars, gets 0 back, and the loop stops.
					while (0 < (read = reader.read(parms, offset, parms.length - offset))) {
						offset += read;
					}
					reader.close();

					String paramsXml = new String(parms, 0, offset);
					Log.info("SIMULATE SCAN PARAMS: [" + paramsXml
								   + "]");

					TradingClient
							.getInstance().getScannerManager().onParametersReceived(paramsXml);
					return true;
				} catch (Exception e) {
					Log.error(e);
					return false;
				}
			}
			Log.warn("File:" + paramsFileName + " does not exist");
			return false;
		}
		// In debug mode nothing is read; the given name is only logged as a warning.
		Log.warn(paramsFileName);
		return false;
	}


	/**
	 * The first call returns 3 and the next returns 4.
	 */
	static int takeRequestId(SimulationMgr mgr) {
		return mgr.requestIdSeed++;
	}

	/**
	 * Order ids start at 60.
	 */
	static int takeOrderId(SimulationMgr mgr) {
		return mgr.orderIdSeed++;
	}

    /**
     * Ticker ids start at 15748.
     */
    static int takeTickerId(SimulationMgr mgr) {
	    return mgr.tickerIdSeed++;
    }

	/**
	 * Returns the manager's own list, so callers see later additions.
	 */
	static List getActions(SimulationMgr mgr) {
		return mgr.actions;
	}

	static Component getParent(SimulationMgr mgr) {
		return mgr.parent;
	}

	/**
	 * Returns the dialog it stored. dispose passes null here to drop the reference.
	 */
	static SimulationDialog setDialog(SimulationMgr mgr,
																	  SimulationDialog dialog) {
		mgr.dialog = dialog;
		return dialog;
	}

}
