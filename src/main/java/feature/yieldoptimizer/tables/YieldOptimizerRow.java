/*
 * Table row that shows a contract together with up to three leg contracts, and feeds each leg's
 * updates back into the row. It also computes rates, dividend yields and position adjustments for
 * the optimizer view. Each leg setter first detaches and unsubscribes the old leg and drops its
 * rate model and calculator. It then attaches the new leg, subscribes it when the owner is active,
 * refreshes the controller and updates the row. Rate models are built lazily by getLeftModel and
 * getRightModel and released in destroy. Selection and adjustments are derived from the contract,
 * filter and schedule lists, and the best rate comes from the current controller.
 */
package feature.yieldoptimizer.tables;

import feature.dividends.DividendSchedule;
import feature.market.MarketModel;
import feature.market.ModelSource;
import feature.market.efp.EfpDates;
import feature.market.efp.RateCalculator;
import feature.market.efp.RateModel;
import feature.yieldoptimizer.FedRatesSelectorPanel;
import feature.yieldoptimizer.YieldUtils;
import feature.yieldoptimizer.details.SblDetailsPanel;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

import jclient.Contract2;
import jclient.ContractListener;
import jclient.ObserverRegistry;
import jclient.QuoteRowView;
import jclient.TablePageModel;

import jcolumn.Column;
import jcolumn.ColumnRenderer;
import jcolumn.Layout;

import ji18n.Language;

import jmarketrules.MarketRules;

import belvalio.DisplayType;

import jtable.basic.IColumn;
import jtable.jtsrow.RowHost;

import jutils.ValueUtils;

import scanner.portfolio.TradeSide;

