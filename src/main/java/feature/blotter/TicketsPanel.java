/*
 * Swing panel that lists order tickets in a sortable table and builds and submits follow-up orders
 * from them. The constructor builds the layout, model, table and scroll pane through overridable
 * factory methods. It also registers the model and a history handler with the session. Orders
 * arrive through addTicket and update, which schedule adder runnables on the session. addOrder,
 * removeOrder and removeTicket change rows directly. The static field mode is read throughout and
 * picks the mode-0 branch or a shorter path.
 */
package feature.blotter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.blotter.entry.EntryOrderDialog;

import jclient.CustomTable;
import jclient.ExchangeFilter;
import jclient.FixOrder;
import jclient.HistoryListener;
import jclient.OrderContext;
import jclient.OrderCreator;
import jclient.OrderRegistry;
import jclient.PriceType;
import jclient.ShortSaleSlot;
import jclient.SubscriptionKind;
import jclient.TablePageModel;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.Layout;

import jalrorio.ComboLeg;
import jalrorio.order.ComboAllocation;

import jexec.history.HistoryHandler;

import jfix.FixOrderState;

import pelbetec.AutoStop;

import pelbetec.selection.SelectionModel;

import syvivio.OrderType;
import syvivio.RequestStatus;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;
import belvalio.WindowGroup;

import jtable.jtsrow.JtsRow;
import jtable.layout.LayoutStyle;
import jtable.layout.LayoutTable;

import veldaren.ShortSaleDialog;

import jutils.DateTimeValue;
import jutils.Log;
import jutils.MessageDialog;

import trader.common.data.table.RowKey;
import trader.common.order.OrderListeners;
import trader.common.tag.TagLabels;

import trader.order.OrderEventHandler;
import trader.order.OrderIterator;
import trader.order.OrderKind;

import trader.tab.TabEvent;

public class TicketsPanel extends JPanel implements Observer, BlotterView
{
  public final static Color highlightColor = new Color(188, 238, 254);
  public final static Color blackColor = Color.black;
  public final static Color pendingColor = new Color(83, 210, 253);
  public final static String TITLE = "Blotter";

  private LayoutSource layoutSource;
  private final TicketConfig ticketConfig;
  private final TicketsModel model;
  private final TicketsTable table;
  private final boolean showOrders;
  private final OrderEventHandler orderSource;
  private final Observer observer;
  protected final ExchangeFilter ticketSource;
  private final HistoryHandler historyObserver = new TicketHistoryHandler(this);
  /**
   * Static, so one value is shared by every panel and read by other blotter classes; many methods
   * here branch on whether it equals 0.
   */
  public static int mode;

  public LayoutTable getTable()
  {
    return table;
  }

  public CustomTable getCustomTable()
  {
    return table;
  }

  public TicketsModel getModel()
  {
    return model;
  }

  public LayoutSource getLayoutSource()
  {
    return layoutSource;
  }

  public OrderEventHandler getOrderSource()
  {
    return orderSource;
  }

  public Observer getObserver()
  {
    return observer;
  }

  public BlotterConfig getConfig() { return ticketConfig; }

  public Preferences getPreferences() { return ticketConfig; }

  public OrdersTable getOrdersTable() { return table; }

  public ExecutionsTable getExecutionsTable() { return table; }

  public SummaryTable getSummaryTable() { return model; }

  public ToolbarListener getToolbarListener() { return layoutSource; }

  public TicketConfig getTicketConfig()
  {
    return ticketConfig;
  }

  HistoryHandler getHistoryObserver()
  {
    return historyObserver;
  }

  protected OrderKind getDefaultOrderType()
  {
    return OrderKind.DEFAULT;
  }

  public boolean isEditable()
  {
    return true;
  }

  public boolean isRowSelectable()
  {
    return true;
  }

  protected String getTabName()
  {
    return "Tickets";
  }

  protected static TradingClient getSession()
  {
    return TradingClient.getInstance();
  }

  public WindowGroup getWindowGroup()
  {
    return layoutSource.getWindowGroup();
  }

