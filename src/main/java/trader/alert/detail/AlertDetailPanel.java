/*
 * Builds and owns the alert detail view. The constructor creates the components, controller and
 * name panel, nests them in BoxLayout panels inside two vertical SplitComponents, restores saved
 * settings, fills the feature combo and binds listeners last. validateAndSave, reached through
 * commit, checks the name and the feature before committing component values. release unregisters
 * the listeners once, disposes the alert and queues AlertDetailRunnable on the event thread.
 * Several methods branch on DetailFlags.skipChecks, which changes the layout, the validation
 * rules, the tab colours and the combo contents. Package-level static helpers expose the updating
 * flag and let other classes swap the alert and context.
 */
package trader.alert.detail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jclient.AlertFrame;
import jclient.TradingClient;

import veldaren.SplitComponent;
import obtator.veldaren.plaf.PlafColors;

import jutils.ColorUtils;
import jutils.GlobalFlags;
import jutils.Log;
import jutils.UiColors;

import trader.alert.AlertContext;
import trader.alert.AlertModel;
import trader.alert.action.AlertActionHandler;
import trader.alert.data.Alert;
import trader.alert.data.AlertDataModel;
import trader.alert.data.AlertListener;
import trader.alert.data.OrderState;
import trader.alert.data.AlertChangeRelay;
import trader.alert.table.condition.ConditionListener;
import trader.alert.table.condition.ConditionSelection;
import trader.alert.table.condition.ConditionState;
import trader.alert.table.orders.OrdersModel;
import trader.alert.table.orders.OrdersTable;
import trader.common.ComponentFactory;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;
import trader.order.entry.TicketSection;
import feature.configure.FeatureOption;

/**
 * Holds all the UI components used in Alert details
 */
@SuppressWarnings("serial")
public class AlertDetailPanel extends JPanel implements AlertActionHandler, ConditionListener {
  /**
   * These four colours are chosen by setTabHighlight from the highlight flag and whether the alert
   * is selectable.
   */
  public static final Color activeTabColor = PlafColors .getTheme().getActiveTabColor();
  public static final Color inactiveTabColor = PlafColors .getTheme().getInactiveTabColor();
  public static final Color alertTextColor = UiColors.ALERT_TEXT_COLOR;
  /**
   * Dimmed alert text, used for a highlighted tab whose alert is not selectable.
   */
  public static final Color inactiveAlertTextColor = ColorUtils.dim(alertTextColor);
  /**
   * Keys passed with the alert model to each SplitComponent, whose dividers saveSettings and
   * loadSettings store and restore.
   */
  private static final String splitTwoKey = "split2";
  private static final String splitOneKey = "split1";
  /** Overall data model */
  private AlertContext alertContext;
  /** Alert data model */
  private Alert alertData;
  /** Core UI components */
  private final DetailComponents components;
  /** Controller that manages the event handling */
  private final DetailController controller;
  /** Tab Pane */
  private final JTabbedPane tabPane = new JTabbedPane();
  /** Name Panel */
  private final AlertNamePanel namePanel;
  /** Feature combo, if active */
  private final JComboBox featureCombo = new JComboBox();
  /** Listener registered on the alert data */
  private final AlertListener listener;
  /** Outer split holding the left panel and the inner split */
  private final SplitComponent topSplitPane;
  /** Inner split holding the tabs and the order settings */
  private final SplitComponent bottomSplitPane;

  /** Set once the listeners have been released */
  private boolean updating;

  /** Controller that manages the event handling */
  public DetailController getController() {
    return controller;
  }

  /** Overall data model */
  public AlertContext getAlertContext() {
    return alertContext;
  }

  public Alert getAlertData() {
    return alertData;
  }

  /** Core UI components */
  public DetailComponents getDetailComponents() {
    return components;
  }

  public AlertModel getAlertModel() {
    // Reads through the current context, which setAlertContext can replace after construction.
    return alertContext.getModel();
  }

  public ConditionState getConditionState() {
    return getDetailComponents().getConditionState();
  }

  public ConditionSelection getConditionSelection() {
    return getConditionState().getSelection();
  }

  public AlertDataModel getDataModel() {
    return getDetailComponents().getDataModel();
  }

  public void applyOrderState(OrderState orderState) {
    // Reached from AlertConditionTable.onOrderStateChanged through the panel's owner.
    getDataModel().applyOrderState(orderState);
  }

  /** Orders table data */
  public OrdersModel getOrdersModel() {
    return getDetailComponents().getOrdersModel();
  }