public class YieldOptimizerRow
extends QuoteRowView
{
  public static final String RATE_FORMAT = "%6.4f";

  public static final String BEST_RATE_TIP = Language.getString("Best_Rate_Tip");
  /**
   * Used by describeLeg with an Integer quantity and a rate. For example, 200 and 1.25 give "200 @
   * 1.2500%".
   */
  public static final String ANNOTATED_RATE_FORMAT = "%s @ %6.4f%%";
  private static final int FIRST_LEG = 0;
  private static final int SECOND_LEG = 1;
  private static final int THIRD_LEG = 2;
  /**
   * Slot 0 holds the first leg, slot 1 the second and slot 2 the third. Any slot may be null.
   */
  private final Contract2[] legs = new Contract2[3];
  private final FedRatesSelectorPanel settings;
  /**
   * Integer.MAX_VALUE means no selection, and isSelected then falls back to the third leg's rank.
   * isSelected overwrites this field on every call.
   */
  private int selection;
  /**
   * The left calculator, rate model and date belong to the first leg, and the right ones to the
   * second. Calculators and models are created in getLeftModel and getRightModel. They are dropped
   * when their leg is replaced or the row is destroyed.
   */
  private RateCalculator leftCalculator;
  private RateCalculator rightCalculator;
  private RateModel leftRate;
  private RateModel rightRate;
  /**
   * Expiry of the matching leg, stored by its setter. It is the end date used for getLeftYield and
   * getRightYield.
   */
  private GregorianCalendar leftDate;
  private GregorianCalendar rightDate;
  private ArrayList filterList;
  /**
   * Maps each contract in contractList to its underlying's quantity times multiplier. It is filled
   * only by rebuildAdjustments.
   */
  private HashMap adjustments = new HashMap();
  private ArrayList contractList;
  private ArrayList scheduleList;
  private boolean active;
  private boolean dirty;
  private boolean pending;
  private SblDetailsPanel details;
  /**
   * One listener serves all legs, so removing it from any leg undoes that leg's subscription.
   */
  private final ContractListener listener = new RowUpdateListener(this);

  /**
   * When set, every guard in this class that ORs in this flag passes regardless of its null or
   * state check. The leg loops in startUpdates, stopUpdates and destroy then stop before touching
   * any leg.
   */
  public static boolean disabled = false;
  public Contract2 getFirstLeg() {
    return legs[0];
  }
  
  public Contract2 getSecondLeg() {
    return legs[1];
  }
  
  public Contract2 getThirdLeg(){
    return legs[2];
  }
  
  public boolean isActive(){
    return active;
  }
  
  public boolean isPending() {
    return pending;
  }
  
  public boolean isDirty() {
    return dirty;
  }

  public int getSelection(){
    return selection;
  }
  
  public ArrayList getContractList(){
    return contractList;
  }
  
  public ArrayList getScheduleList(){
    return scheduleList;
  }

  public SblDetailsPanel getDetails(){
    return details;
  }

  public void setActive(boolean active){
    this.active = active;
  }
  
  public void setPending(boolean pending){
    this.pending = pending;
  }
  
  public void setDirty(boolean dirty){
    this.dirty = dirty;
  }

  public void setFilterList(ArrayList filterList){
    this.filterList = filterList;
  }
  
  public void setScheduleList(ArrayList scheduleList){
    this.scheduleList = scheduleList;
  }
  
  public void setDetails(SblDetailsPanel details){
    this.details = details;
  }
  
  /**
   * The best rate is reported on exactly one side. With fed rates selected, left gives 0.0 and
   * right gives the best rate; otherwise the reverse.
   */
  public double getLeftBestRate(){
	  return this.settings.isFedRatesSelected() ? 0.0D : getBestRateValue();
  }

  public double getRightBestRate(){
	  return this.settings.isFedRatesSelected() ? getBestRateValue() : 0.0D;
  }
  

  public YieldOptimizerRow(TablePageModel table){
    super(table);
    
    setMode(4);
    // The table must be a TickerRequestTable, or this cast throws ClassCastException. The settings
    // panel is read once, at construction.
    this.settings = ((TickerRequestTable) table).getOptimizer().getFedRatesPanel();
  }
  

  @Override
  public void setContainer(Contract2 contract){
    super.setContainer(contract);
  }
    
  @Override
  public void startUpdates()
  {
    // The flag is read once so the whole method sees one value even if another thread changes it.
    boolean isDisabled = disabled;
    
    super.startUpdates();
    
    // Legs register in the row's update scope after the base class starts its own updates. Null
    // legs are skipped.
    for (Contract2 leg : this.legs) {
      if (isDisabled)
        break; 
      if (leg != null)
        leg.addListener(this.listener, this.updateScope); 
      if (isDisabled)
        break;
    } 
  }
  
  @Override
  public void stopUpdates()
  {
    boolean isDisabled = disabled;
    
    // Mirrors startUpdates: after the base class stops, the shared listener is removed from each
    // non-null leg.
    super.stopUpdates();
    
    for (Contract2 leg : this.legs) {
      if (isDisabled)
        break; 
      if (leg != null)
        leg.removeListener(this.listener); 
      if (isDisabled)
        break;
    } 
  }
  
  @Override
  public boolean applyLayout(Layout layout){
    boolean isDisabled = disabled;
    boolean result = false;
    
    Contract2 future = this.legs[2];
    if( isDisabled || future != null)
    {
      if (layout != null) {
        boolean enabled = this.legs[2].isLayoutEnabled();

        if( isDisabled || enabled == false )
        {
          enabled = layout.getOptions().isAutoApply();
          if( isDisabled || enabled == true )
          {
            this.legs[2].getLayoutManager().apply(layout, this);
            result = true;
          }
        }
        else
        {
        	this.legs[2].getLayoutManager().apply(layout, this);
            result = true;
        }
      }
    }
    future = getContainer();
    
    if( isDisabled || (future != null && layout != null) )
    {
      boolean nested = getContainer().isLayoutEnabled();
      if( isDisabled || nested == false)
      {
        nested = layout.getOptions().isAutoApply();
        if( isDisabled || nested == true )
        {
          getContainer().getLayoutManager().apply(layout, this);
          result = true;
        }
      }
      else
      {
        getContainer().getLayoutManager().apply(layout, this);
        result = true;
      }
    }
      
    return result;
  }
  
  public void setFirstLeg(Contract2 leg){

    boolean isDisabled = disabled; 
    
    // The old leg is unsubscribed and detached before its rate model and calculator are dropped.
    // This way the next getLeftModel call builds from the new leg, not the old one.
    if ( isDisabled || this.legs[0] != null) {
      this.legs[0].removeListener(this.listener);
      this.legs[0].detach(this);
    } 
    if (isDisabled || this.leftRate != null) {
      this.leftRate.dispose();
      this.leftRate = null;
    } 
    if (isDisabled || this.leftCalculator != null) {
      this.leftCalculator.release();
      this.leftCalculator = null;
    } 
    this.legs[0] = leg;
    if (isDisabled || leg != null) {
      leg.attach(this);
      // The expiry becomes the end date for getLeftYield.
      this.leftDate = EfpDates.getExpiry(leg);

      // The new leg subscribes at once only when the row has an active owner. Otherwise
      // startUpdates subscribes it later.
      if (isDisabled || getOwner() != null){
        if (isDisabled || getOwner().isActive())
          leg.addListener(this.listener, this.updateScope); 
      }
      
      getController().refresh();
    } 
    // Runs even when the new leg is null, so clearing a leg also redraws the row.
    updateRow();
    
  }
  
  public void setSecondLeg(Contract2 leg){
    boolean isDisabled = disabled;
    
    // Same sequence as setFirstLeg, for the second leg and the right-side model, calculator and
    // date.
    if ( isDisabled || this.legs[1] != null) {
      this.legs[1].removeListener(this.listener);
      this.legs[1].detach(this);
    } 
     if (isDisabled || this.rightRate != null) {
      this.rightRate.dispose();
      this.rightRate = null;
    } 
    if (isDisabled || this.rightCalculator != null) {
      this.rightCalculator.release();
      this.rightCalculator = null;
    } 
    this.legs[1] = leg;
    if (isDisabled || 
      leg != null) {
      leg.attach(this);
      this.rightDate = EfpDates.getExpiry(leg);

      if (isDisabled || getOwner() != null){
        if (isDisabled || getOwner().isActive())
          leg.addListener(this.listener, this.updateScope); 
      }
      getController().refresh();
    } 
    updateRow();
  }
  
  public void setThirdLeg(Contract2 leg){
    boolean isDisabled  = disabled;
    
    Contract2 oldContract = this.legs[2];
    
    // Besides unsubscribing and detaching, the row is removed from the old leg's layout manager,
    // because applyLayout applies layouts through the third leg.
    if( isDisabled || oldContract != null )
    {
      this.legs[2].removeListener(this.listener);
      this.legs[2].detach(this);
      this.legs[2].getLayoutManager().remove(this);
    }
    
    this.legs[2] = leg;
    // With the flag set, the method stops right after storing the leg, skipping attach,
    // subscription and updateRow.
    if( isDisabled )
      return;
    oldContract = leg;
    
    if( isDisabled || oldContract != null )
    {
      leg.attach(this);
      
      // The controller refresh and layout update happen whether or not there is an owner. Only the
      // subscription depends on an active owner.
      if( isDisabled || getOwner() != null )
      {
        if( isDisabled || getOwner().isActive() )
          this.legs[2].addListener(this.listener, this.updateScope);
        getController().refresh();
        updateLayout();
      }
      else
      {
        getController().refresh();
        updateLayout();
      }
    }
    

    updateRow();
  }
  

  // A leg that already carries a rate model is returned as is; otherwise an annualized rate model is built and kept.
  public RateModel getLeftModel(){
	    boolean isDisabled = disabled;
    if (isDisabled || this.leftRate == null) {
      Contract2 future = this.legs[0];
      if( isDisabled || future != null)
      {
        MarketModel model = future.getMarketModel();
        // A market model whose display type is not NORMAL is returned cast to RateModel and is not
        // cached, so every call repeats this check.
        if( isDisabled || model.getDisplayType() != DisplayType.NORMAL)
       {
          return (RateModel) model;
        }
          else
        {
            // For a NORMAL display, a calculator on the leg builds an annualized-rate model. That
            // model is cached in leftRate until the leg changes or the row is destroyed. With no
            // first leg, the method returns null.
            this.leftCalculator = new RateCalculator(future);
            this.leftRate = this.leftCalculator.createModel(ModelSource.DEFAULT, DisplayType.ANNUALIZED_RATE);
        }
      }
      else
        return null;
    }
    return leftRate;
  }
  

  public RateModel getRightModel(){
    boolean isDisabled = disabled;
    // Same lazy build as getLeftModel, for the second leg, caching rightRate and rightCalculator.
    if (isDisabled || this.rightRate == null) {
      Contract2 future = this.legs[1];
      if( isDisabled || future != null)
      {
        MarketModel model = future.getMarketModel();
        if( isDisabled || model.getDisplayType() != DisplayType.NORMAL)
       {
          return (RateModel) model;
        }
          else
        {
            this.rightCalculator = new RateCalculator(future);
            this.rightRate = this.rightCalculator.createModel(ModelSource.DEFAULT, DisplayType.ANNUALIZED_RATE);
        }
      }
      else
        return null;
    }
    return rightRate;
  }
  
  public void setContractList(ArrayList list){
    boolean isDisabled = disabled;
    // The row is detached from every contract of the old list and attached to every contract of
    // the new one before the list is stored. A null list just clears it. Adjustments are not
    // rebuilt here; setSelection or loadDetails does that.
    if (isDisabled || this.contractList != null)
      for (Contract2 contract : (ArrayList<Contract2>) this.contractList) {
        contract.detach(this);
        if (isDisabled)
          return; 
      }  
    if (isDisabled || list != null) {
      for (Contract2 contract : (ArrayList<Contract2>) list) {
        contract.attach(this);
        if (isDisabled)
          return; 
      } 
    } 
    this.contractList = list;
  }

public void setSelection(int n){
  this.selection = n;
  
  // Adjustments are rebuilt and the details refreshed only when a details panel is set, because
  // only that panel shows them.
  if (disabled || this.details != null) {
    rebuildAdjustments();
    this.details.refresh(); 
  } 
}

/**
 * Subtracts the adjustment, formats the result with the left model's primary or secondary format,
 * and parses the text back, so the value is rounded the way it is displayed. Double.MAX_VALUE
 * marks no value and passes through unchanged. Text that is not a number also yields MAX_VALUE.
 * The left model is used for either side and must not be null.
 */
double formatRate(double value, double adjustment, boolean primary){
  if (value == Double.MAX_VALUE)
    return value;
  value = value - adjustment;
  String str = (primary ? getLeftModel().getPrimaryFormat() : getLeftModel().getSecondaryFormat()).format(value, "", false);
  if (!ValueUtils.isNumber(str))
    return Double.MAX_VALUE;
  return Double.parseDouble(str);
}

private static double getBestRateValue(){
  double result = getController().getBestRate().getValue();
  // The controller reports Double.MAX_VALUE when it has no best rate; this becomes 0.0 for
  // display.
  if (disabled || result == Double.MAX_VALUE) {
    result = 0.0D;
  }
  return result;
}

public String describeLeg(Contract2 contract, boolean nocross){
    // A zero adjustment yields null, leaving the cell empty. A borrowed leg shows its quantity
    // with its rate, for example 300 and 0.5 give "300 @ 0.5000%". Other legs show only the size.
    int adj = adjustmentFor(contract, nocross);
  	if (adj != 0)
    {
      if (contract.isBorrow())
      {
        double rate = YieldUtils.getRate(contract);
        
        return String.format(ANNOTATED_RATE_FORMAT, new Object[] { Integer.valueOf(adj), Double.valueOf(rate)});
      } 
      return MarketRules.SIZE_FORMAT.format(adj);
    } 
    return null;
  }

// Borrowed legs count negative, lent legs positive, others use the rebuilt adjustments.
public int adjustmentFor(Contract2 contract, boolean nocross){
  int adjustment;
	if (contract.isBorrow())
      adjustment = -YieldUtils.getQuantity(contract.getPositionSize());
    else if (contract.isLend())
      adjustment = YieldUtils.getQuantity(contract.getPositionSize());
    else
      adjustment = ((Integer) this.adjustments.get(contract)).intValue();
    
    // With nocross, only positive adjustments count; without it, only the size of negative ones.
    // Example: a 100-share borrow gives -100, so 0 with nocross and 100 without. A 100-share loan
    // gives 100 with nocross and 0 without.
    if (nocross)
      return adjustment > 0 ? adjustment : 0;
    return adjustment < 0 ? -adjustment : 0;
  }
  
  public void rebuildAdjustments(){
	  
	  boolean isDisabled = disabled;
		  // Cleared first, so contracts no longer in the list lose their entries. A null or empty
		  // list leaves the map empty.
		  this.adjustments.clear();
  	if (isDisabled || this.contractList != null) {
  		for (Contract2 c : (ArrayList<Contract2>) this.contractList) {
        Contract2 contract;
        
  			contract = YieldUtils.getUnderlying(c);
	        // Taken from the underlying, but keyed by the listed contract so adjustmentFor can
	        // look it up by the row's contract. For example, quantity 3 and multiplier 100 give
	        // 300; the int cast truncates toward zero.
	        int adjustment = (int)(YieldUtils.getQuantity(contract.getPositionSize()) * contract.getMultiplier());
	        this.adjustments.put(c, Integer.valueOf(adjustment));
		    if (isDisabled)
		      break;
	    } 
    } 
  }
  
	public DividendSchedule getLeftDividends() {
		RateModel model = getLeftModel();
		// No left model means no dividends, so the result is null.
		if (model != null)
			return model.getDividendSchedule();
		else
			return null;
	}

	/**
	 * Dividend yield from today to the first leg's expiry, using the left model's schedule.
	 * Returns Double.MAX_VALUE when there is no model or no schedule.
	 */
	public double getLeftYield() {
		boolean isDisabled = disabled;
		RateModel model = getLeftModel();
		if (isDisabled || model != null) {
			DividendSchedule dividends = model.getDividendSchedule();
			if (isDisabled || dividends != null) {
				return dividends.computeYield(EfpDates.today(), this.leftDate, false);
			} else
				return Double.MAX_VALUE;
		} else
			return Double.MAX_VALUE;
	}

	/**
	 * Same as getLeftYield, using the right model and the second leg's expiry.
	 */
	public double getRightYield() {
		boolean isDisabled = disabled;
		RateModel model = getRightModel();
		if (isDisabled || model != null) {
			DividendSchedule dividends = model.getDividendSchedule();
			if (isDisabled || dividends != null) {
				return dividends.computeYield(EfpDates.today(), this.rightDate, false);
			} else
				return Double.MAX_VALUE;
		} else
			return Double.MAX_VALUE;
	}

	/**
	 * Static form of the yield: the caller supplies the model, and the end date is the given
	 * contract's own expiry. It also returns Double.MAX_VALUE without a model or schedule.
	 */
	public static double yieldFor(Contract2 contract, RateModel model) {
		boolean isDisabled = disabled;
		if (isDisabled || model != null) {
			DividendSchedule dividends = model.getDividendSchedule();
			if (isDisabled || dividends != null) {
				return dividends.computeYield(EfpDates.today(), EfpDates
						.getExpiry(contract), false);
			} else
				return Double.MAX_VALUE;
		} else
			return Double.MAX_VALUE;
	}

// The selection decides first; the third leg's rank is only used when no selection is set.
public boolean isSelected(int group)
{
  // The selection is recomputed on each call from the container, filter list and schedule list,
  // replacing any value set by setSelection.
  this.selection = YieldUtils.computeSelection(getContainer(), this.filterList, 
    this.scheduleList);
  int rank = YieldUtils.getRank(
    getThirdLeg());
  
  // BUY needs a positive selection, or, with no selection, a negative rank. For example, selection
  // 2 gives true, and no selection with rank -1 gives true. With both MAX_VALUE the result is
  // false. SELL below reverses the signs, and any other group is false.
  if( group == TradeSide.BUY.getValue())
  {
    if( this.selection != Integer.MAX_VALUE)
      return this.selection > 0;
    if( rank == Integer.MAX_VALUE)
      return false;
    return rank < 0;
  }

  if( group == TradeSide.SELL.getValue() )
  {
    if( this.selection != Integer.MAX_VALUE)
      return this.selection < 0;
    if( rank == Integer.MAX_VALUE)
      return false;
    return rank > 0;
  }

  return false;
}


@Override
public void onMouseClicked(RowHost row, IColumn column, MouseEvent e){
  ((TickerRequestTable) row).submitTag(this);
}

public Contract2 legForColumn(Column column){
  // Column ids pick a leg. For example, 716 returns the first leg and 712 the third. Any id not
  // listed falls back to the container.
  switch (column.getId()){
    case 716:
    case 717:
      return getFirstLeg();

    case 719:
    case 720:
      return getSecondLeg();

    case 711:
    case 712:
      return getThirdLeg();
    
  }
  return getContainer();
}

@Override
public void renderCell(Component comp, ColumnRenderer cell)
{
  Contract2 leg = legForColumn((Column)cell);
  // Fixed cells, and cells whose leg is null, render without a contract.
  if( !cell.isFixed() && leg != null)
  {
    cell.render(comp, leg, getDisplayMode());
  }
  else
  {
    cell.render(comp);
  }
}

@Override
public void destroy()
{
  // Teardown order: base cleanup, then detaching from the contract list, then unsubscribing and
  // detaching each leg. The row is then removed from the third leg's layout manager, and finally
  // the rate models and calculators are released. The leg slots keep their references.
  boolean isDisabled = disabled;
  
  super.destroy();
  
  setContractList((ArrayList)null);

  for (Contract2 leg : this.legs)
  {
    if( isDisabled )
      break;
    if (leg != null){
      leg.removeListener(this.listener);
      leg.detach(this); 
    } 
    if( isDisabled )
      break;
  } 
  

  Contract2 future = this.legs[2];
  if( isDisabled || future != null)
  {
    this.legs[2].getLayoutManager().remove( this);
  }
  

  RateCalculator calculator = this.leftCalculator;
  // Model and calculator are released together because getLeftModel creates them together.
  if( isDisabled || calculator != null)
  {
    this.leftRate.dispose();
    this.leftCalculator.release();
  }
  
  calculator = this.rightCalculator;
  if( isDisabled || calculator != null)
  {
    this.rightRate.dispose();
    this.rightCalculator.release();
  }
}

  /**
   * Stays -1 until setRequestTag is called.
   */
  private int requestTag = -1;
  private boolean inList;
  private boolean shown;
  private boolean pinned;

  /** The controller of the optimizer window that runs now. */
  static feature.yieldoptimizer.OptimizerController getController() {
    return feature.yieldoptimizer.OptimizerController.current();
  }

  /** The leg orders of columns 716/717 go to. */
  public Contract2 cashContract() {
    return getFirstLeg();
  }

  /** The leg orders of columns 719/720 go to. */
  public Contract2 rateContract() {
    return getSecondLeg();
  }

  /** The leg orders of columns 711/712 go to: the stock loan (SBL) contract. */
  public Contract2 sblContract() {
    return getThirdLeg();
  }

  public ArrayList relatedContracts() {
    return getContractList();
  }

  /** Brings the adjustments of the related contracts up to date before the details show them. */
  public void loadDetails() {
    rebuildAdjustments();
  }

  /** A row is ready once it has its contract and the controller found its legs. */
  public boolean isReady() {
    return getContainer() != null && (getFirstLeg() != null || getSecondLeg() != null || getThirdLeg() != null);
  }

  public void setRequestTag(int tag) {
    this.requestTag = tag;
  }

  /** The row shows the contract; a trading context is also the row's order contract. */
  public void setContract(Contract2 contract) {
    setContainer(contract);
    // Only a contract that is also an OrderContext becomes the row's order context; others only
    // set the container.
    if (contract instanceof jclient.OrderContext)
      setContext((jclient.OrderContext) contract);
  }

  /** The row's loan leg expired: its expiry is before today. */
  public boolean isExpired() {
    // With no third leg or no expiry, the row is not expired. An expiry of today is not expired
    // either, because before is strict.
    GregorianCalendar expiry = getThirdLeg() == null ? null : EfpDates.getExpiry(getThirdLeg());
    return expiry != null && expiry.before(EfpDates.today());
  }

  public boolean isInList() {
    return inList;
  }

  public void setInList(boolean inList) {
    this.inList = inList;
  }

  public boolean isShown() {
    return shown;
  }

  public void setShown(boolean shown) {
    this.shown = shown;
  }

  /** Pinned rows stay ahead of the rows added later. */
  public boolean isPinned() {
    return pinned;
  }

  // Lets RowUpdateListener reach the inherited update handler.
  static void forwardUpdate(YieldOptimizerRow row, ObserverRegistry registry) {
    row.superOnUpdate(registry);
  }

  private void superOnUpdate(ObserverRegistry registry) {
    // Kept as an instance method because the static forwardUpdate cannot call super itself; this
    // runs QuoteRowView's own onUpdate.
    super.onUpdate(registry);
  }
}
