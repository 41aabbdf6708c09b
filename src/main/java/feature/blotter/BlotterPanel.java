/*
 * Filter bar for the blotter: it lays out Swing fields for account, symbol, side, trailing key and
 * submitter plus a show-old toggle, and decides whether a given ticket or order passes those
 * filters. Each field's listener runs an on...Entered handler, which clears conflicting filters
 * and calls refreshFilters so the BlotterView's orders, executions and summary tables reapply
 * their filters; matchesOrder, matchesRecord and matchesPair read the live field text each time
 * they are called. Nearly every branch tests the static TicketsPanel.mode, which the constructor
 * may increment. register must follow construction to build the old-orders panel and subscribe to
 * history; dispose undoes both.
 */
package feature.blotter;

import feature.destination.DestinationListener;
import feature.destination.DestinationRoute;
import feature.destination.DestinationRouting;
import feature.destination.DestinationType;

import norrivio.attribs.blotter.OrderRoutedEntityType;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.FixOrder;
import jclient.OrderHistoryListener;
import jclient.TradingClient;

import jcolumn.TrailingKeyColumn;

import jexec.OrderTicket;
import jexec.history.HistoryListener;

import jfix.FixOrderState;
import jfix.OrderSide;
import jfix.TrailingKey;

import veldaren.ComboBoxDecorator;

import jutils.DateTimeValue;
import jutils.Dates;
import jutils.GlobalFlags;
import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.OkButton;
import trader.common.tag.TagCheckBox;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

import trader.order.OrderMessageSink;

public class BlotterPanel extends JPanel {
  /** Node name of the cross-orders layout under the blotter's settings node. */
  public static final String CROSS_ORDERS = "Cross_Orders";

  /**
   * Choices for the side combo; ALL is the value that matchesFilters lets through unfiltered and
   * that resetSide restores.
   */
  static final OrderSide[] SIDES = new OrderSide[] { OrderSide.ALL, OrderSide.BUY, OrderSide.SELL };
  static final java.awt.Dimension PREFERRED_SIZE = new java.awt.Dimension(800, 400);
  /**
   * Supplies the tables that refreshFilters reloads, the config for the old-orders panel and the
   * preferences profile used for destination visibility.
   */
  private final BlotterView blotter;
  private final JPanel mainRow = ComponentFactory.createPanel(2);
  private final JTextField accountField = new JTextField(7);
  private final JTextField symbolField = new JTextField(7);
  private final SubmitterComboBox submitterField;
  private final ComboBoxDecorator sideCombo = new ComboBoxDecorator(SIDES);
  private final JButton clearButton = new OkButton("Clear_Filter");
  private final JTextField trailingKeyField = new JTextField(7);
  private final JPanel toggleRow = ComponentFactory.createPanel(2);
  private final JCheckBox showOldCheckBox = new TagCheckBox(TagLabels.SHOW_OLD);
  /**
   * Created with the panel but subscribed only in register and unregistered in dispose.
   */
  private final HistoryListener historyListener = new PanelHistoryListener(this);
  /**
   * Built by rebuildOldPanel only in simple mode while mode is 0; otherwise it stays null, which
   * applyConfig and dispose check for.
   */
  private OldOrdersPanel oldPanel;
  /**
   * Set only when the constructor runs in mode 0 with trailing mode on; dispose detaches it.
   */
  private DestinationListener destinationListener;
  
  private void clearAccount() {
    this.accountField.setText(null);
  }
  
  private void clearSymbol() {
    this.symbolField.setText(null);
  }
  
  private void clearSubmitter() {
    this.submitterField.clearSelection();
  }
  
  private void resetSide() {
    this.sideCombo.setSelection(OrderSide.ALL);
  }
  
  private void clearTrailingKey() {
    this.trailingKeyField.setText(null);
  }
  
  protected BlotterView getBlotter() {
    return this.blotter;
  }
  
  private TradingClient getClient() {
    return TradingClient.getInstance();
  }
  
  private boolean isSimpleMode() {
    return getClient().getSettings().isSimpleMode();
  }
  
  private boolean isTrailingMode() {
    return getClient().getSettings().isTrailingMode();
  }
  
