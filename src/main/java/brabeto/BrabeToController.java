/*
 * Coordinates the risk-analysis side of the client as a lazily created singleton: it keeps one
 * analyzer per portfolio, tracks whether check-risk is on, starts the risk feeder once, and owns
 * the risk report frame. On first use, getInstance runs initialize, which reads the trader name
 * and an optional trader map file and copies the client's portfolio type. Selection and refresh
 * requests go through startInitializer, which allows only one AnalysisInitializer daemon thread
 * while initThread is set. Position reloads and check-risk enable or disable tasks go to a
 * single-thread executor, so they run one at a time in submission order. The static helpers at the
 * end give package tasks access to private state, and reset tears everything down so the next
 * getInstance builds a new controller.
 */
package brabeto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import feature.selector.FeatureKeys;

import app.jalvatra.JalvaTraRegistry;

import jalrotor.AccountType;

import jclient.TradingClient;

import jexec.OrderRejection;

import belvalio.IACheckRiskCacheType;
import belvalio.IniFile;

import jutils.FileUtils;
import jutils.Log;
import jutils.TaskBase;

import optionmodel.CurveProvider;

import portfolio.PortfolioViewListener;

import calvarel.Directory;
import calvarel.RiskNavAdapterIf;
import calvarel.ia.BrabeToIf;

import jalvatra.api.RiskPositionObserverITF;