  public TicketsPanel(LayoutSource layoutSource, TicketConfig ticketConfig, boolean showOrders,
      OrderEventHandler orderHandler, ExchangeFilter ticketSource)
  {
    this.layoutSource = layoutSource;
    this.ticketConfig = ticketConfig;
    this.showOrders = showOrders;
    this.ticketSource = ticketSource;
    // createModel and createTable run before orderSource and observer are assigned, and
    // createScrollPane runs before observer is, so overrides must not rely on those fields.
    this.model = createModel(createLayout(layoutSource));
    this.table = createTable(model, this);
    table.getTableHeader().setReorderingAllowed(false);
    configureColumns();
    getSession().getTableRegistry().register(model);
    orderSource = orderHandler;

    JScrollPane treeView = createScrollPane(table);

    setLayout(new BorderLayout());

    add(treeView);

    // History is cleared through the handler before any load. In mode 0 it is loaded only when the
    // config shows history.
    getSession().getOrderRegistry().addHistoryListener((HistoryListener)this.historyObserver);
    getSession().getOrderRegistry().clearHistory(this.historyObserver);
    if (mode == 0 && ticketConfig.showsHistory())
      getSession().getOrderRegistry().loadHistory(this.historyObserver);

    // addOrder attaches this observer to each order it adds, so later changes to those orders go
    // to OrderUpdateObserver rather than to update.
    observer = new OrderUpdateObserver(this);
  }

  protected void configureColumns()
  {
    table.addColumnConfigurePopup(TITLE, getTabName(), SelectionModel.DEFAULT);
  }

  protected Layout createLayout(LayoutSource source)
  {
    return source.getLayout();
  }

  protected TicketsModel createModel(Layout layout)
  {
    return new TicketsModel(layout, LayoutStyle.DEFAULT, true, this);
  }

  protected TicketsTable createTable(TablePageModel model, TicketsPanel panel)
  {
    return new TicketsTable(model, panel);
  }

  protected JScrollPane createScrollPane(Component table)
  {
    return new JScrollPane(table);
  }

  @Override
  public Dimension getPreferredSize()
  {
    return BlotterPanel.PREFERRED_SIZE;
  }

  void refreshObservers()
  {
    // The rows are reloaded first. In mode 0 history is then cleared and reloaded only if the
    // config shows history; in other modes it is loaded without clearing.
    refreshTable();
    OrderRegistry registry = getSession().getOrderRegistry();
    HistoryHandler historyObs = historyObserver;
    if (mode == 0)
    {
      registry.clearHistory(historyObs);
      if (!ticketConfig.showsHistory())
        return;

      registry = getSession().getOrderRegistry();
      historyObs = historyObserver;
    }
    registry.loadHistory(historyObs);
  }

  private void refreshTable()
  {
    // reload alone does not notify the view; fireTableDataChanged makes the table redraw every
    // row.
    model.reload();
    model.fireTableDataChanged();
  }

  protected boolean isShown(FixOrder order)
  {
    // In mode 0 an order is shown only if it is not excluded and hasVisibleOrder accepts it or one
    // of its routed orders. An INACTIVE order also needs showOrders to be true.
    if (mode == 0 && order.getState() == FixOrderState.INACTIVE)
    {
      if (!showOrders)
        return false;
    }

    boolean result = order.isExcluded();
    if (mode != 0)
      return result;

    if (result)
      return false;

    return hasVisibleOrder(order);
  }

  /**
   * @see Observer#update(Observable, Object)
   */
  public void update(Observable observable, Object updatedObject)
  {
    // updatedObject must be a FixOrder. In mode 0 a hidden order keeps this observer and returns
    // early. A shown order schedules a ShownOrderAdder and is then no longer observed.
    FixOrder order = (FixOrder)updatedObject;
    if (mode == 0)
    {
      if (!isShown(order))
        return;

      getSession().invokeLater(new ShownOrderAdder(this, order));
    }

    // In other modes the order stops being observed right away, and no adder is scheduled.
    order.removeOrderObserver(this);
  }