  public BlotterPanel(BlotterView blotterView) {
    // Mode is read once at the start, so the whole build follows one mode even though this
    // constructor may raise the shared value at its end.
    int mode = TicketsPanel.mode;
    blotter = blotterView;
    setLayout(new BorderLayout());
    if (mode == 0) {
      // The account filter is laid out only for multi-account, account-manager or supervisor
      // clients; for anyone else accountField is never shown or typed into.
      if (getClient().isMultiAccount() || getClient().isAccountManager() || getClient().isSupervisor()) {
        mainRow.add(new TagLabel("Account"));
        mainRow.add(ComponentFactory.createSpacer());
        mainRow.add(accountField);
        mainRow.add(Box.createHorizontalStrut(13));
      } 
    } 
    this.submitterField = new SubmitterComboBox(isTrailingMode());
    // enabled first holds trailing mode; in mode 0 it is replaced by simple mode below, so the
    // show-old checkbox appears in mode 0 only outside simple mode, where the old-orders panel
    // takes its place.
    boolean enabled = isTrailingMode();
    if (mode == 0) {
      if (enabled) {
        // Only needed in trailing mode, where the submitter combo filters by destination route.
        destinationListener = new DestinationChangeListener(this);
        getClient().getFeatures().getDestinationService().addListener(this.destinationListener);
      } 
      mainRow.add(new TagLabel("Symbol"));
      mainRow.add(ComponentFactory.createSpacer());
      mainRow.add(symbolField);
      symbolField.setMaximumSize(symbolField.getPreferredSize());
      mainRow.add(Box.createHorizontalStrut(13));
      mainRow.add(new TagLabel("Action"));
      mainRow.add(ComponentFactory.createSpacer());
      mainRow.add(sideCombo);
      sideCombo.setMaximumSize(sideCombo.getPreferredSize());
      mainRow.add(Box.createHorizontalStrut(13));
      mainRow.add(new TagLabel("Key"));
      mainRow.add(ComponentFactory.createSpacer());
      mainRow.add(trailingKeyField);
      trailingKeyField.setMaximumSize(trailingKeyField.getPreferredSize());
      mainRow.add(Box.createHorizontalStrut(13));
      mainRow.add(new TagLabel("Submitter"));
      mainRow.add(ComponentFactory.createSpacer());
      mainRow.add(submitterField);
      submitterField.setMaximumSize(submitterField.getPreferredSize());
      mainRow.add(Box.createHorizontalStrut(16));
      mainRow.add(clearButton);
      mainRow.add(Box.createHorizontalStrut(15));
      enabled = isSimpleMode();
    } 
    if (!enabled) {
      toggleRow.add(showOldCheckBox);
    } 
    // BoxLayout.LINE_AXIS replaces the BorderLayout set above.
    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    add(mainRow);
    add(toggleRow);
    add(Box.createHorizontalGlue());
    accountField.addActionListener(new AccountFieldListener(this));
    symbolField.addActionListener(new SymbolFieldListener(this));
    submitterField.addSelectionListener(new SubmitterFieldListener(this));
    sideCombo.addActionListener(new SideComboListener(this));
    trailingKeyField.addActionListener(new TrailingKeyFieldListener(this));
    clearButton.addActionListener(new ClearFilterListener(this));
    showOldCheckBox.addActionListener(new ShowOldListener(this));
    // Raises the shared TicketsPanel.mode for every later reader, this panel's own methods
    // included, so from then on they take their non-zero branches.
    if (GlobalFlags.enabled) {
      mode++;
      TicketsPanel.mode = mode;
    } 
  }
  
  /**
   * Builds the old-orders controls before subscribing historyListener; dispose reverses both.
   */
  public void register() {
    rebuildOldPanel();
    getClient().getOrderRegistry().addHistoryListener((OrderHistoryListener) this.historyListener);
  }
  
  /**
   * In mode 0 outside simple mode nothing is built, and the method returns before reading any
   * config. In simple mode the panel's label, a spacer and its editor are added to toggleRow, and
   * the blotter's current config is loaded into it.
   */
  private void rebuildOldPanel() {
    if (TicketsPanel.mode == 0) {
      if (!isSimpleMode())
        return; 
      this.oldPanel = new OldOrdersPanel(this);
      this.oldPanel.init();
      this.toggleRow.add(this.oldPanel.getLabel());
      this.toggleRow.add(ComponentFactory.createSpacer());
      this.toggleRow.add(this.oldPanel.getEditor());
    } 
    BlotterConfig config = this.blotter.getConfig();
    this.oldPanel.loadConfig(config);
  }
  