  public OrdersTable getOrdersTable() {
    return getDetailComponents().getOrdersTable();
  }

  public AlertChangeRelay getAlertChangeRelay() {
    // Walks the client singleton's session and trade state on every call; nothing is cached on the
    // panel.
    return AlertDetailPanel.this.getClientContext().getSession().getTradeState().getAlertChangeRelay();
  }

  /** Returns true if the feature combo is visible */
  private boolean isFeatureEnabled() {
    // Read fresh from the client singleton each time, so layout, populateFeatures and validation
    // each see the current setting.
    return getClientContext().isFeatureSelectionEnabled();
  }

  /** Shared trader context */
  private TradingClient getClientContext() {
    return TradingClient.getInstance();
  }

  /**
   * Build order matters. components is created first, then controller and namePanel, each given
   * this panel. The layout below reads controller buttons and component getters, so all three must
   * exist before it runs.
   */
  public AlertDetailPanel(AlertContext ctx, Alert alert) {
    // skipChecks is read once and that value steers every branch of this constructor.
    boolean exclusive = DetailFlags.skipChecks;
    alertContext = ctx;
    alertData = alert;

    components = new DetailComponents(this);
    controller = new DetailController(this);
    namePanel = new AlertNamePanel(this);

    // Tab titles come from TagLabels text, and indexOfTab matches on these exact strings, so names
    // passed to setTabHighlight must match them.
    tabPane.add(TagLabels.TAB_TRIGGER.getText(), components.getTriggerTab());
    tabPane.add(TagLabels.TAB_CONDITIONS.getText(), components.getConditionsTab());
    tabPane.add(TagLabels.TAB_ORDERS.getText(), components.getOrdersTab());
    // Bold font for the header labels
    TagLabel featureLabel = TagLabel.create(TagLabels.LABEL_FEATURE);
    TagLabel rightRefPriceLabel = TagLabel.create(TagLabels.LABEL_PRICE);
    TagLabel rightQtyLabel = TagLabel.create(TagLabels.LABEL_QUANTITY);
    TagLabel rightTifLabel = TagLabel.create(TagLabels.LABEL_TIME);
    // One bold font is derived from the feature label's font and shared by all four header labels.
    Font ft = featureLabel.getFont().deriveFont(Font.BOLD);
    featureLabel.setFont(ft);
    rightRefPriceLabel.setFont(ft);
    rightQtyLabel.setFont(ft);
    rightTifLabel.setFont(ft);
    styleHeaderLabel(featureLabel);
    styleHeaderLabel(rightRefPriceLabel);
    styleHeaderLabel(rightQtyLabel);
    styleHeaderLabel(rightTifLabel);

    JPanel orderTypePanel = new JPanel();
    orderTypePanel.setLayout(new BoxLayout(orderTypePanel, BoxLayout.LINE_AXIS));
    orderTypePanel.add(ComponentFactory.createWideSpacer());
    orderTypePanel.add(new TagLabel(TagLabels.LABEL_ORDER_TYPE));
    orderTypePanel.add(ComponentFactory.createSpacer());
    orderTypePanel.add(namePanel);
    // With skipChecks set, neither the route label nor the combo nor the trailing glue is added,
    // though populateFeatures still fills the combo.
    if (!exclusive) {
      if (isFeatureEnabled()) {
        orderTypePanel.add(ComponentFactory.createWideSpacer());
        orderTypePanel.add(new TagLabel(TagLabels.LABEL_ROUTE));
        orderTypePanel.add(ComponentFactory.createSpacer());
        orderTypePanel.add(featureCombo);
      }
      orderTypePanel.add(Box.createHorizontalGlue());
    }

    // Row for the four controller buttons, centred between two glues; with skipChecks it is this
    // panel itself.
    JPanel autoLadderPanel;
    if (exclusive) {
      autoLadderPanel = this;
    } else {
      autoLadderPanel = new JPanel();
    }
    autoLadderPanel.setLayout(new BoxLayout(autoLadderPanel, BoxLayout.LINE_AXIS));
    autoLadderPanel.add(Box.createHorizontalGlue());
    autoLadderPanel.add(getController().getPrimaryAction().getButton());
    autoLadderPanel.add(ComponentFactory.createSpacer());
    autoLadderPanel.add(getController().getSecondaryAction().getButton());
    autoLadderPanel.add(ComponentFactory.createSpacer());
    autoLadderPanel.add(getController().getTertiaryAction().getButton());
    autoLadderPanel.add(ComponentFactory.createSpacer());
    autoLadderPanel.add(getController().getQuaternaryAction().getButton());
    autoLadderPanel.add(Box.createHorizontalGlue());

    // Despite its name, this column holds the quantity label and quantity component; the next
    // column holds the time label and time component.
    JPanel refPriceTifPanel = new JPanel();
    refPriceTifPanel.setLayout(new BoxLayout(refPriceTifPanel, BoxLayout.PAGE_AXIS));
    refPriceTifPanel.add(rightQtyLabel);
    refPriceTifPanel.add(ComponentFactory.createSpacer());
    refPriceTifPanel.add(getDetailComponents().getQuantityComponent());
    refPriceTifPanel.add(ComponentFactory.createSpacer());
    JPanel rightQtyTifPanel = new JPanel();
    rightQtyTifPanel.setLayout(new BoxLayout(rightQtyTifPanel, BoxLayout.PAGE_AXIS));
    rightQtyTifPanel.add(rightTifLabel);
    rightQtyTifPanel.add(ComponentFactory.createSpacer());
    rightQtyTifPanel.add(getDetailComponents().getTimeComponent());
    rightQtyTifPanel.add(ComponentFactory.createSpacer());
    JPanel rightQtyRowPanel = new JPanel();
    rightQtyRowPanel.setLayout(new BoxLayout(rightQtyRowPanel, BoxLayout.LINE_AXIS));
    rightQtyRowPanel.add(ComponentFactory.createSpacer());
    rightQtyRowPanel.add(refPriceTifPanel);
    rightQtyRowPanel.add(ComponentFactory.createSpacer());
    rightQtyRowPanel.add(rightQtyTifPanel);
    rightQtyRowPanel.add(ComponentFactory.createSpacer());
    // Upper area: order type row, bold feature header, then the feature panel.
    JPanel rightLeftPanel = new JPanel();
    rightLeftPanel.setLayout(new BoxLayout(rightLeftPanel, BoxLayout.PAGE_AXIS));
    rightLeftPanel.add(ComponentFactory.createSpacer());
    rightLeftPanel.add(orderTypePanel);
    rightLeftPanel.add(ComponentFactory.createSpacer());
    rightLeftPanel.add(featureLabel);
    rightLeftPanel.add(ComponentFactory.createSpacer());
    rightLeftPanel.add(components.getFeaturePanel());
    // Price header above the three-tab pane.
    JPanel rightRightPanel = new JPanel();
    rightRightPanel.setLayout(new BoxLayout(rightRightPanel, BoxLayout.PAGE_AXIS));
    rightRightPanel.add(ComponentFactory.createSpacer());
    rightRightPanel.add(rightRefPriceLabel);
    rightRightPanel.add(ComponentFactory.createSpacer());
    rightRightPanel.add(tabPane);
    // Quantity and time row, a wide gap, then the button row.
    JPanel rightRefPricePanel = new JPanel();
    rightRefPricePanel.setLayout(new BoxLayout(rightRefPricePanel, BoxLayout.PAGE_AXIS));
    rightRefPricePanel.add(ComponentFactory.createSpacer());
    rightRefPricePanel.add(rightQtyRowPanel);
    rightRefPricePanel.add(ComponentFactory.createWideSpacer());
    rightRefPricePanel.add(autoLadderPanel);
    rightRefPricePanel.add(ComponentFactory.createSpacer());

    // Inner split: tabs on top, quantity, time and buttons below.
    bottomSplitPane = new SplitComponent(
        this.alertContext.getModel(),
        splitTwoKey,
        JSplitPane.VERTICAL_SPLIT,
        true,
        rightRightPanel,
        rightRefPricePanel,
        -1);
    // Outer split: the order type and feature area above the inner split.
    topSplitPane = new SplitComponent(
        this.alertContext.getModel(),
        splitOneKey,
        JSplitPane.VERTICAL_SPLIT,
        true,
        rightLeftPanel,
        bottomSplitPane,
        -1);

    ComponentFactory.applyDefaults(topSplitPane);
    topSplitPane.setAlignmentX(Component.CENTER_ALIGNMENT);
    ComponentFactory.applyDefaults(bottomSplitPane);
    bottomSplitPane.setAlignmentX(Component.CENTER_ALIGNMENT);

    setLayout(new BorderLayout());

    add(topSplitPane, BorderLayout.CENTER);

    // Restore the font and the saved settings
    setPanelFont(getClientContext().getPanelFont());
    // loadSettings needs both splits and the orders table built, so it runs only after the layout
    // is complete.
    loadSettings();
    // Populate the feature list
    populateFeatures();
    //    Bind the listeners
    listener = new AlertDetailRefresher(this);
    // The listener is created and bound after settings and the combo are filled.
    bindListeners();

    if (exclusive) {
      // Each panel built with skipChecks flips the global flag, so building two such panels leaves
      // it as it was.
      GlobalFlags.verbose = !GlobalFlags.verbose;
    }
  }

