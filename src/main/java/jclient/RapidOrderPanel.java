/*
 * Builds a two-row Swing order-entry strip: column labels on the top row and their input fields
 * and buttons below, with the columns chosen by a speed layout. As the symbol, expiry, strike,
 * account and route fields change, the panel derives whether the order is for a stock, future or
 * option, resolves that contract, and subscribes to its quotes and midpoint prices. Buy, Sell and
 * Sell Short validate the form, build an order creator and hand a contract request to the trading
 * client. The submission path (short-sale checks, allocation and open/close flags) runs later
 * through allocateAndSubmit. Package-static accessors at the end let the panel's listener and task
 * classes read and change its private state.
 */
package jclient;

import norrivio.attribs.ClearingAttrib;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jcolumn.Layout;
import jcolumn.SpeedPanelAttributeCollection;
import jcolumn.SpeedPanelAttributeInfo;
import jcolumn.SpeedSettings;

import jfa.allocations.AllocationParams;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

import jfix.ContractSpec;
import jfix.FixCommissionPolicy;
import jfix.FixOrderState;
import jfix.PositionType2;

import syvivio.OrderType;

import ji18n.Language;

import belvalio.OrderDefault;

import feature.clearing.ClearingMode;
import feature.clearing.ClearingUpdater;
import feature.configure.FeatureOption;

import veldaren.ShortSaleDialog;

import javax.swing.Action;
import trader.common.tag.TagLabels;
import trader.order.OrderOrigin;
import trader.tab.TabContext;

/**
 * RapidOrderPanel implements the {@link trader.cm.SpeedPanel} interface. The
 * transmission of orders is handled by the client object.
 */
public class RapidOrderPanel extends JPanel implements trader.cm.SpeedPanel {

  /**
   * Items of the put/call combo; transmitOrder and submitPendingOrder use only the first character
   * of the selected item as the option right.
   */
  private static final String[] optionTypes = new String[]{"PUT", "CALL"};

  private final jutils.ActionDispatcher actionHandler = new jutils.ActionDispatcher(this);
  /**
   * Shared clearing model: it backs both clearing cells and is read when the order is built and
   * allocated, so every clearing decision goes through this one object.
   */
  private final ClearingModel clearingState = new ClearingModel(this);

  /**
   * Editable account/clearing cell; getAccountCode reads its selection, and for the advisor it is
   * filled with accounts rather than configuration entries.
   */
  private final ClearingTableCell buyClearingBox = new ClearingTableCell(new feature.clearing.OrderPanelClearingRow(clearingState, true, clearingState, feature.clearing.ClearingOptions.STANDARD), clearingState, true);
  private final JComboBox accountCombo = new PanelComboBox();
  /**
   * Offers "Away" followed by the server's clearing brokers; its selection becomes the order's
   * clearing broker when no clearing attribute is set.
   */
  private final ClearingTableCell sellClearingBox = new ClearingTableCell(new feature.clearing.OrderPanelClearingRow(clearingState, false, clearingState, feature.clearing.ClearingOptions.STANDARD), clearingState, false);
  private final PanelComboBox openCloseCombo = new PanelComboBox();
  private final PanelTextField symbolField = new PanelTextField();
  private final QuantityField sharesField = new QuantityField();
  private final PanelTextField expiryField = new PanelTextField();
  private final PanelTextField strikeField = new PanelTextField();
  private final PriceField limitPriceField = new PriceField();
  private final PanelTextField stopPriceField = new PanelTextField();
  private final OrderTypeComboBox orderTypeCombo = new OrderTypeComboBox();
  private final JComboBox putCallCombo = new PanelComboBox(optionTypes);
  private final PriceTypeComboBox priceTypeCombo = new PriceTypeComboBox();

  private final JButton buyButton;
  private final JButton sellButton;
  private final JButton sellShortButton;
  private final JButton clearButton;
  private final TradingClient settings;
  private final TablePageModel host;
  private final Layout speedLayout;
  private final JTextField accountField;
  private final AllocationTextField allocationField = new AllocationTextField();
  private final PanelComboBox commissionCombo = new PanelComboBox();
  private final PanelTextField exchangeField = new PanelTextField();
  private final PanelTextField routeField = new PanelTextField();

  /**
   * These three labels sit over the buy, sell and clear columns and are the only ones recoloured
   * by setHighlight.
   */
  private final JLabel firstLabel = new JLabel();
  private final JLabel secondLabel = new JLabel();
  private final JLabel thirdLabel = new JLabel();

  /**
   * Stays null until set through setDefaultBackgroundOf; until then setHighlight does nothing.
   */
  private Color defaultBackground;
  private Color highlightBackground;
  /**
   * Position type of the last order-type refresh, compared with orderState in onExpiryKeyPress to
   * decide whether the contract must be announced again.
   */
  private PositionType2 pendingState;

  /**
   * Maps an attribute key to the ComponentHolder of its widget; filled by registerComponent and
   * read when laying out columns, placing price fields and chaining focus.
   */
  private final HashMap componentsByAttrib = new HashMap();
  /**
   * First focusable component found by linkFocusOrder; resetForm and focusFirstField send focus
   * here.
   */
  private ComponentHolder focusTarget;
  /**
   * Raised before every contract-change notice, so each notice carries a larger number than the
   * one before it.
   */
  private int orderSequence = 0;
  /**
   * Derived from the expiry and strike fields: strike present gives OPTION, expiry only gives
   * FUTURE, neither gives STOCK.
   */
  private PositionType2 orderState = PositionType2.STOCK;
  private trader.order.entry.OrderEntryHandler priceConverter;

  private veldaren.overlay.Overlay overlayPanel;

  /**
   * Resolved contract whose quotes are subscribed; null or missing while no symbol has been
   * resolved.
   */
  private OrderContext currentSecurity;
  /**
   * Contract spec of the lookup in flight or last finished; onContractResolvedOf drops answers for
   * any other spec object.
   */
  private ContractSpec pendingOrder;

  /**
   * False while a contract lookup is outstanding; submitPendingOrder shows the overlay instead of
   * repeating the lookup when the same spec is asked for again.
   */
  private boolean quoteAllowed = true;
  
  private final veldaren.overlay.OverlayRenderer overlayRenderer = new DefaultOverlayRenderer();

  private final jutils.thread.DelayedTask bidAskTimer = jutils.thread.DelayedTask.create(400, new BidAskTimerTask(this));
  private final jutils.thread.DelayedTask quoteTimer = jutils.thread.DelayedTask.create(400, new QuoteTimerTask(this));

  private final QuoteListener quoteListener = new PanelQuoteListener(this);
  private final MidpointListener midpointListener = new PanelMidpointListener(this);
  private final veldaren.overlay.OverlayListener overlayListener = new PositionOverlayAdapter(this);
  private final veldaren.overlay.OverlayCallback overlayCallback = new OverlayCallbackAdapter(this);
  /**
   * True only while onAccountChanged runs, so listeners reached through isAccountChangingOf can
   * tell their own updates from user changes.
   */
  private boolean accountChanging;

  private final feature.disaster.DisasterListener disasterListener = new PanelDisasterListener(this);
  private String orderTag;
  
 /**
  * Returns the settings
  * @return the settings
  */
  private TradingClient getSettings ()
  {
    return settings;
  }

