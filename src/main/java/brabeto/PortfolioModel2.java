package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import app.jalvatra.ResetListener;
import app.jalvatra.PriceFeed;
import app.jalvatra.ContractDataHandler;
import app.jalvatra.JalvaTra;
import app.jalvatra.JalvaTraRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import jclient.ClientMessage;
import jclient.NullMarketDataListener;
import jclient.OrderContext;
import jclient.TradingClient;

import jexec.OrderRejection;

import jfix.PositionType2;

import jutils.Log;

import portfolio.PortfolioEvent;

import calvarel.ia.BrabeToIf;
import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

  /**
   * Portfolio analysis model that keeps the positions of a portfolio, their contract hierarchy and
   * the risk feed subscriptions in sync.
   */
  public class PortfolioModel2 implements ChangeListener, RiskListener, BrabeToIf
  {
    /**
     * Upper limit of contract ids sent in one loadBatch request; 450 positions are loaded as
     * batches of 200, 200 and 50.
     */
    static final int BATCH_SIZE = 200;

    private PortfolioModel portfolio;

    private TradingClient contracts;

    private PortfolioAdapter adapter;

    private final EventListenerList listeners = new EventListenerList();

    private HashMap entries = null;

    private PositionHierarchy hierarchy;

    public JalvaTra getJalvaTra()
    {
      return jalvaTra;
    }

    public void setJalvaTra(JalvaTra jalvaTra)
    {
      this.jalvaTra = jalvaTra;
    }

    private JalvaTra jalvaTra;

    private int count;

    public int getCount()
    {
      return count;
    }

    public TradingClient getContracts()
    {
      return contracts;
    }

    public boolean isModelActive()
    {
      return modelActive;
    }

    // flag to indicate if the model calculation is activated
    private boolean modelActive = true;

    // flag to indicate if this model instance is shut down and its listeners unregistered
    private boolean shutDown = false;

    // the risk data listener of this model instance
    private ContractDataHandler riskListener;

    // the risk feed reset listener of this model instance
    private ResetListener subscription;

    // flag to indicate that incoming portfolio events are queued
    private volatile boolean queuing = false;

    // events queued while the queuing flag is set
    private final ArrayList pendingEvents = new ArrayList();

    // count of retries for contracts missing from the hierarchy
    private int retryCount = 0;

    // pending request counter
    private int pendingCount = 0;

    // contract ids handled by this model
    private Set activeIds = new HashSet();

    // listener passed to the batch loading tasks
    private NullMarketDataListener progress;

    // conids queued by position events for the next contract data request
    private final Set pendingConids = new HashSet();

    // positions taken from the portfolio's events
    private final PositionModel positionModel = new PositionModel(this);

    // pooks selected in the portfolio view
    private final PookMap pookMap = new PookMap();

    // set once a batch of contracts was loaded into the hierarchy
    private boolean loaded = false;

    public PortfolioModel2(PortfolioModel portfolio)
    {

      this.portfolio = portfolio;

      this.adapter = new PortfolioAdapter(this);

      this.hierarchy = new PositionHierarchy(portfolio, adapter);

      this.hierarchy.setModel(this);

      this.contracts = TradingClient.getInstance();

      this.jalvaTra = JalvaTraRegistry.getInstance().createJalvaTra(this);

      Iterator i = this.portfolio.positionIterator();

      while (i.hasNext())
      {
        Position2 p = (Position2) i.next();
        // Existing positions are replayed as ADDED events before the model registers as portfolio
        // listener, so each one arrives once from here and later changes come through the
        // listener.
        stateChanged(new PortfolioEvent(portfolio, PortfolioEvent.ADDED, p));
      }

      this.riskListener = new ContractDataListener(this);

      this.portfolio.addPortfolioListener(this);
    }

    public Set getHoldings(final ContractID id)
    {
      Set holdings = new HashSet();

      Iterator i = hierarchy.getConids(id).iterator();

      while (i.hasNext())
      {
        int conid = ((Integer) i.next()).intValue();

        Position2 pos = portfolio.getPosition(conid);

        if (pos != null)
          holdings.add(pos);
      }

      return (holdings);
    }

    public double positionValue(final Position2 pos)
    {
      // if any of the information goes missing an absurd value is returned
      // that is easy to spot
      double value = Double.MAX_VALUE;

      int conid = pos.getConid();

      OrderContext ec = contracts.getContractCache().getContract(conid);

      if (ec != null)
      {
        Double price = FeedRegistry.getInstance().getPriceCache().getPrice(new ContractID(conid));

        // With no cached price the sentinel Double.MAX_VALUE is returned; otherwise price 2.5,
        // quantity 100 and rate 1.1 give 275.0.
        if (price == null)
          return value;

        double rate = ec.getExchangeRate();

        value = (price.doubleValue() * pos.getQuantity() * rate);
      }

      return (value);
    }

    public PortfolioAdapter getAdapter()
    {
      return adapter;
    }

    public PositionHierarchy getHierarchy()
    {
      return hierarchy;
    }

    public PortfolioModel getPortfolioData()
    {
      return portfolio;
    }

    public TradingClient getContractStore()
    {
      return contracts;
    }

    public Object getContractsAsObject()
    {
      return contracts;
    }

    public void updatePosition(OrderRejection rej)
    {
      // The map stays null until the first call here, so recalculatePosition relies on this call
      // having happened first.
      if (entries == null)
        entries = new HashMap();

      OrderRejection old = (OrderRejection) entries.get(rej.getKey());

      // changes to older entries are ignored
      if (old != null)
      {
        // Only strictly older sequences are dropped; an equal sequence replaces the stored entry.
        if (rej.getSequence() < old.getSequence())
        {
          return;
        }
      }

      optionmodel.CqPath cq = null;

      try
      {
        cq = new optionmodel.CqPath(rej.getCqPath());
      }
      catch (Exception e)
      {
        // An unparsable path is logged and the entry is neither stored nor counted.
        Log.error("Error in parsing cqpath " + rej.getCqPath(), e);

        return;
      }

      int conid = cq.conid;

      // The conid is stamped on the entry before storing so recalculatePosition can filter entries
      // by contract.
      rej.setConid(conid);

      entries.put(rej.getKey(), rej);

      recalculatePosition(conid);
    }

    public void recalculatePosition(int conid)
    {
      double quant = 0;

      // recalculate position quantity;
      Iterator i = entries.values().iterator();

      while (i.hasNext())
      {
        OrderRejection r = (OrderRejection) i.next();

        // only entries of this contract count
        if (r.getConid() != conid)
          continue;

        // Factor for buy and sell
        int mod = r.getSide() == 49 ? 1 : -1;

        if (r.hasOrderQuantity())
        {
          // use the order quantity when it is known
          if (r.getOrder().getQuantity() != Double.MAX_VALUE)
          {
            quant += r.getOrder().getQuantity() * mod;
          }
        }
        else
        {
          quant += (r.getFilledQuantity() * mod);
        }
      }

      // get existing Position
      Position2 pos = portfolio.getPosition(conid);

      if (pos == null)
      {
        // A zero net quantity never creates a position, but an existing one is still updated down
        // to zero.
        if (quant != 0)
        {
          pos = new Position2(conid, quant, 0);
          portfolio.addPosition(pos);
        }
        else
        {
          // no existing position and no quantity
          return;
        }
      }
      else
      {
        // change the quantity in one atom to suppress multiple calculations.
        pos.setQuantity(quant);

        portfolio.updatePosition(pos);
      }
    }

    public void setAdapter(PortfolioAdapter adapter)
    {
      this.adapter = adapter;
    }

    /**
     * Hands portfolio events to the feed executor, queuing them while the queuing flag is set.
     */
    public void stateChanged(final ChangeEvent ce)
    {
      if ((portfolio != null) && (ce instanceof PortfolioEvent))
      {
        final PortfolioEvent pe = (PortfolioEvent) ce;

        // Events from a workstation, professional or electronic client, a connected real portfolio
        // or a quick portfolio take the queuing path; otherwise RESET events are dropped.
        boolean flood = (contracts.isWorkstation() || contracts.isProfessional() || contracts.isElectronic()) ? true : false;

        boolean queued = (contracts.isConnected() && portfolio.isReal()) || isQuickPortfolio() || flood;

        if (queued)
        {
          // Testing the flag and appending happen under the pendingEvents lock, so an event cannot
          // slip past a flag that is being changed.
          synchronized ( pendingEvents )
          {
            if ( queuing )
            {
              pendingEvents.add( ce );

              return;
            }
            else if ( pe.getType() == PortfolioEvent.RESET )
            {
              // A RESET event turns queuing on only while the risk feed registry is started; the
              // RESET event itself is still executed.
              if ( portfolio.isReal() || isQuickPortfolio() )
                queuing = JalvaTraRegistry.getInstance().isStarted();
            }
          }
        }
        else if (pe.getType() == PortfolioEvent.RESET)
        {
          return;
        }

        PortfolioChangeTask task = new PortfolioChangeTask(this, ce, flood);

        FeedRegistry.getInstance().getExecutor().execute(task);
      }
    }

    /**
     * Subscribes or unsubscribes a contract with a risk feed depending on the given flags.
     */
    private void updateSubscription(OrderContext ec, int type, int action)
    {
      // Only options and futures options are touched: subscribe when type is nonzero and action
      // zero, unsubscribe for the reverse, nothing otherwise.
      boolean supported = (ec.getSecType() == PositionType2.OPTION
          || ec.getSecType() == PositionType2.FUTURE_OPTION) ? true : false;

      if (supported && (type != 0) && (action == 0))
        JalvaTraRegistry.getInstance().getSubscriptions().subscribe(new ContractID(ec.getConid()), riskListener);
      else if (supported && (type == 0) && (action != 0))
        JalvaTraRegistry.getInstance().getSubscriptions().unsubscribe(new ContractID(ec.getConid()), riskListener);
    }

    private void refreshSubscription(final OrderContext ec)
    {
      boolean supported = (ec.getSecType() == PositionType2.OPTION
          || ec.getSecType() == PositionType2.FUTURE_OPTION) ? true : false;

      boolean inPorfolio = portfolio.contains(ec.getConid());

      // Subscription follows portfolio membership; other security types are left alone.
      if (supported && inPorfolio)
        JalvaTraRegistry.getInstance().getSubscriptions().subscribe(new ContractID(ec.getConid()), riskListener);
      else if (supported)
        JalvaTraRegistry.getInstance().getSubscriptions().unsubscribe(new ContractID(ec.getConid()), riskListener);
    }

    public void handleMessage(ClientMessage msg)
    {
      fireStateChanged(new MessageEvent(msg));
    }

    /**
     * Adds a listener for state changes.
     *
     * @param listener
     */
    public void addChangeListener(ChangeListener listener)
    {
      listeners.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener)
    {
      listeners.remove(ChangeListener.class, listener);
    }

    public void setConfidenceIndex(int ci)
    {
      FeedRegistry.getInstance().getSettings().setConfidenceIndex(ci);

      jalvaTra.refresh();

      fireStateChanged(new ConfidenceChangeEvent(this));
    }

    public void shutdown()
    {
      // Repeated calls do nothing once the flag is set; it is set only after all listeners are
      // removed.
      if (shutDown)
        return;

      portfolio.removePortfolioListener(this);
      hierarchy.dispose();
      // remove the analyzer of this portfolio
      BrabeToController.getInstance().removeAnalyzer(portfolio);

      JalvaTraRegistry.getInstance().removePortfolio(portfolio.getName());

      // unregister
      JalvaTraRegistry.getInstance().getSubscriptions().unsubscribeAll(riskListener);

      shutDown = true;

      progress = null;
    }

    /**
     * Clears all the tree model data
     */
    protected void reinitialize()
    {
      hierarchy.dispose();

      adapter = new PortfolioAdapter(this);
      hierarchy = new PositionHierarchy(portfolio, adapter);
      hierarchy.setModel(this);

      String portfName = portfolio.getName();

      // reinitialize the cache for the used portfolio.
      JalvaTraRegistry.getInstance().resetPortfolio(portfName);

      // One reset listener is created and reused across reinitializations, but it is added to the
      // registry on every call.
      if ( subscription == null )
        subscription = new JalvaTraResetListener( this );

      JalvaTraRegistry.getInstance().addResetListener(subscription);
    }

    protected void fireStateChanged(ChangeEvent event)
    {
      Object[] l = listeners.getListenerList();

      // EventListenerList stores class and listener pairs, so the loop steps by two and notifies
      // the last added listener first.
      for (int i = l.length - 2; i >= 0; i -= 2)
      {
        if (l[i] == ChangeListener.class)
        {
          ((ChangeListener) l[i + 1]).stateChanged(event);
        }
      }
    }

    public void init()
    {
      fireStateChanged(new ChangeEvent(getContracts().getEventSource()));
    }

    public static boolean isSupported(OrderContext ec)
    {
      if (ec == null)
      {
        return (false);
      }
      PositionType2 e = ec.getSecType();

      boolean supported = e.equals(PositionType2.STOCK)
          || e.equals(PositionType2.OPTION)
          || e.equals(PositionType2.FUTURE)
          || e.equals(PositionType2.FUTURE_OPTION) ? true : false;

      return (supported);
    }

    public void onContractUpdate(final ContractID id)
    {
      if (portfolio == null)
        return;

      OrderContext ec = hierarchy.getContract(id);

      // The retry counter is shared by all contract ids and only grows; each of the first five
      // misses just logs and returns.
      if ((ec == null) && (retryCount < 5))
      {
        retryCount++;
        boolean ecAlright = TradingClient.getInstance().getContractCache().getContract(id.getConid()) != null;

        if (!ecAlright)
        {
          Log.warn(id + " ec is still null");
          return;
        }
        boolean cont = hierarchy.hasNode(id);

        Log.warn(id + " hierarchy has no Node " + cont);

        return;
      }
      else if (ec == null)
      {
        Log.warn(id + " hierarchy has no contract");

        return;
      }
      else if (!isSupported(ec))
      {
        Log.warn(ec.getSecType() + " is not supported in RiskFeeder." + id);
        // Unsupported types are reported to the registry and never reach the risk feed.
        JalvaTraRegistry.getInstance().reportUnsupported(ec, portfolio.getName());

        JalvaTraRegistry.getInstance().reportError(new ContractID(ec.getConid()),
            ec.getSecType() + " not supported", portfolio.getName());

        return;
      }

      // The feed is updated before the subscription is refreshed from portfolio membership.
      jalvaTra.updateContract(id);

      this.refreshSubscription(ec);
    }

    public void addContract(final OrderContext ec)
    {
      if (!isSupported(ec))
      {
        Log.warn(ec.getSecType() + " is not supported in BrabeTo." + ec.getConid());

        JalvaTraRegistry.getInstance().reportUnsupported(ec, portfolio.getName());
        JalvaTraRegistry.getInstance().reportError(new ContractID(ec.getConid()),
            ec.getSecType() + " not supported", portfolio.getName());

        return;
      }

      jalvaTra.addContract(ec);
    }

    public void setModelCalculationActivated(final boolean activate)
    {
      if (activate)
      {
        this.startListening();
      }
      else
      {
        this.stopListening();
      }

      this.modelActive = activate;
    }

    public void stopListening()
    {
      JalvaTraRegistry.getInstance().getSubscriptions().disableListener(riskListener);
    }

    public void startListening()
    {
      JalvaTraRegistry.getInstance().getSubscriptions().enableListener(riskListener);
    }

    public PriceFeed getJalvaTraView()
    {
      return this.getJalvaTra();
    }

    public boolean isBusy()
    {
      return (false);
    }

    public boolean isNotQuickPortfolio()
    {
      boolean ret = isQuickPortfolio();

      return !ret;
    }

    public boolean isQuickPortfolio()
    {
      if (getPortfolioData() instanceof VirtualPortfolioIf)
      {
        return (((VirtualPortfolioIf) getPortfolioData()).isQuickPf());
      }
      else
        return (false);
    }

    /**
     * Process the positions, loading their contracts in batches
     *
     * @param positions
     */
    protected void processPositions(List positions)
    {
      // Shutdown clears this listener, so a later call creates a fresh one.
      if (progress == null)
        progress = new NullMarketDataListener();

      HashSet set = new HashSet();

      for (Iterator i = positions.iterator(); i.hasNext();)
      {
        Position2 position = (Position2) i.next();

        jalvaTra.addPosition(position);

        set.add(new ContractID(position.getConid()));

        if (set.size() >= BATCH_SIZE)
        {
          // request the batch
          loadBatch(set);

          set = new HashSet();
        }
      }

      // request the last part of positions
      if (set.size() > 0)
        loadBatch(set);
    }

    /**
     * Adds the supported contracts of the positions held in the portfolio and updates their risk
     * data.
     *
     * @param contractsGroup
     */
    protected void processContracts(Collection contractsGroup)
    {

      ArrayList sortedEC = new ArrayList(contractsGroup.size());

      for (Iterator i = contractsGroup.iterator(); i.hasNext();)
      {
        ContractID ID = (ContractID) i.next();

        Position2 p = portfolio.getPosition(ID.getConid());

        // Ids whose position has left the portfolio are skipped, unsupported contracts are dropped
        // silently, and only a missing contract is logged.
        if (p == null)
          continue;

        OrderContext ec = this.getContracts().getContractCache().getContract(ID.getConid());

        if (ec != null)
        {
          if (isSupported(ec))
          {
            hierarchy.addContract(ec);

            sortedEC.add(ec);
          }
        }
        else
        {
          Log.info("Ec missing from bulk ec query " + ID);
        }
      }

      // All contracts of the group are placed in the hierarchy first, so onContractUpdate finds
      // each one there instead of spending a retry.
      for (Iterator i = sortedEC.iterator(); i.hasNext();)
      {
        OrderContext ec = (OrderContext) i.next();

        addContract(ec);
        // apply risks
        this.onContractUpdate(new ContractID(ec.getConid()));
      }
      // request the risk metrics of the feed's contracts
      JalvaTraRegistry.getInstance().subscribeGlobalRiskMeasures(portfolio.getName());

      loaded = true;
    }

    protected void loadBatch(Collection eg)
    {
        new BatchLoadTask(this, progress, eg, portfolio, eg).start();
    }

    public PortfolioIf getPortfolio()
    {
      return this.getPortfolioData();
    }

    /** True until a batch of contracts was loaded, so the first reset rebuilds everything. */
    boolean needsFullRefresh()
    {
      return !loaded;
    }

    /**
     * Rebuilds the hierarchy and the risk feed's positions from the portfolio, then runs the
     * portfolio events that were queued meanwhile.
     */
    void rebuildAll()
    {
      reinitialize();
      positionModel.clear();
      synchronized (pendingConids)
      {
        pendingConids.clear();
      }
      List positions = new ArrayList();
      for (Iterator i = portfolio.positionIterator(); i.hasNext();)
        positions.add(i.next());
      for (Iterator i = positions.iterator(); i.hasNext();)
        positionModel.addPosition((Position2) i.next());
      processPositions(positions);

      List queued;
      synchronized (pendingEvents)
      {
        queuing = false;
        queued = new ArrayList(pendingEvents);
        pendingEvents.clear();
      }
      for (Iterator i = queued.iterator(); i.hasNext();)
        new PortfolioChangeTask(this, (ChangeEvent) i.next(), false).run();

      fireStateChanged(new ChangeEvent(this));
    }

    /** Tells the model's listeners of a position change. */
    void onPositionEvent(PortfolioEvent pev)
    {
      count++;
      fireStateChanged(pev);
    }

    static PortfolioModel getPortfolio(PortfolioModel2 model)
    {
      return model.portfolio;
    }

    static void refresh(PortfolioModel2 model)
    {
      model.fireStateChanged(new ChangeEvent(model));
    }

    static void selectPook(PortfolioModel2 model, List selection)
    {
      model.pookMap.select(selection);
      model.fireStateChanged(new ChangeEvent(model));
    }

    static void updatePook(PortfolioModel2 model, jclient.Pook pook)
    {
      model.fireStateChanged(new ChangeEvent(pook));
    }

    static void updatePookPosition(PortfolioModel2 model, jclient.Pook pook, double quantity, double delta)
    {
      model.fireStateChanged(new PortfolioEvent(pook, PortfolioEvent.UPDATED,
          model.portfolio.getPosition(pook.getConid()), delta));
    }

    static PositionModel getPositionModel(PortfolioModel2 model)
    {
      return model.positionModel;
    }

    static Set getPendingConids(PortfolioModel2 model)
    {
      return model.pendingConids;
    }

    static PookMap getPookMap(PortfolioModel2 model)
    {
      return model.pookMap;
    }

    static int getPendingRequests(PortfolioModel2 model)
    {
      return model.pendingCount;
    }

    static void setPendingRequests(PortfolioModel2 model, int count)
    {
      model.pendingCount = count;
    }

    /** The progress listener the contract data requests report to. */
    static NullMarketDataListener getRequestContext(PortfolioModel2 model)
    {
      if (model.progress == null)
        model.progress = new NullMarketDataListener();
      return model.progress;
    }

  }