  /**
   * Add order.
   * @param order the order
   */
  protected void addOrder(FixOrder order)
  {
    // The lookup uses a RowKey built from the order, so adding the same order twice still leaves
    // one row.
    if (model.find(new RowKey(order)) != null)
      return;

    DateTimeValue receiptTime = order.getDetails().getReceiptTime();
    // In mode 0 a null receipt time skips the staleness check. An order received on an earlier day
    // is still added, but it is logged as outdated.
    if (mode != 0 || receiptTime != null)
    {
      if (!receiptTime.isToday())
        Log.warn("outdated ticket " + order.getOrderId() + " receipt time " + receiptTime.format());
    }

    TicketRow row = new TicketRow(this, model, order);

    // Each add re-sorts the model and fires a full data change rather than a single insert event,
    // because sorting can move other rows.
    model.addRow((Object)row);
    model.sort();
    model.fireTableDataChanged();

    order.addOrderObserver(observer);

    OrderListeners.onTicketAdded(this);

    notifyCross(order);
  }

  /**
   * Remove order.
   * @param order the order
   */
  protected void removeOrder(FixOrder order)
  {
    // Nothing happens when no row matches; otherwise only the index returned by removeRow is
    // reported as deleted.
    TableRow row = model.find(new RowKey(order));

    if (row != null)
    {
      int k = model.removeRow((JtsRow)row);
      model.fireTableRowsDeleted(k, k);
    }
  }

  private void notifyCross(FixOrder fixOrder)
  {
    // In mode 0 subscriptions need both the cross-notification feature and a cross context. Each
    // cross symbol is then subscribed only when checkSubscription returns OK. In other modes only
    // the first cross symbol is subscribed, with no check.
    boolean enabled = getSession().getFeatures().isCrossNotificationEnabled();
    OrderContext order;
    if (mode == 0)
    {
      if (!enabled)
        return;

      order = fixOrder.getContext();
      enabled = order.isCross();
    }

    if (!enabled)
      return;

    order = fixOrder.getContext();

    for (String undId : (List<String>)fixOrder.getCrossSymbols())
    {
      if (mode == 0)
      {
        if (getSession().checkSubscription(order.getSymbol(), undId, order.getExchange(), order.getCurrency(), order.getSecType(), null) == RequestStatus.OK)
          getSession().getMarketData().subscribe(order.getSymbol(), undId, "BlotterCross", SubscriptionKind.CROSS);
      }
      else
      {
        getSession().getMarketData().subscribe(order.getSymbol(), undId, "BlotterCross", SubscriptionKind.CROSS);
        break;
      }
    }
  }

  /**
   * Method checkOrderState.
   * @param source the source component
   * @param order the order
   * @param allowIncompleteCross check order state for cross
   * @return <i>true</i> if the order can be processed
   */
  public static boolean checkOrderState(Component source, FixOrder order, boolean allowIncompleteCross)
  {
    // This variant always shows error messages; callers that want a silent check use
    // checkOrderAllowed with showError false.
    return checkOrderAllowed(source, order, allowIncompleteCross, true);
  }

  /**
   * Method checkOrderAllowed.
   * @param source the source component
   * @param order the order
   * @param allowIncompleteCross check order state for cross
   * @param showError show error message if not allowed
   * @return <i>true</i> if and only if the order can be processed
   */
  public static boolean checkOrderAllowed(Component source, FixOrder order, boolean allowIncompleteCross, boolean showError)
  {
    // In mode 0 the checks run in a fixed order: null order, then open quantity below the minimum,
    // then a state that is not modifiable. Each failure returns false and shows its own message
    // when showError is true.
    if (mode == 0 && order == null)
    {
      if (showError)
        MessageDialog.show(source, TagLabels.NO_ORDER_SELECTED);

      return false;
    }

    // In mode 0 the flag is inverted. allowIncompleteCross true gives a minimum of 0, so every
    // order passes the quantity check. false gives a minimum of 1, so an order with open quantity
    // 0 fails with ORDER_NOT_READY.
    int minimum = allowIncompleteCross ? 1 : 0;
    if (mode == 0)
      minimum = minimum != 0 ? 0 : 1;

    if (order.getOpenQuantity() < minimum)
    {
      if (mode != 0)
        return showError;

      if (showError)
        MessageDialog.show(source, TagLabels.ORDER_NOT_READY);

      return false;
    }

    boolean modifiable = order.getState().isModifiable();
    if (mode != 0)
      return modifiable;

    if (!modifiable)
    {
      if (showError)
        MessageDialog.show(source, TagLabels.ORDER_NOT_MODIFIABLE);

      return false;
    }

    return true;
  }