  /**
   * Builds and wires the panel; the steps below depend on each other, so their order matters.
   */
  RapidOrderPanel(TablePageModel host, Layout speedLayout) {
    super(new BorderLayout());

    settings = TradingClient.getInstance();
    this.host = host;
    this.speedLayout = speedLayout;
    priceConverter = new PanelOrderEntryHandler(this);
    // Each button calls the named public method (onBuy, onSell, onSellShort, onClear) through the
    // action dispatcher when pressed.
    buyButton = new ActionButton(actionHandler, Language.get("Buy"), "onBuy", Color.blue);
    sellButton = new ActionButton(actionHandler, Language.get("Sell"), "onSell", Color.red);
    sellShortButton = new ActionButton(actionHandler, Language.get("SShort"), "onSellShort", Color.red);
    clearButton = new ActionButton(actionHandler, Language.get("Clear"), "onClear", Color.black);

    SpeedPanelAttributeCollection attribs = speedLayout.getAttributes();

    // The account text is fixed to the speed settings' destination and disabled; transmitOrder
    // uses that destination, not this field's text.
    accountField = new JTextField(speedLayout.getSpeedSettings().getDestination());
    accountField.setEnabled(false);
    
    // Attributes the layout does not define come back null and are skipped, so the map holds only
    // the widgets this layout knows.
    registerComponent(attribs.getBuyClearingAttribute(), buyClearingBox);
    registerComponent(attribs.getSellClearingAttribute(), sellClearingBox);
    registerComponent(attribs.getAccountAttribute(), accountCombo);
    registerComponent(attribs.getOpenCloseAttribute(), openCloseCombo);
    registerComponent(attribs.getSymbolAttribute(), symbolField);
    registerComponent(attribs.getSharesAttribute(), sharesField);
    registerComponent(attribs.getExpiryAttribute(), expiryField);
    registerComponent(attribs.getStrikeAttribute(), strikeField);
    registerComponent(attribs.getLimitPriceAttribute(), limitPriceField);
    registerComponent(attribs.getStopPriceAttribute(), stopPriceField);
    registerComponent(attribs.getOrderTypeAttribute(), orderTypeCombo);
    registerComponent(attribs.getPriceTypeAttribute(), priceTypeCombo);
    registerComponent(attribs.getPutCallAttribute(), putCallCombo);
    registerComponent(attribs.getBuyAttribute(), buyButton);
    registerComponent(attribs.getSellAttribute(), sellButton);
    registerComponent(attribs.getSellShortAttribute(), sellShortButton);
    registerComponent(attribs.getClearAttribute(), clearButton);
    registerComponent(attribs.getAccountFieldAttribute(), accountField);
    registerComponent(attribs.getAllocationAttribute(), allocationField);
    registerComponent(attribs.getCommissionAttribute(), commissionCombo);
    registerComponent(attribs.getExchangeAttribute(), exchangeField);
    registerComponent(attribs.getRouteAttribute(), routeField);
    
    // Changes to the symbol, account or route text feed one document listener, which reacts to
    // contract edits.
    ContractDocumentListener det = new ContractDocumentListener(this);
    symbolField.getDocument().addDocumentListener(det);
    accountField.getDocument().addDocumentListener(det);
    routeField.getDocument().addDocumentListener(det);
    
    // Enter in any contract field, or a put/call choice, fires the same listener, so each of these
    // inputs can start a lookup.
    ButtonListener pla = new ButtonListener(this);
    symbolField.addActionListener(pla);
    accountField.addActionListener(pla);
    exchangeField.addActionListener(pla);
    routeField.addActionListener(pla);
    expiryField.addActionListener(pla);
    strikeField.addActionListener(pla);
    putCallCombo.addActionListener(pla);

    FocusLostHandler ofl = new FocusLostHandler(this);
    symbolField.addFocusListener(ofl);
    accountField.addFocusListener(ofl);
    exchangeField.addFocusListener(ofl);
    routeField.addFocusListener(ofl);
    expiryField.addFocusListener(ofl);
    strikeField.addFocusListener(ofl);
    
    // Symbol, quantity and both price fields share this listener; their edits can change whether
    // the order buttons are enabled.
    InputDocumentListener lqs = new InputDocumentListener(this);
    OrderTypeActionListener hrl = new OrderTypeActionListener(this);
    symbolField.getDocument().addDocumentListener(lqs);
    sharesField.getDocument().addDocumentListener(lqs);
    limitPriceField.getDocument().addDocumentListener(lqs);
    stopPriceField.getDocument().addDocumentListener(lqs);
    orderTypeCombo.addActionListener(hrl);
    
    limitPriceField.addKeyListener(new LimitPriceKeyListener(this));
    
    // the server's clearing brokers are offered in the Sell Clearing column
    if (settings.getClearingBrokers() != null) attribs.setVisible(SpeedPanelAttributeCollection.SELL_CLEARING, true);
    int numAtrribs = attribs.getColumnCount();
    // Two rows and zero columns means GridLayout derives the column count from the number of
    // children: labels are added first and fill the top row, and components follow and fill the
    // bottom row.
    setLayout(new GridLayout(2, 0, 5, 0));
    
    if (settings.getClearingBrokers() != null) {
      StringTokenizer st = new StringTokenizer(settings.
          getClearingBrokers(), ",");
      // "Away" is always the first broker choice; the comma-separated broker list follows in the
      // order given.
      sellClearingBox.addItem("Away");
      while (st.hasMoreTokens()) {
        sellClearingBox.addItem(st.nextToken());
      }
    }
        
    settings.getPriceTypeProvider().fill(priceTypeCombo);
    
    // Top row: the buy, sell and clear columns get the three shared labels so they can be
    // highlighted later, and every other column gets a new label holding its column name.
    for (int col = 0; col < numAtrribs; col++) {
      SpeedPanelAttributeInfo info = attribs.getColumn(col);
      if (info == attribs.getBuyAttribute()) {
        add(firstLabel);
      } else if (info == attribs.getSellAttribute()) {
        add(secondLabel);
      } else if (info == attribs.getClearAttribute()) {
        add(thirdLabel);
      } else {
        String label = attribs.getColumnName(col);
        JLabel l = new JLabel(label);
        add(l);
      }
    }

    // Fills the account cell before onClear runs, because resetForm selects the default account in
    // it.
    updateAccountCombo();
    
    if (settings.isInstitutional())
    {
      if (attribs.getCommissionAttribute().isVisible())
        FixCommissionPolicy.fillComboBox(commissionCombo);   
    }

    SpeedPanelAttributeInfo cfNASDAQ = attribs.getOpenCloseAttribute();

    // The open/close combo gets its two items only when the layout shows that column;
    // allocateAndSubmit reads the selection only in that case too.
    boolean defaultState = cfNASDAQ != null && cfNASDAQ.isVisible();

    if (defaultState) {
      openCloseCombo.addItem("OPN");
      openCloseCombo.addItem("CLS");
    }

    // Bottom row, in the same column order as the labels; this assumes every column key was
    // registered above, or the holder cast would fail on null.
    for (int col = 0; col < attribs.getColumnCount(); col++) {
      JComponent c = ((ComponentHolder) componentsByAttrib.
                                          get(attribs.getColumn(col).getKey())).getComponent();
      if(c != null) add( c );
    }

    orderTypeCombo.addItemListener(new OrderTypeItemListener(this));
    buyClearingBox.addActionListener(new ClearingSelectionListener(this));
    expiryField.getDocument().addDocumentListener(new ExpiryDocumentListener(this));
    strikeField.getDocument().addDocumentListener(new StrikeDocumentListener(this));

    // onClear resets fields and sets the order type before onTypeChanged reads that type to enable
    // and place the price fields; focus chaining runs last, once every component is in the panel.
    onClear();
    onTypeChanged();
    linkFocusOrder();

    if (focusTarget != null) {
      JComponent c = focusTarget.getComponent();
      c.requestFocus();
    }
    
    // The panel registers itself with the account manager; unregisterListeners removes these three
    // registrations and must be called when the panel is discarded.
    settings.getAccountManager().getListeners().addAccountListener(this);
    settings.getAccountManager().getListeners().addGroupListener(this);
    settings.getAccountManager().getListeners().addProfileListener(this);

    if (settings.isAdvancedMode())
    {
      addMouseListener(new PanelMouseListener(this));
    }
    
    String title = Language.get("Rapid_Order_Entry");
    if (speedLayout.getSpeedSettings().getMode() ==
        SpeedSettings.STOCKS) {
      title = title + " (" + Language.get("Stocks") + ")";
    }
    else if (speedLayout.getSpeedSettings().getMode() == 
        SpeedSettings.STOCKS_OPTIONS) {
      title = title + " (" + Language.get("Stocks/Options") + ")";
    }

    // Blotter pages get no titled border and no configure, help or hide actions; the help action
    // is offered only in advanced mode.
    if (!this.host.isBlotterPage ()) {

      Action configAction = new ConfigAction(this, new trader.common.tag.FieldTag("Rapid_Config"), trader.common.Icons.CONFIGURE_SMALLEST);
      Action hideAction = new HideAction(this, new trader.common.tag.FieldTag("Hide_Rapid"), trader.common.Icons.HIDE_SMALLEST);
      Action helpAction = jhelp.HelpActions.createHelpAction("usersguidebook_specializedorderentry_rapid_order_entry_htm");
      Action[] actions = settings.isAdvancedMode () ? new Action[] {configAction, helpAction, hideAction} : new Action[] {configAction, hideAction};
      setBorder(trader.common.Borders.createTitledBorder(title, actions, true, true));
    }
  }

