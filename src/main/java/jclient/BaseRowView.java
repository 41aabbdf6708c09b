/*
 * Represents one table row bound to a RowContext container, which supplies its row tracker, option
 * model, ratio set, subscriptions and selection hub. setContainer detaches from any previous
 * container, then attaches, binds, notifies and adds the row to its RowModel, and last registers
 * an observer. detach undoes these steps in reverse: it unbinds the selection hub, removes the
 * option and ratio listeners, unregisters, removes the observer and takes the row out of the
 * container and model. Many methods branch on TradingClient.skipFlag, which changes or bypasses
 * their null and state checks. Each change callback simply calls refresh, and getSortOrder ranks
 * rows by page and position.
 */
package jclient;

import java.awt.Component;

import javax.swing.event.ChangeEvent;

import feature.company.ratios.RatioListener;

import jclient.record.ContainerHolder;
import jclient.record.KeyedRecord;

import jcolumn.Layout;

import belvalio.NamedDefaultKey;

import jtable.basic.IColumn;
import jtable.jtsrow.CellColorSource;
import jtable.row.RowModel;

import jutils.ColorUtil;

import optionmodel.OptionModelListener;

import brabeto.margin.SubscriptionListener;

public abstract class BaseRowView extends TableRow implements ContainerHolder, KeyedRecord, OptionModelListener,
		LayoutColumnSource, SubscriptionListener, RatioListener, ContainerAware {

	/**
	 * Set by setContainer and cleared by detach; volatile so a thread reading it sees the latest
	 * reference written.
	 */
	private volatile RowContext container;
	private NamedDefaultKey key;
	private boolean locked;
	/**
	 * Handle returned by the registry in setContainer; detach uses it to remove the observer
	 * again.
	 */
	private ObserverRegistry registration;
	private final RowObserver observer = new RowObserver(this);
	
	// literal fields:
	private static final int PAGE_ORDER_FACTOR = 1000000;
	/**
	 * getSortOrder multiplies a page number by PAGE_ORDER_FACTOR; other pages are reduced modulo
	 * PAGE_SIZE, while the current page gets PAGE_SIZE itself, so its rows outrank those of every
	 * other page.
	 */
	private static final int PAGE_SIZE = 1000;
	
	/** The contract the row shows. */
	public OrderContext contract() {
		return getContext();
	}

	@Override
	public RowContext getContainer() {
		return container;
	}
	
	@Override
	public NamedDefaultKey getKey() {
		return key;
	}

	/**
	 * Always false in this class.
	 */
	public boolean isReadOnly() {
		return false;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setKey(NamedDefaultKey key) {
		this.key = key;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	// row methods:
	public BaseRowView(jtable.layout.LayoutModel table) {
		super(table);
	}
  
  public void setContainer(RowContext container) {
    boolean skip = TradingClient.skipFlag;
    
	// detach also nulls key, so any key set before this call is cleared.
	detach();
	this.container = container;
	// With skipFlag set, the attach steps run even when the new container is null.
	if (skip || this.container != null) {
	  this.container.attach(this);
	  bindToContainer();
	  RowModel tableModel = getModel();
	  // Listeners are only notified when the model is live; adding the row to the model follows
	  // either way.
	  if (!skip && tableModel != null && tableModel.isLive()) {
	      notifyChanged();
	  }
	  if (skip || tableModel != null) {
	    tableModel.addRow(this);
	  }
	}
	// Runs whether or not a container was set; onAction then refreshes the row.
	registration = TradingClient.getInstance().getRegistry().register(observer);
	onAction( registration );
  }
  
	/**
	 * Reverses setContainer: listeners and subscriptions go first, while container is still
	 * available to reach them.
	 */
	public void detach() {
		unbindSelection();
		detachOptions();
		detachRatios();
		unregister();
		if (registration != null)
			registration.removeObserver(observer);
		// With skipFlag set, the container reference is kept and only the key is cleared.
		if (!TradingClient.skipFlag) {
			if (container != null) {
				container.detach(this);
				RowModel tableModel = getModel();
				if (tableModel != null)
					tableModel.removeRow(this);
			}
			container = null;
		}
		key = null;
	}
	
	@Override
	public void reset() {
		// Detaches before clearing cells, so no listener can repaint the row while it is being
		// reset.
		detach();
		resetCells();
	}
	
	@Override
	public void onIndexChanged(int index) {
		boolean skip = TradingClient.skipFlag;
		
		super.onIndexChanged(index);
		if ( !skip && container == null)
		  return;
		// Drops the old tracker entry first, so a moved row is never tracked under two indexes.
		if (!skip)
		  container.getRowTracker().remove(this);
		if ( skip || index >= 0 )
		{
			// Stores rowIndex rather than the index argument. Rows at a negative index are not put
			// back into the tracker.
			container.getRowTracker().put(this, rowIndex);
		}
	}
	
	@Override
	public void applyCellColors(CellColorSource colorSource, IColumn column,
			Component comp, boolean isSelected, boolean isFocused) {
	  	boolean skip = TradingClient.skipFlag;
	  	
		// Super sets the base colours first; the disabled and dimmed shades below are derived from
		// the background it leaves.
		super.applyCellColors(colorSource, column, comp, isSelected, isFocused);
		// Rows without an order are marked when the tracker is highlighted.
		if (!skip && container != null && getOrder() == null
			&& container.getRowTracker().isHighlighted() ) {
		      markComponent(comp);
		}
		if (!skip && container == null || container.getRowTracker() == null ) {
	      return;
		}
		if ( !skip && isSeparator() ) {
			return;
		}
		// Disabled colours replace dimming: without skipFlag the method returns before the dimming
		// step.
		if (!skip && isDisabled() ) {
			comp.setBackground(  ColorUtil.toDisabled( comp.getBackground() ) );
			comp.setForeground(ColorUtil.DISABLED_FOREGROUND);
			if (!skip)
			  return;
		}
		// With skipFlag, separator rows are dimmed; otherwise dimming follows the tracker's dimmed
		// state.
		if ( skip ? isSeparator() : container.getRowTracker().isDimmed() ) {
			comp.setBackground(  ColorUtil.toDimmed( comp.getBackground() ) );
		}
	}
	
  @Override
  public boolean isContainer(RowContext grid) {
    return container == grid;
  }
  
  @Override
  public void notifyChanged() {
    if (!TradingClient.skipFlag && container == null)
      return;
    // removeRowIfUnset then repaints the row in its model when the container has a non-empty ratio
    // set.
    container.notifyRow(this, rowIndex);
    removeRowIfUnset();
  }
  
  @Override
  public void unregister() {
    if (!TradingClient.skipFlag) {
      if (container == null)
        return;
      // unregister itself from the container and its models:
      container.removeListener((ContextListener) this);
      unbindSelection();
      detachOptions();
    }
    // Runs outside the skipFlag block, so with skipFlag set the subscription and ratio cleanup
    // still happen.
    if (container.isSubscribed()) {
      container.getSubscriptions().remove(this);
    }
    detachRatios();
  }
  
  @Override
  public final void attachOptions() {
    boolean skip = TradingClient.skipFlag;
    // Without skipFlag this proceeds only when the container is set, active and has an option
    // model; with skipFlag only when it is unset.
    if ( RowContext.isUnset( container ) == skip ) {
      if ( skip || container.getState().isActive() ) {
        if ( skip || container.getOptionModel() != null )
          container.getOptionModel().addListener(this);
      }
    }
  }
  
  @Override
  public final void detachOptions() {
    boolean skip = TradingClient.skipFlag;
    if ( !skip && RowContext.isUnset( container ) )
      return;
    if ( skip || container.getOptionModel() != null )
      container.getOptionModel().removeListener(this);
  }
  
  @Override
  public void refreshOptionRow() {
    boolean skip = TradingClient.skipFlag;
    
    RowModel modelTable = getModel();
    if (modelTable == null)
      return;
    // Same gating as attachOptions, with one extra rule: only rows the tracker contains are
    // repainted.
    if ( RowContext.isUnset( container ) == skip )
      if ( skip || container.getState().isActive() )
        if ( skip || container.getOptionModel() != null )
          if ( container.getRowTracker().contains(this) )
            modelTable.rowUpdated(this);    
  }
  
  @Override
  public final void bindToContainer() {
    if (!RowContext.isUnset(container))
      getApp().getPanels().getBindings().bind(container, this);
  }

  @Override
  public final void unbindSelection() {
    boolean skip = TradingClient.skipFlag;
    
    if ( RowContext.isUnset( container ) )
      return;
    ia.margin.SubscriptionHub hub = this.container.getServices().getSubscriptionHub();
    // Unsubscribes unless the hub is the default one; with skipFlag it always unsubscribes.
    if ( skip || !ia.margin.SubscriptionHub.isDefault( hub ) )
      hub.unsubscribe(this);
  }
  
  @Override
  public void refreshOptionState() {
    boolean skip = TradingClient.skipFlag;
    
    RowModel modelTable = getModel();
    if (modelTable == null)
      return;
    if ( RowContext.isUnset( container ) != skip )    
      return;
    if ( !skip && ( !container.getState().isActive() || container.getOptionModel() == null ) )
      return;
    if ( container.getRowTracker().contains(this) )
      modelTable.rowUpdated(this);    
  } 
  
  @Override
  public void attachListener() {
    // Each call adds a new RowChangeHandler.
    if (!RowContext.isUnset(container))
      getApp().getListeners().add(container, new RowChangeHandler(this) );
  }

  @Override
  public void detachRatios() { 
    boolean skip = TradingClient.skipFlag;
    
    if ( RowContext.isUnset( container ) )
      return;
    // An empty ratio set is skipped unless skipFlag is set.
    if (!skip && feature.company.ratios.RatioSet.isEmptySet( container.getServices().getRatios() ) )
      return;
    container.getServices().getRatios().removeListener(this);
  }
  
  @Override
  public void removeRowIfUnset() {
    RowModel table = getModel();
    if (table == null) {
      return;
    }

    boolean empty = feature.company.ratios.RatioSet.isEmptySet(container.getServices().getRatios());
    
    if (empty) {
      return;
    }
    
    table.rowUpdated(this);    
  }
  
  
  /**
   * All four change callbacks share one response, a full refresh of the row.
   */
  public void onAction(ObserverRegistry registration) {
    refresh();
  }  
  
  public void stateChanged(ChangeEvent thumb) {
     refresh();
  }  
  
  public void onRatiosChanged(feature.company.ratios.RatioSet ratios) {
    refresh();
  }

  public void onSelectionChanged(ia.margin.SubscriptionHub hub) {
    refresh();
  }
  
  
  @Override
  public IColumn getColumn(Layout layout, int index) {
    return layout.getColumn(index);
  }
  
  @Override
  public boolean hasContainer() {
    return getContainer() != null;
  }
  
  
  
  @Override
  public boolean isLayoutVisible() {
    return canShowLayout( getLayout() );
  }
  
  
  /**
   * Has a side effect: when it returns true without skipFlag, it subscribes this row to the
   * layout's data first.
   */
  public boolean canShowLayout(Layout layout) {    
    boolean skip = TradingClient.skipFlag;
    if (this.getContainer() == null || layout == null) {
      return false;
    }
    
    if (skip) {
      return getContainer().isSubscribed();
    }
    
    if ( getContainer().isSubscribed() ) {
          
      getContainer().getSubscriptions().subscribe(layout, this);
      return true;
    }  
    
    // Without a container subscription, only streaming layouts are subscribed and shown.
    if ( layout.getOptions().isStreaming() ) {
      getContainer().getSubscriptions().subscribe(layout, this);
      return true;
    }
    return false;
  }
  
  @Override
  public String toString() {
    return "rowType " + "[" + getRowType() + "] " + " ec [" + 
        this.container + "], order [" + getOrder() +"]";
  }
  
  /**
   * Ranks the row for sorting. A row absent from its model (index -1) gives 0, and skipFlag
   * returns the raw index.
   */
  public final int getSortOrder() {
    int order = 0;
    boolean skip = TradingClient.skipFlag;
    RowModel model = this.getModel();
    if (!skip && model == null)
      return order;
    int row = model.indexOf((Object) this);
    if (skip)
      return row;
    if (row >= 0) {
      // page number in the high digits, reversed row position in the low ones
      int pageNo = 0;
      if (model instanceof TablePageModel) {
        pageNo = ((TablePageModel) model).getPageNumber();
        if (this.getApp().getPages().getCurrent() == model) {
          pageNo = PAGE_SIZE;
        }
        else 
          pageNo = pageNo % PAGE_SIZE;
      }
      // Example: on non-current page 3 with 50 rows, row 10 gives 3 * 1000000 + (50 - 10) =
      // 3000040. On the current page it gives 1000 * 1000000 + 40 = 1000000040, which still fits
      // in an int. Earlier rows get larger values.
      order = pageNo * PAGE_ORDER_FACTOR + Math.max(0, model.getRowCount() - row);
    }
    return order;
  }
  
}