  /**
   * Forwards a new config to the old-orders panel; in mode 0 this does nothing unless simple mode
   * is on and register has built the panel.
   */
  public void applyConfig(BlotterConfig config) {
    int mode = TicketsPanel.mode;
    if (mode == 0) {
      if (!isSimpleMode())
        return; 
    } 
    OldOrdersPanel old = this.oldPanel;
    if (mode == 0) {
      if (old == null)
        return; 
    } 
    old.applyConfig(config);
  }
  
  /**
   * In mode 0 simple mode always answers false, and otherwise the answer is whether old orders are
   * shown; outside mode 0 the answer is simple mode itself.
   */
  public boolean isOldOrderMode() {
    int mode = TicketsPanel.mode;
    boolean isSimpleMode = isSimpleMode();
    if (mode == 0) {
      if (isSimpleMode)
        return false; 
      isSimpleMode = isShowOldSelected();
    } 
    return isSimpleMode;
  }
  
  /**
   * In mode 0 simple mode, old orders count as shown when the old-orders panel's date range
   * includes today; in the other cases the checkbox decides.
   */
  public boolean isShowOldSelected() {
    if (TicketsPanel.mode == 0) {
      if (isSimpleMode())
        return this.oldPanel.getDateRange().contains(Dates.today()); 
    } 
    return this.showOldCheckBox.isSelected();
  }
  
  /**
   * Filters are refreshed first; in mode 0 old orders are requested from the history service only
   * when showing them is now on, so unticking does not send a request.
   */
  private void onToggleShowOld() {
    refreshFilters();
    if (TicketsPanel.mode == 0) {
      if (!isShowOldSelected())
        return; 
    } 
    getClient().getOrderManager().getHistoryService().requestOldOrders();
  }
  
  /**
   * Entering an account drops any trailing-key filter, because a key filter and the field filters
   * replace each other.
   */
  private void onAccountEntered() {
    this.accountField.setText(this.accountField.getText().toUpperCase());
    clearTrailingKey();
    refreshFilters();
  }
  
  /**
   * Uppercased because the symbol test in matchesFilters is an exact, case-sensitive equals.
   */
  private void onSymbolEntered() {
    this.symbolField.setText(this.symbolField.getText().toUpperCase());
    clearTrailingKey();
    refreshFilters();
  }
  
  private void onSubmitterEntered() {
    clearTrailingKey();
    refreshFilters();
  }
  
  private void onSideEntered() {
    clearTrailingKey();
    refreshFilters();
  }
  
  /**
   * The reverse of the other handlers: a key filter clears account, symbol, side and submitter, so
   * the key alone selects orders.
   */
  private void onTrailingKeyEntered() {
    clearAccount();
    clearSymbol();
    resetSide();
    clearSubmitter();
    refreshFilters();
  }
  
  /**
   * Resets every field, then refreshes once at the end rather than once per field.
   */
  void clearAllFilters() {
    clearAccount();
    clearSymbol();
    resetSide();
    clearTrailingKey();
    clearSubmitter();
    refreshFilters();
  }
  
  /**
   * Toggles the key filter in mode 0. A k of Integer.MAX_VALUE (the no-key value) is treated as 0,
   * and current is the field's parsed key. Example: with an empty field current is MAX_VALUE, so
   * setTrailingKey(7) writes "7"; a second setTrailingKey(7) finds 7 == 7 and clears the field.
   * Either way onTrailingKeyEntered then clears the other filters and refreshes. Outside mode 0
   * the key field is left unchanged.
   */
  void setTrailingKey(int k) {
    int mode = TicketsPanel.mode;
    int current = k;
    if (mode == 0) {
      if (current == Integer.MAX_VALUE)
        k = 0; 
      current = parseTrailingKey();
    } 
    if (mode == 0) {
      // choosing the key already in the filter clears it
      if (k != current) {
        this.trailingKeyField.setText("" + k);
        onTrailingKeyEntered();
        return;
      } 
      clearTrailingKey();
    } 
    onTrailingKeyEntered();
  }
  
  /**
   * Tickets have no parent here, so the parent key is Integer.MAX_VALUE and the parent destination
   * null; the ticket must pass on its own destination.
   */
  public boolean matchesOrder(OrderTicket order) {
    return matchesFilters(order.getAccount(), order.getSymbol(), order.getSubmitter(), order.getSide(), order.getTrailingKey(), Integer.MAX_VALUE, order
        .getDestinationName(), OrderRoutedEntityType.toDestinationType(order.getDestinationKind()), null, null);
  }
  