  /**
   * Check if to default fill the order creator quantity.
   * @param order the order
   * @param defaultKey the default key
   * @return <i>true</i> if the quantity is defaulted
   */
  private boolean isDefaultQuantityEnabled(FixOrder order, NamedDefaultKey defaultKey)
  {
    // In mode 0 without a key, the defaults for the order's symbol and security type are looked
    // up; when none match, no default quantity is used.
    if (mode == 0 && defaultKey == null)
    {
      OrderDefault defaultValues = getSession().getOrderDefaults().find(order.getSymbol(), order.getSecType());
      return defaultValues == null ? false : defaultValues.useDefaultQuantity();
    }

    return defaultKey.getOrderDefault().useDefaultQuantity();
  }

  /**
   * Create order creator from the specified order.
   * @param order the order
   * @param defaultKey the default key
   * @return the order creator, or null if the order can not be processed
   */
  public OrderCreator createOrderCreator(FixOrder order, NamedDefaultKey defaultKey)
  {
    // checkOrderState has already shown the reason when it rejects the order, and null is
    // returned. Passing false means that in mode 0 the order needs an open quantity of at least 1.
    if (!checkOrderState(this, order, false))
      return null;

    OrderCreator orderCreator = new OrderCreator(order);

    orderCreator.setKind(getDefaultOrderType());
    orderCreator.getAttributes().setCreationTime(new DateTimeValue());

    if (mode != 0 || defaultKey != null)
    {
      // With a default key, any auto-stop setting other than NONE stops creation with a message
      // before any defaults are applied.
      if (defaultKey.getOrderDefault().getStopSettings().getAutoStop() != AutoStop.NONE)
      {
        MessageDialog.show(this, TagLabels.AUTO_STOP_NOT_ALLOWED);
        return null;
      }

      orderCreator.applyDefaults(defaultKey.getOrderDefault());
    }

    // In mode 0 the quantity is copied from the order only when defaults allow it, and is 0
    // otherwise; in other modes it always ends as 0.
    if (isDefaultQuantityEnabled(order, defaultKey))
    {
      orderCreator.setQuantity(order.getQuantity());
      if (mode != 0)
        orderCreator.setQuantity(0);
    }
    else
    {
      orderCreator.setQuantity(0);
    }

    orderCreator.setOrderType(OrderType.MARKET_TO_LIMIT);

    if (mode == 0)
    {
      if (OrderType.fromFixString(order.getOrderType()) == OrderType.PEGGED)
      {
        orderCreator.setPriceType(PriceType.DEFAULT);
        orderCreator.setPrice(Double.MAX_VALUE);
      }

      // In mode 0 attributes are copied from the source order after the quantity and order type
      // have been set.
      BlotterController.populateAttributes(orderCreator.getAttributes(), order, false);
    }

    if (order.getShortSaleSlot() != null)
    {
      // The cloned slot takes the context's source type, the order's account and the creator's
      // quantity. For an order that is not live, the user must confirm it in ShortSaleDialog, and
      // declining returns null with no creator.
      ShortSaleSlot slot = (ShortSaleSlot)order.getShortSaleSlot().clone();

      slot.setSourceType(order.getContext().getSourceType());
      slot.setAccount(order.getAccount());
      slot.setSize(orderCreator.getQuantity());
      if (!order.isLive() && !ShortSaleDialog.confirm(slot, new SlotValidator(this, slot, orderCreator)))
        return null;
      orderCreator.setShortSaleSlot(slot);
    }

    return orderCreator;

  }