public class BrabeToController
	implements PortfolioViewListener
{
	public static final int STATE_IDLE = 0;
	public static final int STATE_STARTING = 1;
	public static final int STATE_RUNNING = 2;

	/**
	 * The trader name is looked up under this ini section and key, and the map file name is joined
	 * onto the client's user directory.
	 */
	private static final String LOGON_SECTION = "Logon";
	private static final String TRADER_NAME_KEY = "Trader_Name";
	private static final String TRADER_MAP_FILE = "traderMap.txt";

	/**
	 * Null until the first getInstance call, and set back to null by reset.
	 */
	private static BrabeToController instance = null;

	private TradingClient client;

	/**
	 * Raw map from PortfolioModel to PortfolioModel2, filled lazily by getAnalyzer and emptied by
	 * reset.
	 */
	private final Map analyzers = new HashMap();
	
	private BrabeToIf analysisService = null;
	private RiskReportFrame reportFrame = null;

	/**
	 * Guarded by lock, so only the first successful startJalvaTra call registers the observer and
	 * starts the registry.
	 */
	private boolean jalvaTraStarted = false;
	private ReentrantLock lock = new ReentrantLock();
	
	/**
	 * Copied from the client in initialize; onExecutionSelected only acts when it is 2.
	 */
	private int portfolioType = 0;
	
	private boolean initialized;

	/**
	 * Non-null while an initializer thread is in progress; startInitializer refuses to start
	 * another while it is set.
	 */
	private TaskBase initThread = null;

	/**
	 * A single worker, so queued tasks run one after another in the order they were submitted.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	private RiskPositionObserverITF positionObserver;
	/**
	 * Records whether the risk context is registered on the position feed, so a repeated request
	 * for the same state does nothing.
	 */
	private boolean listeningToRiskNav = false;
	private String traderName;
	private String traderMapPath;
	/**
	 * Stays null when there is no trader name or the map file does not exist.
	 */
	private SymbolExchangeMap traderMap;
	/**
	 * The last state computed by updateCheckRisk; an enable or disable task is queued only when
	 * this value changes.
	 */
	private boolean checkRiskEnabled = false;

	public String getTraderName()
	{
		return traderName;
	}

	public String getTraderMapPath()
	{
		return traderMapPath;
	}

	public SymbolExchangeMap getTraderMap()
	{
		return traderMap;
	}

	public boolean isCheckRiskEnabled()
	{
		return checkRiskEnabled;
	}

	private BrabeToController()
	{
	}

	/**
	 * The first call creates and initializes the controller. After reset clears instance, the next
	 * call builds a fresh controller with a new executor.
	 */
	public static BrabeToController getInstance()
	{
		if (instance == null)
		{
			instance = new BrabeToController();
			instance.initialize();
		}
		return instance;
	}

	public static boolean isInstanceCreated()
	{
		return instance != null;
	}

	/**
	 * Looks up the registry's current default portfolio on each call, so it follows any
	 * replacement made through setDefaultPortfolio.
	 */
	public PortfolioModel2 getDefaultAnalyzer()
	{
		return getAnalyzer(PortfolioRegistry.getInstance().getDefaultPortfolio());
	}

	public PortfolioModel2 getSecondaryAnalyzer()
	{
		return getAnalyzer(AccountType.SECONDARY.getPortfolio());
	}

	public PortfolioModel2 getTertiaryAnalyzer()
	{
		return getAnalyzer(AccountType.TERTIARY.getPortfolio());
	}
	
	/**
	 * Returns null while the portfolio store is disabled. Once the adapter has been created, it is
	 * kept.
	 */
	public BrabeToIf getAnalysisService()
	{
		if (analysisService == null
				&& PortfolioRegistry.getInstance().getPortfolioStore().isEnabled())
		{
			analysisService = new AnalysisAdapter(this);
		}
		
		return analysisService;
	}
	
	/**
	 * Creates an analyzer the first time a portfolio is seen and returns the same one afterwards;
	 * keys match by the portfolio's equals and hashCode.
	 */
	public PortfolioModel2 getAnalyzer(PortfolioModel portfolio)
	{
		PortfolioModel2 analyzer = (PortfolioModel2) analyzers.get(portfolio);
		if (analyzer == null)
		{
			analyzer = new PortfolioModel2(portfolio);
			analyzers.put(portfolio, analyzer);
		}
		return analyzer;
	}

	/**
	 * Only drops the map entry; unlike reset, it does not call shutdown on the analyzer.
	 */
	void removeAnalyzer(PortfolioModel portfolio)
	{
		analyzers.remove(portfolio);
	}

	public void initialize()
	{
		// The flag is set only at the end, so a call that throws part way leaves it false and a
		// later call runs the whole setup again.
		if (initialized)
		{
			return;
		}
		
		Log.info("Initializing BrabeToController");
		
		// An ini value takes precedence over the client's user name.
		this.traderName = IniFile.readString(LOGON_SECTION, TRADER_NAME_KEY, null);
		if (traderName == null) this.traderName = TradingClient.getInstance().getUserName();

		if (traderName != null)
		{
			String path = TradingClient.getInstance().getUserDirectory();
			// With no user directory the bare file name is used; otherwise, for example, "/home/u"
			// becomes "/home/u/traderMap.txt".
			if (path == null)
			{
				path = TRADER_MAP_FILE;
			}
			else
			{
				path = path + "/" + TRADER_MAP_FILE;
			}
	
			if (FileUtils.exists(path))
			{
				traderMap = new SymbolExchangeMap(path, traderName);
				Log.info(traderName + " manages " + traderMap.getSymbolsByExchange() + " defined in " + path);
				traderMapPath = path;
			}
			else
				Log.info(path + " does not exist");		
		}

		client = TradingClient.getInstance();
		
		final int portfolioType = this.client.getPortfolioType();
		final PortfolioModel clientPortfolio = client.getPortfolio();
		assert clientPortfolio == PortfolioRegistry.getInstance().getDefaultPortfolio();

		CurveProvider.initialize();

		this.portfolioType = portfolioType;

		PortfolioRegistry.getInstance().getDefaultPortfolio().setPortfolioType(portfolioType);
		
		// The client is told only after the portfolio type has been applied to the default
		// portfolio.
		client.onBrabeToInitialized();
				
		initialized = true;
	}

	public void start()
	{
		startInitializer(null);
	}
	
	/**
	 * The frame is created once. On that first creation the cache type is switched from AUTO_OFF
	 * to AUTO_ON; any other value is left alone.
	 */
	public RiskReportFrame getReportFrame()
	{
		if (reportFrame == null)
		{
			reportFrame = new RiskReportFrame();
			
			if (client.getSettings().getAnalyticsSettings().getCheckRiskCacheType() == IACheckRiskCacheType.AUTO_OFF)
			{
				client.getSettings().getAnalyticsSettings().setCheckRiskCacheType(IACheckRiskCacheType.AUTO_ON);
			}
		}
		
		return reportFrame;
	}

	/**
	 * Ignored while the CHECK_RISK feature is off; otherwise queued behind any earlier executor
	 * tasks.
	 */
	public void refreshPositions(int[] conids, int[] quantities)
	{
		if (!TradingClient.getInstance().getFeatures().isEnabled(FeatureKeys.CHECK_RISK)) return;
		executor.execute(new PortfolioLoadTask2(this, conids, quantities));
	}
	
	public void onSelectionChanged(int[] conids, int[] quantities, String portfolioName, boolean applyStrategyCosting)
	{
		// Like the other request methods, this one is dropped, with only a log line, if an
		// initializer is already running.
		startInitializer(new BulkResolveTask(this, conids, quantities, portfolioName, applyStrategyCosting));
	}
	
	public void recalculateWithOptions(int[] conids, int[] quantities, String portfolioName, boolean applyStrategyCosting, boolean forceRefresh)
	{
		startInitializer(new ResolveWithFlagsTask(this, conids, quantities, portfolioName, applyStrategyCosting, forceRefresh));
	}
	
	public void onRefresh()
	{
		startInitializer(new ResetTask(this));
	}
	
	/**
	 * The quick PnL portfolio is released in both branches, and the frame is disposed only if it
	 * is visible. The reportFrame field keeps its reference.
	 */
	public void closeReportFrame()
	{
		if (reportFrame == null)
		{
			PortfolioRegistry.getInstance().releaseQuickPnLPortfolio();
			return;
		}

		if (reportFrame.isVisible())
		{
			reportFrame.dispose();	
		}
		
		PortfolioRegistry.getInstance().releaseQuickPnLPortfolio();
	}

	/**
	 * synchronized, so two callers cannot both see initThread as null and start two threads. The
	 * daemon flag keeps this thread from holding the JVM open.
	 */
	private synchronized void startInitializer(Runnable runnable)
	{
		if (initThread != null)
		{
			Log.info("IAFrame initialization is already in progress");
			return;
		}

		Log.info("Start IAFrame initialization");

		initThread = new AnalysisInitializer(this, "IA-Initializer", runnable);
		initThread.setDaemon(true);
		initThread.start();
	}

	public void onPositionSelected(Position position) {}

	public void onExecutionSelected(OrderRejection rejection)
	{
		// Only portfolio type 2 feeds rejections into the default analyzer. Errors are logged and
		// not passed to the caller.
		if (portfolioType != 2)
		{
			return;
		}
		
		try
		{
			getDefaultAnalyzer().updatePosition(rejection);
		}
		catch (Exception e)
		{
			Log.error("BrabeToController.handlePortfolioUpdate:", e);
		}
	}

	public void reset()
	{
		// The analysis frame is disposed even when the controller was never initialized.
		AnalysisFrame frame = TradingClient.getInstance().getFrameManager().getAnalysisFrameHolder().getFrame();
		if (frame != null)
		{
			frame.dispose();
		}

		if (!initialized)
		{
			return;
		}

		// Iterates over a snapshot of the keys in reverse. The map is cleared only after every
		// analyzer has been shut down.
		List portfolios = new ArrayList(analyzers.keySet());
		for (int i = portfolios.size() - 1; i >= 0; --i)
		{
			PortfolioModel2 analyzer = (PortfolioModel2) analyzers.get(portfolios.get(i));
			analyzer.shutdown();
		}
		analyzers.clear();
		
		// Executor shutdown lets already queued tasks finish but rejects new ones. The singleton
		// is then dropped so getInstance starts over.
		executor.shutdown();
		client = null;
		instance = null;
		initialized = false;
	}

	public Collection getAnalyzers()
	{
		// A live view of the map, so later additions or a clear show through it.
		return analyzers.values();
	}
	
	public void updateRiskNavListening(boolean listen)
	{
		updateRiskNavListeningImpl(listen);
	}
	
	private void updateRiskNavListeningImpl(boolean listen)
	{
		// When the store is disabled the flag is left unchanged, so a later call with the same
		// value tries again.
		if (listeningToRiskNav == listen)
		{
			return;
		}

		final PortfolioManager mgr = PortfolioRegistry.getInstance().getPortfolioStore();
		if (mgr.isEnabled() == false)
		{
			return;
		}

		listeningToRiskNav = listen;
		
		final RiskContext riskContext = mgr.getRiskContext();
		if (listen)
		{
			Log.info("Register Position Listener of RiskNav");

			// After registering, a snapshot is sent so the risk context starts with the current
			// positions instead of waiting for changes.
			client.getPositionService().getPositionFeed().addListener(riskContext);

			client.getPositionService().getPositionFeed().sendSnapshot(riskContext);
		}
		else
		{
			Log.info("Remove Position Listener of RiskNav");
			client.getPositionService().getPositionFeed().removeListener(riskContext);
		}
	}

	private void startJalvaTra(Runnable runnable)
	{
		// The lock covers only the one-time start. If the adapter cannot be loaded, the method
		// returns before setting the flag and without running runnable, so a later call retries.
		lock.lock();
		try
		{
			if (!jalvaTraStarted)
			{
				RiskNavAdapterIf rnai = RiskNavLoader.load();
				if (rnai == null)
				{
					Log.warning("Risk Navigator is missing, risk feeder won't start");
					return;
				}
			
				Directory.getInstance().setRiskNavAdapter(rnai);
				
				positionObserver = Directory.getInstance().getRiskNavAdapter().getRiskPositionObserver();
				JalvaTraRegistry.getInstance().addRiskPositionObserver(positionObserver);
				
				JalvaTraRegistry.getInstance().start();
			}
			jalvaTraStarted = true;
		}
		finally
		{
			lock.unlock();
		}
		
		// The follow-up runs outside the lock, so a long task does not block other callers waiting
		// to start the feeder.
		if (runnable != null)
		{
			runnable.run();
		}
	}
	
	public AnalysisFrame getMainFrame()
	{
		return client.getFrameManager().getAnalysisFrameHolder().getFrame();
	}

	/**
	 * Check-risk is on only if the feature is enabled and either the cache type is enabled or a
	 * report frame exists. For example, a disabled cache type with the frame open still yields
	 * true.
	 */
	public void updateCheckRisk()
	{
		boolean enabled = client.getFeatures().isEnabled(FeatureKeys.CHECK_RISK);
		boolean mode = client.getSettings().getAnalyticsSettings().getCheckRiskCacheType().isEnabled();
		
		if (!enabled)
		{
			enabled = false;
		}
		else
		{
			enabled = mode || reportFrame != null;
		}

		// Nothing is queued unless the computed value differs from the stored one.
		if (enabled == checkRiskEnabled)
		{
			return;
		}

		checkRiskEnabled = enabled;
		notifyCheckRiskState(checkRiskEnabled);
	}
	
	private void notifyCheckRiskState(boolean enabled)
	{
		Log.info("CheckRisk: " + (enabled ? "enabled" : "disabled"));
		
		if (enabled)
		{
			// Both tasks go through the same executor, so enable and disable are processed in the
			// order the state flipped.
			executor.execute(new EnableCheckRiskTask(this));
		}
		else
		{
			executor.execute(new DisableCheckRiskTask(this));
		}
	}

	/**
	 * Package-level static accessors that let package tasks reach private methods and fields of a
	 * given controller.
	 */
	static void startJalvaTraFor(BrabeToController controller, Runnable runnable)
	{
		controller.startJalvaTra(runnable);
	}

	static void updateRiskNavListeningOf(BrabeToController controller, boolean listen)
	{
		controller.updateRiskNavListeningImpl(listen);
	}

	static TradingClient clientOf(BrabeToController controller)
	{
		return controller.client;
	}

	static TaskBase setInitThread(BrabeToController controller, TaskBase initThread)
	{
		controller.initThread = initThread;
		return initThread;
	}

	static RiskReportFrame reportFrameOf(BrabeToController controller)
	{
		return controller.reportFrame;
	}

	static RiskReportFrame setReportFrame(BrabeToController controller, RiskReportFrame reportFrame)
	{
		controller.reportFrame = reportFrame;
		return reportFrame;
	}
}