  /**
   * In mode 0 the pair passes if either emsOrder or marketOrder passes matchesRecord, each checked
   * with its own transact time; marketOrder is tried only when emsOrder fails. Outside mode 0 only
   * the emsOrder result counts.
   */
  boolean matchesPair(FixOrder emsOrder, FixOrder marketOrder) {
    int mode = TicketsPanel.mode;
    boolean matchesRecord = matchesRecord(emsOrder, transactTimeOf(emsOrder));
    if (mode == 0) {
      if (!matchesRecord) {
        matchesRecord = matchesRecord(marketOrder, transactTimeOf(marketOrder));
        if (!matchesRecord)
          return false; 
      } 
      matchesRecord = true;
    } 
    return matchesRecord;
  }
  
  /** The order's transact time as matchesDestination reads it; null when unset. */
  private static String transactTimeOf(FixOrder order) {
    return order.getTransactTime() == 0 ? null : new DateTimeValue(order.getTransactTime()).toLongString();
  }

  /**
   * Gathers the order's own values and, when it is chained, its parent's destination, then
   * delegates to matchesFilters. In mode 0 a missing own or column key becomes Integer.MAX_VALUE,
   * the same no-key value that parseTrailingKey returns.
   */
  boolean matchesRecord(FixOrder order, String destinationPcfid) {
    int mode = TicketsPanel.mode;
    TrailingKey trailingKey = order.getTrailingKey();
    int ownKeyValue;
    if (mode == 0) {
      if (trailingKey == null) {
        ownKeyValue = Integer.MAX_VALUE;
      } else {
        ownKeyValue = trailingKey.getValue();
      } 
    } else {
      ownKeyValue = trailingKey.getValue();
    } 
    // The key resolved by the trailing-key column is passed as the parent key, so a typed key
    // matches either this value or the order's own key.
    TrailingKey columnKey = TrailingKeyColumn.resolveKey(order);
    int columnKeyValue;
    if (mode == 0) {
      if (columnKey == null) {
        columnKeyValue = Integer.MAX_VALUE;
      } else {
        columnKeyValue = columnKey.getValue();
      } 
    } else {
      columnKeyValue = columnKey.getValue();
    } 
    // In mode 0 an order that isEligibleForOld accepts must also pass matchesDestination's
    // old-order test before any field is checked; other orders skip that test. isChained is then
    // reset to the order's own chained flag.
    boolean isChained = isEligibleForOld(order);
    if (mode == 0) {
      if (isChained) {
        if (!matchesDestination(order, destinationPcfid))
          return false; 
      } 
      isChained = order.isChained();
    } 
    FixOrder parentOrder;
    if (!isChained) {
      parentOrder = null;
    } else {
      parentOrder = order.getParentOrder();
      if (mode == 0) {
        if (parentOrder != null)
          parentOrder = order.getParentOrder(); 
      } 
    } 
    String account = order.getAccount();
    String symbol = order.getSymbol();
    String submitter = order.getSubmitter();
    char side = order.getSide();
    // destPcfid and destType describe the order's own destination; destPcfid2 and destType2
    // describe the parent's, and in mode 0 they are null when there is no parent.
    String destPcfid = order.getDestination().getName();
    DestinationType destType = OrderRoutedEntityType.toDestinationType(order.getDestination().getKind());
    String destPcfid2;
    if (mode == 0) {
      if (parentOrder == null) {
        destPcfid2 = null;
      } else {
        destPcfid2 = parentOrder.getDestination().getName();
      } 
    } else {
      destPcfid2 = parentOrder.getDestination().getName();
    } 
    DestinationType destType2;
    if (mode == 0) {
      if (parentOrder == null) {
        destType2 = null;
      } else {
        destType2 = OrderRoutedEntityType.toDestinationType(parentOrder.getDestination().getKind());
      } 
    } else {
      destType2 = OrderRoutedEntityType.toDestinationType(parentOrder.getDestination().getKind());
    } 
    return matchesFilters(account, symbol, submitter, side, ownKeyValue, columnKeyValue, destPcfid, destType, destPcfid2, destType2);
  }
  