  /**
   * Submit an order creator to the order entry.
   * @param order the order
   * @param orderCreator the order creator
   * @param ignoreConfirmation true to skip the entry dialog
   * @param isAutoRoute passed on to the submit callback
   * @param orderObserver passed on to the submit callback
   */
  public void submitOrder(FixOrder order, OrderCreator orderCreator, boolean ignoreConfirmation, 
                          boolean isAutoRoute, OrderEventHandler orderObserver)
  {
    boolean combo = ignoreConfirmation;
    // In mode 0, a combo context whose preferences use the entry dialog opens EntryOrderDialog
    // instead of submitting, unless ignoreConfirmation is set. Otherwise the creator is marked
    // unconfirmed, and order.isCombo() rather than the flag decides combo handling.
    if (mode == 0)
    {
      if (!ignoreConfirmation && order.getContext().isCombo() && order.getPreferences().useEntryDialog())
      {
        new EntryOrderDialog(this, order).show(order.getContext());
        return;
      }

      orderCreator.setConfirmed(false);
      combo = order.isCombo();
    }

    if (combo && (mode != 0 || order.hasComboAllocation()))
    {
      ComboAllocation comboAllocation = order.getComboAllocation();
      if (mode != 0 || comboAllocation != null)
      {
        if (mode == 0)
        {
          orderCreator.setComboDetails(order.getComboAllocation().getDetails());
          comboAllocation = order.getComboAllocation();
        }

        ShortSaleSlot[] slots = comboAllocation.getSlots(order.getAccount());
        ShortSaleSlot[] allocation = new ShortSaleSlot[slots.length];

        // Each non-null slot i is cloned and sized to the creator quantity times the ratio of leg
        // i, truncated to int. For example, quantity 10 with ratio 1.5 gives 15, and ratio 0.33
        // gives 3. Null slots stay null in the new array.
        for (int i = 0; i < slots.length; i++)
        {
          if (mode != 0)
            return;

          if (slots[i] != null)
          {
            ComboLeg product;

            // Leg i comes from the order's own combo when its context is a combo, otherwise from
            // the context's combo. Slot index and leg index must line up.
            if (order.getContext().isCombo())
            {
              product = order.getCombo().getLegModel().getLegs().get(i);
            }
            else
            {
              product = order.getContext().getCombo().getLegModel().getLegs().get(i);
            }

            allocation[i] = (ShortSaleSlot)slots[i].clone();
            allocation[i].setSize((int) (orderCreator.getQuantity() * product.getRatio()));
          }
        }

        orderCreator.setShortSaleSlots(allocation);
      }
    }

    // TicketSubmitCallback carries the panel, the order and the flags to the submit callback.
    getSession().getOrderEntry().submit(order.getContext(), orderCreator, new TicketSubmitCallback(this, order, isAutoRoute, ignoreConfirmation, orderObserver));
  }

  /**
   * Get the tabs for the specified order.
   * @param order the order
   * @return tab array
   */
  public static TabEvent[] getTabsFor(FixOrder order)
  {
    return getSession().getTabManager().findTabs(new OrderTabFilter(order));
  }

  void onCancelColumnClicked()
  {
    ticketConfig.getActionHandler().onCancelClicked(this);
  }

  protected void handleMouse(MouseEvent e)
  {
    ticketConfig.getActionHandler().onMouseClicked(this, e);
  }

  /**
   * Checks whether any tab exists for the order.
   * @param order the order
   * @return true if a tab exists
   */
  public static boolean hasTabs(FixOrder order)
  {
    int length = getTabsFor(order).length;
    // In mode 0 the tab count is reduced to 1 or 0, so, for example, three tabs give 1 and the
    // method returns true.
    if (mode == 0)
      length = length > 0 ? 1 : 0;

    return (length & 1) != 0;
  }