  /**
   * Shows or hides one column's label and component while keeping both rows aligned by index: the
   * first half of the children are labels and the second half are components.
   */
  private void placeAttribComponent(SpeedPanelAttributeInfo info, boolean visible) {
    SpeedPanelAttributeCollection attribs = speedLayout.getAttributes();

    List componentList = Arrays.asList( getComponents() );
    ComponentHolder wrapper =  (ComponentHolder) componentsByAttrib.get( info.getKey() );
    JComponent component = wrapper.getComponent();

    if (component == null)
      return;

    int compIndex = componentList.indexOf(component);

    // Hiding: the label's index is the component's index minus half the child count, e.g. with 10
    // children a component at 7 has its label at 2; the component is removed first so the smaller
    // label index is still right.
    if (!visible) {
      if (compIndex < 0) return;
      // the label sits in the first row, above its component
      int offset = compIndex > 0 ? compIndex - getComponentCount()/2 : 0;
      remove(compIndex);
      remove(offset);
      return;
    }
    // Already shown, nothing to do.
    if (compIndex >= 0) return;

    int attribIndex = attribs.indexOf(info);

    // Looks backward through the layout for the nearest earlier attribute whose component is on
    // screen, so the new column goes right after it.
    int nextVisIndex = -1;
    for (int i = attribIndex-1; i >= 0; i--) {
      SpeedPanelAttributeInfo prevInfo =
          attribs.getAttribute(i);
      ComponentHolder prevWrapper =  (ComponentHolder) componentsByAttrib.get( prevInfo.getKey() );
      JComponent prevComponent = prevWrapper.getComponent();
      if (prevComponent != null && (nextVisIndex = componentList.indexOf(prevComponent)) >= 0)
        break;
    }
    // No earlier column is visible, so the component goes first in the bottom row, which starts at
    // half the child count.
    if (nextVisIndex < 0) nextVisIndex = getComponentCount()/2;
    else nextVisIndex++;

    String labelStr = attribs.getLabel(attribIndex);
    // Computed before either add: e.g. with 8 children and the previous component at 5, the
    // component goes to 6 and the label to 2; adding the label then moves the component to 7, the
    // third slot of the second row under the third label.
    int labelIndex = nextVisIndex - getComponentCount()/2;
    
    add(component, nextVisIndex);
    add(new JLabel(labelStr), labelIndex);
  }
  
  /**
   * Adjust a price by a number of steps up or down, respecting the price
   * increments of the current security.
   */
  public String adjustPrice (String oldPriceStr, int count) 
  {
    // The input is returned unchanged when no contract is resolved, the text is empty or it does
    // not parse.
    String newPriceStr = oldPriceStr;

    if (OrderContext.isMissing(currentSecurity)
        || !jutils.Log.isNotEmpty(oldPriceStr)) return oldPriceStr;
    try
    {
      double oldPrice = Double.parseDouble(oldPriceStr);
      // The step comes from the contract's price rules at the old price, so it can differ by price
      // level; e.g. a step of 0.05 with count -2 turns 10.00 into 9.90 before rounding to the
      // contract's rules.
      double step = currentSecurity.getPriceRules().getIncrements().getStep(oldPrice);
      double newPrice = oldPrice + (step * count);
      newPriceStr = jutils.Log.formatPrice(currentSecurity.getPriceRules().roundPrice(
          newPrice));
    }
    catch (NumberFormatException e) {
      // leave the price unchanged
    }
    return newPriceStr;
  }

  /**
   * Rebuilds the clearing state from the newly selected account; the flag guards listeners that
   * would otherwise react to the changes made here.
   */
  protected void onAccountChanged() {
    accountChanging = true;
    Object selectedItem = buyClearingBox.getSelectedItem();
    // Clearing is skipped only for an advisor whose selection is not a FeatureOption or whose
    // clearing mode is NONE; everyone else always goes through the update path.
    boolean useClearing = !(settings.isAdvisor() &&
        (!(selectedItem instanceof FeatureOption) ||
         clearingState.getClearingMode() == ClearingMode.NONE));
    if (!useClearing) {
      this.sellClearingBox.getModel().setSelectedItem(null);
    }
    else {
      // Clearing is reset before the account code is set, so ClearingUpdater starts from no
      // clearing for the new account.
      clearingState.setClearing(ClearingAttrib.NO_CLEARING);
      if (selectedItem instanceof FeatureOption)
       this.clearingState.setAccountCode(((FeatureOption) selectedItem).getValue()); else
        this.clearingState.setAccountCode((String) selectedItem);
      ClearingUpdater.update(this.clearingState,
                                this.clearingState, false);
    }
    // The sell clearing cell is enabled when clearing applies and the mode offers more than one
    // option, or whenever the cell is not in manual entry.
    this.sellClearingBox.setEnabled( (useClearing &&
                                 (this.clearingState.getClearingMode().getOptionCount() > 1)) || !this.sellClearingBox.isManualEntry() );
    accountChanging = false;
  }