  /**
   * loadSettings restores the same four pieces in the same order.
   */
  public void saveSettings() {
    getConditionState().saveSettings();
    getOrdersTable().scrapeSettings();
    topSplitPane.saveDivider();
    bottomSplitPane.saveDivider();
  }

  public void loadSettings() {
    getConditionState().loadSettings();
    getOrdersTable().applySettings();
    topSplitPane.restoreDivider();
    bottomSplitPane.restoreDivider();
  }

  /**
   * The text is left-aligned inside the label, while the label itself is centred in its BoxLayout
   * column.
   */
  private static void styleHeaderLabel(TagLabel tagLabel) {
    tagLabel.setHorizontalAlignment(SwingConstants.LEFT);
    ComponentFactory.applyDefaults(tagLabel);
    tagLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
  }

  /**
   * Runs through updateFeatureState. Component active state follows isTabActive, and the combo is
   * only re-enabled when skipChecks is set or feature selection is on.
   */
  private void refreshFeatureState() {
    boolean exclusive = DetailFlags.skipChecks;
    getDetailComponents().applyActiveState(this.isTabActive());
    //    Feature combo
    if (!exclusive && !isFeatureEnabled()) {
      return;
    }
    featureCombo.setEnabled(getAlertData().canEdit());
  }

  public void populateFeatures() {
    boolean exclusive = DetailFlags.skipChecks;
    // Components refresh first, even when the method then returns early because feature selection
    // is off.
    components.refresh();

    if (!exclusive) {
      if (!isFeatureEnabled()) {
        return;
      }
      featureCombo.removeAllItems();
    }
    // NONE always comes first. With options A and B the list is [NONE, A, B]: the normal path
    // clears the combo and adds all three, while skipChecks skips the clear and breaks after
    // adding NONE only.
    FeatureOption[] opts = FeatureOption.parse(getClientContext().getFeatureConfig());
    List<Object> fullList = new ArrayList<Object>();
    // Add the no feature entry at the front
    fullList.add(TicketSection.NONE);
    fullList.addAll(Arrays.asList(opts));

    for (int i = 0, size = fullList.size(); i < size; i++) {
      Object next = fullList.get(i);
      featureCombo.addItem(next);
      if (exclusive) {
        break;
      }
    }
    if (!exclusive) {
      // Selects the entry for the alert's stored feature; with skipChecks nothing is selected
      // here.
      featureCombo.setSelectedItem(FeatureOption.resolve(getAlertData().getFeature()));
    }
    // Reached whenever the early return is not taken, so the combo is editable only when the alert
    // is.
    featureCombo.setEnabled(getAlertData().canEdit());
  }