  /**
   * In mode 0 a filled order qualifies when it is finished or its state is terminal or EXPIRED,
   * and an unfilled order qualifies only when finished; outside mode 0 having fills is enough.
   * Example: in mode 0 a partly filled order in a terminal state qualifies even if isFinished is
   * false.
   */
  private boolean isEligibleForOld(FixOrder order) {
    int mode = TicketsPanel.mode;
    boolean answer = order.hasFills();
    if (mode == 0) {
      if (answer) {
        if (!order.isFinished()) {
          if (!order.getState().isTerminal() && order.getState() != FixOrderState.EXPIRED)
            return false; 
        } 
        return true;
      } 
      answer = order.isFinished();
    } 
    return answer;
  }
  
  /**
   * In mode 0, ineligible orders fail here. In simple mode the old-orders panel judges the order
   * and its transact time, and the order fails when that panel was never built. Otherwise the
   * show-old checkbox must be ticked and, when time text is present, the parsed time must be
   * recent; an order without a transact time passes on the checkbox alone.
   */
  private boolean matchesDestination(FixOrder order, String destinationPcfid) {
    int mode = TicketsPanel.mode;
    boolean eligible = isEligibleForOld(order);
    if (mode == 0) {
      boolean matched = false;
      if (eligible) {
        if (isSimpleMode()) {
          OldOrdersPanel old = this.oldPanel;
          matched = old != null && old.accepts(order, destinationPcfid);
        } else {
          matched = this.showOldCheckBox.isSelected();
          if (Log.hasText(destinationPcfid)) {
            if (!DateTimeValue.parse(destinationPcfid).isRecent())
              matched = false; 
          } 
        } 
      } 
      eligible = matched;
    } 
    return eligible;
  }
  
  /**
   * Checks the filters in a fixed order and returns false at the first one that fails; in mode 0
   * an empty field never filters. The mode 0 order is: account, symbol, then the submitter route
   * in trailing mode or the submitter text otherwise, then side, key and destination visibility.
   */
  private boolean matchesFilters(String account, String symbol, String submitter, char side, int trailingKey, int parentTrailingKey, String destinationName, DestinationType destinationType, String parentDestinationName, DestinationType parentDestinationType) {
    int mode = TicketsPanel.mode;
    String accountText = this.accountField.getText();
    String filterText;
    if (mode == 0) {
      // The registry turns the order's account into its display name, which is compared with the
      // typed text ignoring case.
      if (Log.hasText(accountText) && 
        !getClient().getAccountRegistry().getAccountName(account).equalsIgnoreCase(accountText))
        return false; 
      filterText = this.symbolField.getText();
    } else {
      filterText = accountText;
    } 
    boolean isChained = Log.hasText(filterText);
    if (mode == 0) {
      if (isChained && 
        !symbol.equals(filterText))
        return false; 
      isChained = isTrailingMode();
    } 
    // With a route picked, the order's submitter string is split into single submitters, and the
    // order passes when any one of them matches the route as a USER destination; two submitters
    // where only the second matches still pass.
    if (isChained) {
      DestinationRoute activeFilter = this.submitterField.getSelectedRoute();
      if (activeFilter != null) {
        List submitters = OrderMessageSink.splitSubmitters(submitter);
        boolean destinationMatched = false;
        Iterator iterator = submitters.iterator();
        while (iterator.hasNext()) {
          boolean routeMatches = DestinationRouting.matches(activeFilter, (String) iterator.next(), DestinationType.USER);
          if (mode != 0)
            return routeMatches; 
          if (routeMatches) {
            destinationMatched = true;
            break;
          } 
        } 
        if (!destinationMatched)
          return false; 
      } 
    } 
    Object selectedItem;
    // Trailing mode has already filtered submitters by route, so the free-text submitter test runs
    // only outside trailing mode.
    if (isChained && mode == 0) {
      selectedItem = this.sideCombo.getSelectedItem();
    } else {
      String submitterText = this.submitterField.getSubmitterText();
      selectedItem = submitterText;
      if (mode == 0) {
        // A substring test that passes when either side is empty, so typing part of a submitter
        // name is enough.
        if (Log.hasText(submitterText) && Log.hasText(submitter) && 
          submitter.indexOf(submitterText) < 0)
          return false; 
        selectedItem = this.sideCombo.getSelectedItem();
      } 
    } 
    OrderSide selected = (OrderSide) selectedItem;
    if (selected != OrderSide.ALL) {
      if (mode != 0 || OrderSide.fromChar(side) != selected)
        return false; 
    } 
    String keyText = this.trailingKeyField.getText();
    boolean allowed = Log.hasText(keyText);
    if (mode == 0) {
      if (allowed) {
        try {
          // A numeric key passes when it equals either the order's own key or the parent or column
          // key passed in.
          int i = Integer.parseInt(keyText);
          if (i != trailingKey && i != parentTrailingKey)
            return false; 
        } catch (Exception exception) {
          // a key that is not a number does not filter
        } 
      } 
      // The order is shown if its own destination is allowed, or failing that if it has a parent
      // destination that is allowed; with no parent name it is hidden.
      allowed = isDestinationAllowed(destinationName, destinationType);
      if (!allowed) {
        if (!Log.hasText(parentDestinationName))
          return false; 
        return isDestinationAllowed(parentDestinationName, parentDestinationType);
      } 
    } 
    return allowed;
  }
  