  /**
   * Asks the clearing lookup for the row, symbol and position type; results land in the shared
   * clearing model.
   */
  protected void sendQuoteRequest(int row, String symbol, PositionType2 type) {
    settings.getClearingLookup().request(row, symbol, type, clearingState);
  }

  /**
   * Mirrors the three registrations in the constructor and also drops the quote and midpoint
   * subscriptions.
   */
  void unregisterListeners() {
    settings.getAccountManager().getListeners().removeAccountListener(this);
    settings.getAccountManager().getListeners().removeGroupListener(this);
    settings.getAccountManager().getListeners().removeProfileListener(this);
    unsubscribeSecurity();
  }

  /**
   * Called at startup and when the order type changes: a price field is enabled only if the type
   * uses that price, and its column is shown when the type uses it or the layout marks it visible.
   */
  void onTypeChanged() {
    OrderType type = orderTypeCombo.getSelectedOrderType();
    limitPriceField.setEnabled(type.hasLimitPrice());
    stopPriceField.setEnabled(type.hasStopPrice());

    SpeedPanelAttributeInfo attrib = speedLayout.getAttributes().getStopPriceAttribute();
    placeAttribComponent(attrib, type.hasStopPrice() || attrib.isVisible());

    attrib = speedLayout.getAttributes().getLimitPriceAttribute();
    placeAttribComponent(attrib, type.hasLimitPrice() || attrib.isVisible());
  }

  /**
   * A manual clear counts as not sent, so the clearing mode is reset too.
   */
  public void onClear() {
    resetForm(false);
  }

  /**
   * Resets every input to its defaults; after a sent order the clearing mode is kept, after a
   * manual clear it goes back to NONE.
   */
  private void resetForm(boolean isOrderSent) {
    sellClearingBox.setSelectedItem(host.getDefaultClearing());
    selectDefaultAccount();
    initAccountCombo();

    if (!isOrderSent) {
      clearingState.setClearingMode(ClearingMode.NONE);
    }
    symbolField.setText(null);
    expiryField.setText(null);
    strikeField.setText(null);
    putCallCombo.setSelectedItem("PUT");
    sharesField.setText(speedLayout.getSpeedSettings().getDefaultShares());
    // Order types are rebuilt with no contract before the default type is selected, so the
    // selection is chosen from the generic list.
    resetState();
    orderTypeCombo.selectOrderType(speedLayout.getSpeedSettings().getDefaultOrderType());
    limitPriceField.setText(null);
    stopPriceField.setText(null);
    allocationField.setText(null);

    // Order defaults are looked up with no symbol for the current position type; when present, the
    // preset's order type, size and positive limit price replace the speed settings' defaults set
    // above.
    OrderDefault od = settings.getOrderDefaults().find(null, orderState);
    commissionCombo.setSelectedItem(od.getOrder().getCommissionPolicy());
    // the next order takes the preset's type, quantity and limit price
    if (od.getOrderType() != null) {
      orderTypeCombo.selectOrderType(OrderType.fromFixString(od.getOrderType()));
    }
    if (od.useDefaultQuantity()) {
      sharesField.setText(String.valueOf(od.getDefaultSize()));
    }
    if (od.getLimitPrice() > 0) {
      limitPriceField.setText(String.valueOf(od.getLimitPrice()));
    }
    
    if (focusTarget != null) {
      JComponent c = focusTarget.getComponent();
      c.requestFocus();
    }

    // Drops the contract subscription and forgets the pending spec, so the next identical entry
    // starts a fresh lookup instead of being seen as a duplicate.
    unsubscribeSecurity();
    pendingOrder = null;
  }

  /**
   * '1', '2' and '5' are the FIX side codes for buy, sell and sell short.
   */
  public void onBuy() {
    sendOrder('1');
  }

  public void onSell() {
    sendOrder('2');
  }

  public void onSellShort() {
    sendOrder('5');
  }

  /**
   * Records the activity, then transmits; any exception, including a number that fails to parse in
   * a field, is logged and shown, and the form is left as it was.
   */
  private void sendOrder(char side) {
    settings.getActivityTracker().record(feature.selector.UserActivity.ORDER_ENTRY);
    try
    {
      if (!transmitOrder(side))
        return;
      boolean stayWithSymbol = speedLayout.getSpeedSettings().isStayWithSymbol();
      // Without stay-with-symbol the whole form resets; with it only quantity and prices are
      // cleared, so the contract and its quote subscription remain.
      if (!stayWithSymbol) {
        resetForm(true);
        return;
      }
      sharesField.setText(speedLayout.getSpeedSettings().getDefaultShares());
      limitPriceField.setText(null);
      stopPriceField.setText(null);
    }
    catch (Exception e) 
    {
      jutils.Log.logError("The order was not transmitted", e);
      jutils.Log.showMessage(this, Language.get("The_order_was_not_transmitted") + " - " + e);
    }

  }

  /**
   * Validates the input values in the form fields.
   * @param type Current order type
   * @return true iff all input is likely to be okay
   */
  boolean validateInput(OrderType type)
  {
    if (jutils.Log.isEmpty(symbolField.getText()))
    {
      jutils.Log.showMessage(this, Language.get("You_must_enter_a_symbol"));
      symbolField.requestFocus();
      return false;
    }
    if (jutils.Log.isEmpty(sharesField.getText()))
    {
      jutils.Log.showMessage(this, Language.get("You_must_enter_the_number_of_shares"));
      sharesField.requestFocus();
      return false;
    }
    if (jutils.Log.isEmpty(limitPriceField.getText()))
    {
      if (type.requiresLimitPrice())
      {
        jutils.Log.showMessage(this, Language.get("You_must_enter_a_valid_limit_price"));
        limitPriceField.requestFocus();
        return false;
      }
    }
    if (jutils.Log.isEmpty(stopPriceField.getText()))
    {
      if (type.requiresStopPrice())
      {
        jutils.Log.showMessage(this, Language.get("You_must_enter_a_valid_stop_or_offset_price"));
        stopPriceField.requestFocus();
        return false;
      }
    }
    // Institutional users must also give an allocation, an account cell selection and a non-empty
    // account code.
    if (settings.isInstitutional())
    {
      if (jutils.Log.isEmpty(allocationField.getText()))
      {
        jutils.Log.showMessage(this, Language.get("Page_Inf_16"));
        return false;
      }
      if (buyClearingBox == null ||
          (buyClearingBox.getSelectedItem() == null))
      {
        jutils.Log.showMessage(this, Language.get("Page_Inf_17"));
        return false;
      }
      if (jutils.Log.isEmpty(getAccountCode()))
      {
        jutils.Log.showMessage(this, Language.get("Page_Inf_17"));
        return false;
      }
    }
    
    // When a contract is resolved, the quantity must already be a size the contract accepts: if
    // roundSize changes it, e.g. 150 rounded to 100, the order is rejected.
    if (!OrderContext.isMissing(currentSecurity))
    {
      int enteredShares = sharesField.getIntValue();
      int maxShares = currentSecurity.roundSize(sharesField.getIntValue());
      if (enteredShares != maxShares)
      {
        jutils.Log.showMessage(this, TagLabels.SN.format(new String[]
                              {Integer.toString(enteredShares), Integer.toString(currentSecurity.roundSize(0))}));
        return false;
      }
    }
    return true;
  }