  /**
   * Throws on the first failed rule. An empty name (per Log.isEmpty) points at namePanel. When
   * feature selection is enabled, the NONE entry points at the combo. The feature is written to
   * the alert only after its check passes. commitValues runs only if nothing was thrown.
   */
  public void validateAndSave() throws AlertValidationException {
    // Without skipChecks an empty name throws, and the feature check then depends on feature
    // selection being on. With skipChecks the name never throws, and the feature check runs only
    // when the name is empty.
    boolean exclusive = DetailFlags.skipChecks;
    boolean nameEmpty = Log.isEmpty(getAlertData().getName());
    boolean checkFeature = nameEmpty;
    if (!exclusive) {
      if (nameEmpty) {
        throw AlertValidationException.create(
            getAlertData(), TagLabels.ERROR_NAME.getText(),
            namePanel
        );
      }
      checkFeature = isFeatureEnabled();
    }
    if (checkFeature) {
      // The selected combo item is resolved to a code; NONE throws, and any other code is written
      // to the alert before commitValues runs.
      String featureCode = FeatureOption.resolve(featureCombo.getSelectedItem());
      if (TicketSection.NONE.equals(featureCode)) {
        throw AlertValidationException.create(
            getAlertData(), TagLabels.ERROR_FEATURE.getText(),
            featureCombo
        );
      }
      getAlertData().setFeature(featureCode);
    }
    components.commitValues();
  }