  /**
   * The destination mode comes from permissions. In mode 0 a value of 2 asks the history service
   * whether this destination is visible for the blotter's preference profile, and any other value
   * allows every destination. Outside mode 0 the low bit decides: 3 allows and 2 denies.
   */
  public boolean isDestinationAllowed(String destinationPcfid, DestinationType destinationType) {
    int f_value = getClient().getPermissions().getDestinationMode();
    if (TicketsPanel.mode == 0) {
      if (f_value == 2)
        return getClient().getOrderManager().getHistoryService().isDestinationVisible(destinationPcfid, destinationType, this.blotter.getPreferences().getProfile()); 
      f_value = 1;
    } 
    return ((f_value & 0x1) != 0);
  }
  
  /**
   * Makes each blotter table re-run its filters against the current field values; in mode 0 the
   * old-orders panel is refreshed too, but only in simple mode.
   */
  void refreshFilters() {
    this.blotter.getOrdersTable().applyFilters();
    this.blotter.getExecutionsTable().refilter();
    this.blotter.getSummaryTable().reload();
    if (TicketsPanel.mode == 0) {
      if (!isSimpleMode())
        return; 
    } 
    this.oldPanel.refresh();
  }
  
  /**
   * Empty or non-numeric text gives Integer.MAX_VALUE, so setTrailingKey sees no current key.
   */
  int parseTrailingKey() {
    try {
      return Integer.parseInt(this.trailingKeyField.getText());
    } catch (Exception exception) {
      return Integer.MAX_VALUE;
    } 
  }
  
  /**
   * Unsubscribes from history first. In mode 0 it then disposes and drops the old-orders panel and
   * detaches the destination listener when they exist, so a second call finds nothing left to
   * release.
   */
  void dispose() {
    int mode = TicketsPanel.mode;
    getClient().getOrderRegistry().unregister(this.historyListener);
    if (mode == 0) {
      if (this.oldPanel != null) {
        this.oldPanel.dispose();
        this.oldPanel = null;
      } 
    } 
    DestinationListener listener = this.destinationListener;
    if (mode == 0) {
      if (listener == null)
        return; 
    } 
    listener.detach();
    this.destinationListener = null;
  }
  
  /**
   * Static accessors and handler triggers that give other classes in the package access to this
   * panel's private fields and on...Entered handlers.
   */
  static boolean simpleModeOf(BlotterPanel panel) {
    return panel.isSimpleMode();
  }
  
  static JCheckBox showOldCheckBoxOf(BlotterPanel panel) {
    return panel.showOldCheckBox;
  }
  
  static SubmitterComboBox submitterFieldOf(BlotterPanel panel) {
    return panel.submitterField;
  }
  
  static void fireAccountEntered(BlotterPanel panel) {
    panel.onAccountEntered();
  }
  
  static void fireSymbolEntered(BlotterPanel panel) {
    panel.onSymbolEntered();
  }
  
  /**
   * Sets the symbol as if it had been typed and entered: the text is uppercased, the key filter is
   * cleared and the tables are refreshed.
   */
  static void setSymbolOf(BlotterPanel panel, String symbol) {
    panel.symbolField.setText(symbol);
    panel.onSymbolEntered();
  }
  
  static void fireSubmitterEntered(BlotterPanel panel) {
    panel.onSubmitterEntered();
  }
  
  static void fireSideEntered(BlotterPanel panel) {
    panel.onSideEntered();
  }
  
  static void fireTrailingKeyEntered(BlotterPanel panel) {
    panel.onTrailingKeyEntered();
  }
  
  static void fireToggleShowOld(BlotterPanel panel) {
    panel.onToggleShowOld();
  }
}