  /**
   * Picks the account code by how the account cell is used: manual entry uses the clearing model's
   * sub-account, a typed String or FeatureOption selection gives its value, and anything else
   * falls back to the client default.
   */
  String getAccountCode() {
    if (buyClearingBox.isManualEntry())
      return clearingState.getSubAccount();      
    
    if (buyClearingBox.getSelectedItem() instanceof String) 
      return (String) buyClearingBox.getSelectedItem();
    
    if (buyClearingBox.getSelectedItem() instanceof FeatureOption)
      return ((FeatureOption) buyClearingBox.getSelectedItem()).getValue();
      
    return settings.getDefaultAccountCode();
  }

  /**
   * Returns false when validation or the order-allowed check fails; true means a contract request
   * was sent, and the order is built now but submitted only when the lookup callback answers.
   */
  private boolean transmitOrder(char positionEffect) {

    OrderType type = orderTypeCombo.getSelectedOrderType();

    if (!validateInput(type))
      return false;

    TabContext tabContext = settings.getTabManager().getContext(host);
    
    // Destination comes from the speed settings, not from the account field, and is upper-cased
    // for the permission check.
    String accountCode = speedLayout.getSpeedSettings().getDestination();
    String symbol = symbolField.getText().toUpperCase();

    if(!TradingClient.checkOrderAllowed(accountCode.toUpperCase(), symbol, tabContext))
      return false;
    
    int rowNum = settings.getRowLocator().getRow(host);
    
    PendingContract pendingOrder = new PendingContract();
    pendingOrder.setSymbol(symbol);
    // The contract kind follows the fields: expiry and strike make an option whose right is the
    // first letter of the put/call item, expiry alone a future, and no expiry a stock even if a
    // strike is typed.
    if (jutils.Log.isNotEmpty(expiryField.getText())) {
      pendingOrder.setExpiry(expiryField.getText());
      if (jutils.Log.isNotEmpty(strikeField.getText())) {
        pendingOrder.setStrike(priceConverter.convertStrike(Float.parseFloat(
            strikeField.getText())));
        pendingOrder.setRight(jfix.OptionRight.fromChar(putCallCombo.getSelectedItem().toString().
            charAt(0)));
        pendingOrder.setPositionType(PositionType2.OPTION);
      }
      else {
        pendingOrder.setPositionType(PositionType2.FUTURE);
      }
    }
    else {
      pendingOrder.setPositionType(PositionType2.STOCK);
    }
    pendingOrder.setDestination(jutils.Log.nullToEmpty(accountCode).toUpperCase());
    pendingOrder.setExchange(jutils.Log.nullToEmpty(exchangeField.
                                      getText()).toUpperCase());
    pendingOrder.setRoute(jutils.Log.nullToEmpty(routeField.getText()).
                        toUpperCase());

    // The contract resolved at this moment is captured for the callback, because currentSecurity
    // may change before the lookup answers.
    OrderContext orderContext = currentSecurity;
    OrderCreator creator = createOrder(positionEffect, type,
        accountCode);
    
    LocatedRow callback = new LocatedRow (rowNum, -1);
    OrderLookupCallback listener = new RapidOrderLookupCallback(this, pendingOrder,
        settings.getRowLocator().locate(callback), false,
        settings.getFrame(), orderContext, creator, tabContext);

    listener.setShowDialog(true);
    listener.setPreferences(speedLayout.getSpeedSettings().getOrderOptions()); 
    settings.requestContract(pendingOrder, listener);

    return true;

  }

  /**
   * Copies every form value into a new creator; parse failures in the price fields propagate to
   * sendOrder.
   */
  private OrderCreator createOrder(char positionEffect, OrderType type, String accountCode){
    OrderCreator creator = new OrderCreator (OrderOrigin.RAPID_ORDER);

    creator.setSide(positionEffect);
    creator.setQuantity(sharesField.getIntValue());
    creator.setOrderType(type);
    creator.setShortSale (new ShortSaleSlot (symbolField.getText(), getAccountCode()));

    creator.setPriceTypeCode(jfix.PriceTypeCode.fromString((String) priceTypeCombo.getSelectedItem()));
 
    creator.setDestination(accountCode);
    creator.setClearingCode(clearingState.getClearingCode());

    // A set clearing attribute wins; otherwise the sell clearing cell's broker string is used.
    if (clearingState.getClearing() != ClearingAttrib.NO_CLEARING) {
      creator.getOrder().setClearing (clearingState.getClearing());
    }
    else {
      creator.getOrder().setClearingBroker ((String) 
          sellClearingBox.getSelectedItem());
    }

    creator.setTransmit (true);
    String priceStr = limitPriceField.getText();
    // Double.MAX_VALUE marks a price as not given: it is used when the type has no limit price or
    // the field is empty.
    double price = type.hasLimitPrice() ?
        ((jutils.Log.isNotEmpty(priceStr))
         ? Double.parseDouble(priceStr)
         : Double.MAX_VALUE) : Double.MAX_VALUE;
    
    if (type.hasLimitPrice())
    {
      creator.setLimitPriceType(PriceType.ABSOLUTE);
      creator.setLimitPrice(price);
    }

    priceStr = stopPriceField.getText();
    price = (jutils.Log.isNotEmpty(priceStr))
        ? Double.parseDouble(priceStr)
        : Double.MAX_VALUE;
    
    // A trailing type takes the stop field as its trail amount with no stop price type; other stop
    // types use it as both stop and trigger price.
    if (type.isTrailing())
    {
      creator.setTrailAmount(price);
      creator.setStopPriceType(PriceType.NONE);
    }
    else if (type.hasStopPrice())
    {
      creator.setStopPriceType(PriceType.ABSOLUTE);
      creator.setStopPrice(price);
      creator.setTriggerPrice(price);
    } 
    // Allocation and commission are copied only for institutional users and only when their
    // columns are visible.
    if (settings.isInstitutional())
    {
      if (speedLayout.getAttributes().getAllocationAttribute().isVisible())
      {
        creator.getOrder().setAllocation(allocationField.getText());
      }
      if (speedLayout.getAttributes().getCommissionAttribute().isVisible())
      {
        creator.getOrder().setCommissionPolicy((FixCommissionPolicy) commissionCombo.
                                getSelectedItem());
      }
    }
    if (host.isBlotterPage())
    {
      feature.blotter.BlotterData.attach(creator, settings.getBlotter());
    }
    // The account is set last, from the account cell, after any blotter data is attached.
    creator.setAccount(getAccountCode());


    return creator;
  }