  public void setLayoutFrozen(boolean frozen)
  {
    // In mode 0, true freezes the layout and false unfreezes it.
    if (frozen)
    {
      model.freezeLayout();
      if (mode == 0)
        return;
    }

    model.unfreezeLayout();
  }

  /**
   * Release resources. Call this method only when the panel is no longer used.
   */
  public void release()
  {
    getSession().getOrderRegistry().unregister(historyObserver);
    getSession().getOrderRegistry().removePanel(this);
    table.destroy();
    model.dispose();
    // getWindowGroup reads layoutSource, so it must not be called after release.
    layoutSource = null;
  }

  /**
   * Checks if the specified order or one of its routed orders is accepted.
   * @param order the order
   * @return true if a visible order was found
   */
  protected boolean hasVisibleOrder(FixOrder order)
  {
    boolean result = ticketConfig.accepts(order);
    // In mode 0 the registry is searched only when the config rejects the order itself and the
    // session shows routed orders. The first accepted routed order makes the result true. If no
    // routed order is accepted, or none exist, the result stays false.
    if (mode == 0 && !result && getSession().getFeatures().showRoutedOrders())
    {
      OrderIterator orders = getSession().getOrderRegistry().findOrders(new RoutedOrderMatcher(this, order));
      while (orders.hasNext())
      {
        FixOrder routed = orders.next();
        result = ticketConfig.accepts(routed);
        if (mode == 0 && result)
        {
          result = true;

          break;
        }
        if (mode != 0)
          break;
      }
    }

    return result;
  }

  void openParent(FixOrder order)
  {
    // In mode 0 only an order that has a parent causes that parent to be added as a ticket.
    boolean parent = mode == 0 ? order.hasParent() : true;

    if (parent)
    {
      FixOrder root = mode == 0 ? order.getParent() : order;

      if (root != null)
        addTicket(order.getParent(), false);

    }
  }

  void checkParentOrder(FixOrder order)
  {
    boolean visible = order.hasParent();
    // In mode 0 the parent's ticket is removed when hasVisibleOrder accepts neither the parent nor
    // any of its routed orders.
    if (mode == 0)
    {
      if (!visible)
        return;

      visible = hasVisibleOrder(order.getParent());
    }

    if (!visible && order.getParent() != null)
      removeTicket(order.getParent());

  }

  protected void addTicket(FixOrder order, boolean runParentCheck)
  {
    boolean shown = order.isActive();
    // In mode 0 an inactive order is ignored. An active order that isShown accepts is scheduled
    // through TicketAdder. An active order that is hidden is observed by this panel, so that
    // update can add it once it becomes shown.
    if (mode == 0)
    {
      if (!shown)
        return;

      shown = isShown(order);
    }

    if (shown)
    {
      getSession().invokeLater(new TicketAdder(this, order));

      if (mode == 0)
        return;

    }
    
    order.addOrderObserver((Observer)this);
    
  }

  protected void removeTicket(FixOrder order)
  {
    // In mode 0 a routed order that is still visible keeps its ticket. Otherwise an INACTIVE
    // order's row is removed, and in mode 0 a row in any other state is removed only when the
    // config does not keep tickets.
    if (mode == 0 && order.hasRoute() && hasVisibleOrder(order))
      return;

    if (order.getState() != FixOrderState.INACTIVE)
    {
      boolean close = mode == 0 ? !ticketConfig.keepsTickets() : true;
      if (close)
        removeOrder(order);
    }
    else
    {
      removeOrder(order);
    }
  }

  /**
   * Static accessors let other blotter classes reach the private refresh and the fields of a given
   * panel.
   */
  static void refreshOf(TicketsPanel panel) {
    panel.refreshTable();
  }
  static TicketsModel getModelOf(TicketsPanel panel) {
    return panel.model;
  }
  static LayoutSource getLayoutOf(TicketsPanel panel) {
    return panel.layoutSource;
  }
  static TicketConfig getFilterOf(TicketsPanel panel) {
    return panel.ticketConfig;
  }
}