  /** Sets the title color of the named tab */
  public void setTabHighlight(String name, boolean enable) {
    JTabbedPane tp = tabPane;
    // For titles [Trigger, Conditions, Orders], the name Orders gives 2 normally, but 0 with
    // skipChecks, because only the first tab is compared.
    int index = indexOfTab(name);
    Color c;
    // Normal path: a highlighted tab uses alert text colour and a plain tab uses tab colour, each
    // in its active form when the alert is selectable and dimmed or inactive otherwise. With
    // skipChecks the colour depends only on enable.
    if (!DetailFlags.skipChecks) {
      if (enable) {
        c = isTabActive() ? alertTextColor : inactiveAlertTextColor;
      } else {
        c = isTabActive() ? activeTabColor : inactiveTabColor;
      }
    } else {
      c = (enable ? activeTabColor : inactiveTabColor);
    }
    // An unmatched name gives -1, which JTabbedPane rejects with IndexOutOfBoundsException.
    tp.setForegroundAt(index, c);
  }

  private int indexOfTab(String name) {
    boolean exclusive = DetailFlags.skipChecks;
    // Returns the first tab whose title matches, or -1. With skipChecks it stops at the first tab,
    // returning 1 on a match and 0 otherwise; with no tabs both paths give -1.
    int pos = -1;
    for (int i = 0; i < tabPane.getTabCount(); i++) {
      boolean match = name.equals(tabPane.getTitleAt(i));
      if (exclusive) return match ? 1 : 0;
      if (match) {
        pos = i;
        break;
      }
    }
    return pos;
  }

  private void bindListeners() {
    // release removes these registrations in the same order.
    components.addListeners();
    controller.addListeners();
    namePanel.addListeners();
    alertData.addListener(listener);
  }

  /** Unregisters the listeners and releases the alert data */
  public void release() {
    // Without skipChecks, the updating flag makes a second release return at once, so dispose and
    // the queued runnable happen only once. The flag also makes AlertConditionTable drop
    // selections. With skipChecks there is no guard, the listeners stay registered, and every call
    // disposes the alert and queues another runnable.
    if (!DetailFlags.skipChecks) {
      if (updating) {
        return;
      } else {
        updating = true;
      }
      components.removeListeners();
      controller.removeListeners();
      namePanel.removeListeners();
      alertData.removeListener(listener);
    }
    alertData.dispose();
    // The runnable is queued on the Swing event thread and runs after the events already pending
    // there.
    SwingUtilities.invokeLater(new AlertDetailRunnable(this));
  }

  public void setPanelFont(Font font) {
    getConditionState().setFont(font);
    getOrdersTable().setFont(font);
  }

  /**
   * The alert counts as active when it is selectable; this drives tab colours and component active
   * state.
   */
  public boolean isTabActive() {
    Alert alert = getAlertData();
    return isAlertSelectable(alert);
  }

  public static boolean isAlertSelectable(Alert alert) {
    return alert.isSelectable();
  }

  public AlertFrame getAlertFrame() {
    return alertContext.getFrame();
  }

  public void addAlertListener(AlertListener alertListener) {
    alertData.addListener(alertListener);
  }

  public void removeAlertListener(AlertListener alertListener) {
    alertData.removeListener(alertListener);
  }

  public boolean isEditable() {
    return alertData.canEdit();
  }

  public boolean isAlertActive() {
    return alertData.isActive();
  }

  @Override
  public Alert commit(boolean save) throws AlertValidationException {
    // Validation runs only when save is true; its exception propagates before the alert is
    // returned.
    if (save) {
      validateAndSave();
    }
    return getAlertData();
  }

  @Override
  public Window getWindow() {
    return getAlertFrame();
  }

  /**
   * These static helpers give other classes in this package access to private state.
   */
  static boolean isUpdating(AlertDetailPanel panel) {
    return panel.updating;
  }

  static void updateFeatureState(AlertDetailPanel panel) {
    panel.refreshFeatureState();
  }

  static Alert setAlertData(AlertDetailPanel panel, Alert alert) {
    // Swaps only the field; the listener bound in bindListeners is not moved to the new alert.
    panel.alertData = alert;
    return alert;
  }

  static AlertContext setAlertContext(AlertDetailPanel panel, AlertContext ctx) {
    panel.alertContext = ctx;
    return ctx;
  }

}