  /**
   * Final checks and enrichment before submission; any early return means the order is silently
   * not submitted.
   */
  private void allocateAndSubmit (OrderContext currentSecurity, 
      OrderCreator creator, JFrame frame)
  {
    String symbol = creator.getAccountGroup();
    int side = creator.getSide();

    // A short sale that needs clearing goes ahead only if the short-sale dialog confirms it; a
    // restricted short sale is dropped without a message.
    if ((side == FixOrder.SELL_SHORT) && needsClearing(currentSecurity)
        && !ShortSaleDialog.confirm(creator.getShortSale(), 
            creator, frame))
    {
      return;
    }

    if ((creator.getSide() == FixOrder.SELL_SHORT)
        && jfix.FixRules.isRestricted(symbol, currentSecurity))
    {
      return;
    }
    // Advisors clear the single account and instead carry allocation parameters, loaded from the
    // typed account in manual entry or else from the account group.
    if (settings.isAdvisor())
    {
      creator.setAccount((String) null);

      ClearingAllocationSetter clearingSetter = new ClearingAllocationSetter(currentSecurity, creator,
          clearingState.getClearingMode(), symbol,
          clearingState.getAccount(), clearingState.getClearingCode(), 
          symbolField.getText().toUpperCase());

      if (jutils.Log.isEmpty(symbol)
          && !clearingState.isAllocating()) {
        jutils.Log.showMessage(this, Language.get("faerr"));
        return;
      }

      String defaultProfile = !buyClearingBox.isManualEntry()
                       ? symbol
                       : clearingState.getAccount();

      AllocationParams allocationParams = new AllocationParams();
      settings.getAccountManager().loadAllocationParams(defaultProfile, 
          allocationParams);

      // When the profile name differs from the account group, the group is recorded separately so
      // both reach the order.
      if (!jutils.Log.isSame(defaultProfile, symbol)) {
        allocationParams.setGroup(symbol);
      }

      if ((jfix.FixRules.isAllocationGroup(symbol) ||
          clearingState.isAllocating()) && allocationParams.hasProfile()) {
        AllocationProfile prof =
            settings.getAccountManager().getProfiles().find(
            defaultProfile);

        // The stored profile is copied with its allocations resolved against the clearing setter,
        // so the stored profile object is not changed.
        if (prof != null) {
          prof = new AllocationProfile(prof.getName(),
              prof.getAllocations().resolve(null, prof.getName(),
              clearingSetter, Allocation.DEFAULT),
              prof.getType());

          if (clearingState.isAllocating())
          {
            prof.applyClearing(orderState,
                creator.getTotalQuantity(), clearingState, new AllocationCallback(this, creator, 
                allocationParams));
          }
          creator.setAllocationProfile(prof);
        }
      }

      creator.setAllocationParams(allocationParams);
    }
    String zeroAcct = (String) accountCombo.getSelectedItem();
    creator.getOrder().setAccountName(zeroAcct);
    settings.setLastAccount(zeroAcct);
    // Open/close is set only when the client requires it, the instrument is not restricted and the
    // column is shown; any selection other than "OPN" becomes 'C'.
    if (settings.isOpenCloseRequired() &&
        !jfix.FixRules.isRestricted(symbol, currentSecurity)) {
      if (speedLayout.getAttributes().getOpenCloseAttribute() != null && speedLayout.getAttributes().getOpenCloseAttribute().isVisible()) {
        String accountType = (String) openCloseCombo.getSelectedItem();

        if (!accountType.equals("OPN")) {
          creator.getOrder().setOpenClose('C');

        }
        else {
          creator.getOrder().setOpenClose('O');
        }
      }
    }
    settings.getOrderSubmitter().submit(currentSecurity, creator, host);
  }

  /**
   * Runs as expiry or strike text changes; sell short is enabled only when both are empty.
   */
  void onExpiryKeyPress () {
    boolean haveExpiry = jutils.Log.isNotEmpty(expiryField.getText());
    boolean haveStrike = jutils.Log.isNotEmpty(strikeField.getText());

    sellShortButton.setEnabled(!haveExpiry && !haveStrike);

    PositionType2 oldState = orderState;
    orderState = haveStrike ? PositionType2.OPTION :
                        (haveExpiry ? PositionType2.FUTURE : PositionType2.STOCK);

    // A new position type resets clearing and order defaults, which also notifies the contract
    // change; when the type is unchanged but differs from the last refresh, only the notice is
    // sent.
    if (oldState != orderState)
      resetSelection ();
    else if (pendingState != orderState)
      refreshOrder();
  }

  /**
   * The sequence is pre-incremented, so the first notice carries 1 and each later one a larger
   * number, letting the handler tell newer notices from older ones.
   */
  private void notifyOrderChanged() {
    priceConverter.contractChanged(++orderSequence,
                                     symbolField.getText().toUpperCase(),
                                     getAccountText(), orderState,
                                     exchangeField.getText().toUpperCase(),
                                     routeField.getText().toUpperCase());
  }

  private String getAccountText() {
    return accountField.getText().toUpperCase();
  }

  /**
   * Called when the position type changes: clearing mode goes back to NONE, the limit price field
   * is set up for the new type, and the commission follows the defaults for this symbol and type.
   */
  private void resetSelection() {
    clearingState.setClearingMode(ClearingMode.NONE);
    notifyOrderChanged ();
    
    jcolumn.LimitPriceSetup.configure(limitPriceField, settings,
                                     orderState, symbolField.getText());

    OrderDefault od = getSettings().getOrderDefaults().find(symbolField.getText(), orderState);
    commissionCombo.setSelectedItem(od.getOrder().getCommissionPolicy());
  }

  /**
   * Builds a spec from the fields and starts a lookup unless it matches the pending spec.
   */
  private void submitPendingOrder() {
    ContractSpec order = new ContractSpec();

    order.setSymbol(symbolField.getText().toUpperCase());
    order.setPositionType(orderState);
    order.setDestination(getAccountText());
    order.setExchange(exchangeField.getText().toUpperCase());
    order.setRoute(routeField.getText().toUpperCase());
    order.setExpiry(expiryField.getText());
    // An empty strike becomes 0; a non-numeric one throws.
    float strikePrice =
        jutils.Log.isEmpty(strikeField.getText()) ? 0 : priceConverter.convertStrike(Float.parseFloat(strikeField.getText()));
    order.setStrike(strikePrice);
    order.setRight(jfix.OptionRight.fromChar(putCallCombo.getSelectedItem().toString().charAt(0)));

    // Same spec as pending: if its answer already came back nothing happens; if the lookup is
    // still outstanding an overlay is shown, created on first use and not shown twice while it has
    // a parent.
    if (order.matches(pendingOrder)) {
      if (quoteAllowed) {
        return;
      }
      if (overlayPanel == null) {
        overlayPanel = new veldaren.overlay.Overlay(overlayListener, overlayRenderer, overlayCallback);
      }
      if (overlayPanel.getParentComponent() != null) {
        return;
      }
      overlayPanel.show(this);
      return;
    }

    pendingOrder = order;
    quoteAllowed = false;
    // With no local symbol there is nothing to look up: subscriptions are dropped and quotes
    // allowed again.
    if (jutils.Log.isEmpty(order.getLocalSymbol())) {
      unsubscribeSecurity();
      quoteAllowed = true;
      return;
    }
    // The answer arrives through ContractLookupHandler and is applied by onContractResolvedOf only
    // if this spec is still pending.
    getSettings().getContractResolver()
        .resolve(order, new ContractLookupHandler(this, order));
  }

  /**
   * Re-resolving the same contract key keeps the existing subscriptions and just allows quotes
   * again.
   */
  private void setSecurity(elrelin.SecurityDef ds) {
    OrderContext newSecurity = getSettings().getContextCache().get(ds);
    if (!OrderContext.isMissing(currentSecurity) &&
        newSecurity.getKey().equals(currentSecurity.getKey())) {
      quoteAllowed = true;
      return;
    }
    // The old contract is unsubscribed before the new one becomes current, so listeners are never
    // attached to two contracts at once.
    unsubscribeSecurity();
    currentSecurity = newSecurity;
    refreshOrderTypes(currentSecurity.getGroupNumber(),
                      currentSecurity.getCandidateTif(),
                      currentSecurity.getPositionType());
    currentSecurity.addQuoteListener(quoteListener, 6);

    currentSecurity.getPriceFeed().subscribe(
        PriceType.BIDASK_MIDPOINT, 2000,
        midpointListener);
    getSettings().refreshSubscriptions();

    quoteListener.attach(currentSecurity.getPriceFeed());
    quoteAllowed = true;
    // Button states are refreshed once the contract is known, since enabling depends on it.
    refreshButtonStates();
    settings.getClearingLookup().request(ds.getGroupNumber(),
                                           ds.getCandidateTif(),
                                           ds.getPositionType(), clearingState);
  }

  /**
   * Clears quote subscriptions and queues a reset of the displayed quote on the event thread;
   * quotes are disallowed even when no contract was set.
   */
  private void unsubscribeSecurity() {
    if (!OrderContext.isMissing(currentSecurity)) {
      currentSecurity.removeQuoteListener(quoteListener);
      currentSecurity.getPriceFeed().unsubscribe(midpointListener);
      getSettings().refreshSubscriptions();
      currentSecurity = null;
      SwingUtilities.invokeLater(new QuoteResetTask (this));
    }
    quoteAllowed = false;
  }

  /**
   * Quote updates may arrive off the event thread, so the label refresh is queued with
   * invokeLater.
   */
  private void updateQuoteLater(final QuoteData quote) {
    SwingUtilities.invokeLater(new PositionLabelUpdater(this));
  }

  private void setHighlight(final boolean highlight) {
    if (defaultBackground == null) {
      return;
    }

    firstLabel.setOpaque(highlight);
    firstLabel.setBackground(highlight ? highlightBackground : defaultBackground);

    secondLabel.setOpaque(highlight);
    secondLabel.setBackground(highlight ? highlightBackground : defaultBackground);

    thirdLabel.setOpaque(highlight);
    thirdLabel.setBackground(highlight ? highlightBackground : defaultBackground);
  }

  /**
   * Price updates are also moved to the event thread before they touch Swing components.
   */
  private void updatePriceLater(final double price) {
    SwingUtilities.invokeLater(new PriceUpdateTask(this, price));
  }

  private void checkSymbol(final ContractSpec prePosting, elrelin.ContractDetails log) {
    getSettings().getSymbolValidator()
        .validate(prePosting.getLocalSymbol(),
           new SymbolCheckHandler(this, log, prePosting));
  }

  protected void repaintOverlay() {
    if (overlayPanel == null)
      return;

    overlayPanel.refresh();
  }

  /**
   * A null entry is ignored; otherwise its security becomes current and the exchange and route
   * fields are filled only when their columns are visible.
   */
  protected void onQuoteSelected(InstrumentEntry entry) {
    if (entry == null)
      return;

    setSecurity(entry.getSecurity().getSecurity());
    SpeedPanelAttributeCollection attribs = speedLayout.getAttributes();
    SpeedPanelAttributeInfo info = attribs.getExchangeAttribute();

    if (info.isVisible()) {
      exchangeField.setText(entry.getSecurity().getSecurity().getExchange());
    }

    info = attribs.getRouteAttribute();
    if (info.isVisible()) {
      routeField.setText(entry.getSecurity().getRoute());
    }

  }

  public void focusFirstField() {
    if (focusTarget == null)
      return;

    JComponent target = focusTarget.getComponent();
    target.requestFocus();
  }

  public void refreshOrder() {
    notifyOrderChanged();
  }

  /**
   * Group number 0 makes refreshOrderTypes skip the last-selection lookup and use NONE.
   */
  public void resetState() {
    refreshOrderTypes(0, null, PositionType2.NONE);
  }

  /**
   * Rebuilds the order-type list for the contract while keeping the current selection when
   * possible; if no list can be built the combo keeps its old types and a warning is logged.
   */
  public void refreshOrderTypes(int groupNum, String candidateTifForGroup, PositionType2 positionType) {
    // Remembered so onExpiryKeyPress can tell whether the list was built for the current position
    // type.
    pendingState = positionType;
    syvivio.OrderSelection lastSelection = groupNum > 0
        ? getSettings().getLastSelection(groupNum, candidateTifForGroup, exchangeField.getText(), positionType, routeField.getText(), null)
        : syvivio.OrderSelection.NONE;
    syvivio.OrderTypeList usefulTypes = OrderType.buildTypes(lastSelection, speedLayout.getSpeedSettings().getDestination(), orderState, FixOrderState.A, jfix.PriceTypeCode.fromString((String) priceTypeCombo.getSelectedItem()), null, OrderType.MARKET, false, orderTag);
    if (usefulTypes != null) {
      orderTypeCombo.setOrderTypes(usefulTypes, -1, orderTypeCombo.getSelectedItem());
    } else {
      jutils.Log.logWarning("Error: no valid order types on speed panel.");
    }
  }
  
  /**
   * Chains focusable, focus-traversable components in attribute order into a ring: each points to
   * the next and the last points back to the first, which becomes focusTarget.
   */
  public void linkFocusOrder() {
    ComponentHolder lastFocusTarget = null;
    int focusCount = 0;
    SpeedPanelAttributeCollection attribs = speedLayout.getAttributes();
    for (int i = 0; i < attribs.getAttributeCount(); i++) {
      SpeedPanelAttributeInfo nextFocusAttrib = attribs.getAttribute(i);
      if (nextFocusAttrib == null)
        continue;
      if (!nextFocusAttrib.isFocusable())
        continue;
      ComponentHolder nextFocusTarget = ((ComponentHolder)componentsByAttrib.get(nextFocusAttrib.getKey()));
      if (!nextFocusTarget.getComponent().isFocusTraversable())
        continue;
      if (focusCount++ == 0) {
        focusTarget = nextFocusTarget;
      } else {
        lastFocusTarget.getComponent().setNextFocusableComponent(nextFocusTarget.getComponent());
      }
      lastFocusTarget = nextFocusTarget;
    }
    // With no focusable component there is no ring and focusTarget keeps its earlier value.
    if (lastFocusTarget == null) return;
    if (focusTarget == null) return;
    lastFocusTarget.getComponent().setNextFocusableComponent(focusTarget.getComponent());
  }

  private void registerComponent(SpeedPanelAttributeInfo attrib, JComponent component) {
    if (attrib == null)
      return;
    componentsByAttrib.put(attrib.getKey(), new ComponentHolder(component));
  }

  /**
   * A manually entered account is left untouched rather than replaced by a refill.
   */
  public void refreshAccountCombo() {
    if (buyClearingBox.isManualEntry()) 
      return;

    updateAccountCombo();
  }

  /**
   * Refills the account cell only when the layout shows it: advisors get a fixed account list with
   * the host's selection, others get configuration entries that institutional users may edit.
   */
  private void updateAccountCombo()
  {
    SpeedPanelAttributeCollection attribs = speedLayout.getAttributes();

    SpeedPanelAttributeInfo accountAttrib = attribs.getBuyClearingAttribute();
    if (accountAttrib == null)
      return;

    if (!accountAttrib.isVisible())
      return;

    buyClearingBox.removeAllItems();

    if (settings.isAdvisor())
    {
      settings.getAccountManager().fillAccounts(buyClearingBox, null);
      buyClearingBox.setEditable(false);
      selectDefaultAccount();
    }
    else
    {
      trader.common.ComboBoxUtils.populateConfigBox(buyClearingBox);
      buyClearingBox.setEditable(settings.isInstitutional());
    }
  }
  
  /**
   * Selects the host's group when its selection is a group, otherwise its account.
   */
  private void selectDefaultAccount() {

    Object accountName = host.getAccountSelection().isGroup() ? host.getAccountSelection().getGroup() :
                         host.getAccountSelection().getAccount();

    buyClearingBox.setSelectedItem(accountName);

  }

  /**
   * When the account column is visible it is filled with the host's accounts, set to the default
   * for the destination and then disabled, so the user cannot change it here.
   */
  private void initAccountCombo() {
    SpeedPanelAttributeCollection attribs = speedLayout.getAttributes();
    SpeedPanelAttributeInfo accountAttrib = attribs.getAccountAttribute();
    if (accountAttrib == null)
      return;

    if (accountAttrib.isVisible()  )
    {
      settings.getAccountManager().fillModels(accountCombo, host.getAccounts());
      Object defAccount = settings.
          getDefaultAccount(host, speedLayout.getSpeedSettings().getDestination());
      accountCombo.setSelectedItem(defAccount);
      accountCombo.setEnabled(false);
    }
  }

  /**
   * Buy and sell need a symbol, a non-zero quantity and every price the order type requires, plus
   * a resolved contract unless the order is an option.
   */
  private void refreshButtonStates() {
    OrderType type = orderTypeCombo.getSelectedOrderType();
    boolean shouldEnable;
    if (!jutils.Log.isNotEmpty(symbolField.getText())
        || !jutils.Log.isNotEmpty(sharesField.getText())
        || sharesField.getIntValue() == 0) {
      shouldEnable = false;
    }
    else if (type.requiresLimitPrice() && !jutils.Log.isNotEmpty(limitPriceField.getText())) {
      shouldEnable = false;
    }
    else if (type.requiresStopPrice() && !jutils.Log.isNotEmpty(stopPriceField.getText())) {
      shouldEnable = false;
    }
    else {
      shouldEnable = orderState == PositionType2.OPTION || !OrderContext.isMissing(currentSecurity);
    }

    buyButton.setEnabled(shouldEnable);
    sellButton.setEnabled(shouldEnable);
    // Sell short also needs a stock (judged by an empty expiry while no contract is resolved) and
    // needsClearing to hold; open/close is enabled only for options that need clearing.
    sellShortButton.setEnabled(shouldEnable
        && ((currentSecurity == null) ? jutils.Log.isEmpty(expiryField.getText()) : currentSecurity.getPositionType() == PositionType2.STOCK)
        && needsClearing(currentSecurity));
    openCloseCombo.setEnabled(orderState == PositionType2.OPTION ? needsClearing(currentSecurity) : false);
  }

  /**
   * True only when a clearing attribute is set, it is away, and its sub-account is not restricted
   * for the contract.
   */
  private boolean needsClearing(OrderContext currentSecurity) {
    if (clearingState.getClearing() != ClearingAttrib.NO_CLEARING && clearingState.getClearing().isAway()) {
      return !jfix.FixRules.isRestricted(clearingState.getSubAccount(), currentSecurity);
    }
    else {
      return false;
    }
  }

  /**
   * The action the symbol and contract fields run on Enter: look up the contract typed so far.
   */
  interface OrderAction {
    void perform();
  }

  /**
   * Package-level accessors for the panel's listeners and tasks.
   */
  static OrderAction getOrderAction(final RapidOrderPanel panel) {
    return new OrderAction() {
      public void perform() {
        // Enter in a contract field runs a lookup of the typed spec, or shows the overlay while
        // one is outstanding.
        panel.submitPendingOrder();
      }
    };
  }

  static jutils.thread.DelayedTask getQuoteTimerOf(RapidOrderPanel panel) {
    return panel.quoteTimer;
  }

  static JComboBox getAccountComboOf(RapidOrderPanel panel) {
    return panel.accountCombo;
  }

  static ClearingTableCell getBuyClearingBoxOf(RapidOrderPanel panel) {
    return panel.buyClearingBox;
  }

  static ClearingTableCell getSellClearingBoxOf(RapidOrderPanel panel) {
    return panel.sellClearingBox;
  }

  static OrderContext getCurrentSecurityOf(RapidOrderPanel panel) {
    return panel.currentSecurity;
  }

  static Color getDefaultBackgroundOf(RapidOrderPanel panel) {
    return panel.defaultBackground;
  }

  static void setDefaultBackgroundOf(RapidOrderPanel panel, Color color) {
    panel.defaultBackground = color;
  }

  static void setHighlightBackgroundOf(RapidOrderPanel panel, Color color) {
    panel.highlightBackground = color;
  }

  static JLabel getFirstLabelOf(RapidOrderPanel panel) {
    return panel.firstLabel;
  }

  static JLabel getSecondLabelOf(RapidOrderPanel panel) {
    return panel.secondLabel;
  }

  static JLabel getThirdLabelOf(RapidOrderPanel panel) {
    return panel.thirdLabel;
  }

  static void refreshOrderOf(RapidOrderPanel panel) {
    panel.refreshOrder();
  }

  static void setAccountChangingOf(RapidOrderPanel panel, boolean changing) {
    panel.accountChanging = changing;
  }

  static void setHighlightOf(RapidOrderPanel panel, boolean highlight) {
    panel.setHighlight(highlight);
  }

  static void refreshButtonStatesOf(RapidOrderPanel panel) {
    panel.refreshButtonStates();
  }

  static boolean isAccountChangingOf(RapidOrderPanel panel) {
    return panel.accountChanging;
  }

  static void allocateAndSubmitOf(RapidOrderPanel panel, OrderContext context, OrderCreator creator, JFrame frame) {
    panel.allocateAndSubmit(context, creator, frame);
  }

  /** Fills the limit price with a price that arrived, when the field is empty. */
  static void setLimitPriceOf(RapidOrderPanel panel, double price) {
    if (price != Double.MAX_VALUE && jutils.Log.isEmpty(panel.limitPriceField.getText())) {
      panel.limitPriceField.setText(jutils.Log.formatPrice(price));
    }
  }

  static void updatePriceLaterOf(RapidOrderPanel panel, double price) {
    panel.updatePriceLater(price);
  }

  static void updateQuoteLaterOf(RapidOrderPanel panel, QuoteData quote) {
    panel.updateQuoteLater(quote);
  }

  /**
   * The resolver answered for the spec: when it is still the pending one, the security found (if
   * any) becomes current and quotes are allowed again.
   */
  static void onContractResolvedOf(RapidOrderPanel panel, ContractSpec spec, elrelin.SecurityDef security) {
    // Compared by identity: an answer for an earlier spec, even one equal in content, is ignored.
    if (spec != panel.pendingOrder) {
      return;
    }
    if (security != null) {
      panel.setSecurity(security);
    } else {
      panel.unsubscribeSecurity();
      panel.quoteAllowed = true;
    }
  }
}
