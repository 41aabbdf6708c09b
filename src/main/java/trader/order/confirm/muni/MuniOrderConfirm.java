/*
 * Confirmation panel that lists quoted orders in a bonds table and lets the user request quotes,
 * copy export text and open description, simulator and wizard dialogs. buildLayout creates the
 * column lists, the table model over the shared row list, the table with its key and mouse
 * handlers, and the scroll pane; most other members read these, so it must run first. sendRequest
 * adds the current order to the rows and starts a requester thread whose RefreshCallback marks the
 * pane loaded and reloads the rows on the Swing thread through loadData. The accepted flag and
 * each quote's side, date and confirmation decide what may be confirmed, and static package-level
 * bridges let the helper classes reach private state.
 */
package trader.order.confirm.muni;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RootPaneContainer;
import javax.swing.event.ListSelectionListener;

import jclient.DescriptionPanel;
import jclient.FixOrder;
import jclient.OrderContext;
import jclient.RequestTracker;
import jclient.TradingClient;

import jfix.PositionType2;

import ji18n.Language;

import elrelin.ColumnIdEnum;
import elrelin.ColumnIdList;
import elrelin.ColumnIds;
import elrelin.SummaryModel;
import elrelin.RowSource;
import elrelin.SecurityResponse;
import elrelin.SecurityTableModel;

import belvalio.AbstractContent;
import belvalio.DefaultContent;
import belvalio.IContentProvider;
import belvalio.WindowConfiguration;

import veldaren.HintLabel;
import obtator.veldaren.plaf.LookAndFeelTheme;

import jutils.DateTimeValue;
import jutils.FieldText;
import jutils.ValueUtils;

import feature.wizard.WizardLauncher;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;
import trader.order.confirm.BondOrderConfirm;
import trader.order.confirm.OrderConfirmController;
import trader.order.confirm.OrderConfirmPanelBase;

/**
 * Panel listing the quotes of several {@link OrderContext orders} so that
 * they can be confirmed.
 */
public class MuniOrderConfirm extends OrderConfirmPanelBase implements IContentProvider, SummaryModel {
    /**
     * Lets the user select several ranges of rows; openWizard passes every selected row on to the
     * wizard.
     */
    private static final int SELECTION_MODE = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
    /**
     * Quotes dated this many days back or more, after rounding, fail isRecentDate.
     */
    public static final int RECENT_DAYS = 182;
    /**
     * Divides a millisecond gap to get days; 24 * 60 * 60 * 1000 gives this value.
     */
    private static final double MILLISECONDS_IN_A_DAY = 8.64E07;

    /** Which columns a bonds table shows: all, those allowed in common, or the comparable ones. */
    enum ColIdType {
        ALL,
        COMMON_ALLOWED,
        COMPARABLE
    }

    /** Switch of the simulator and table listeners; false is the normal path. */
    static boolean guardFlag;

    private static TradingClient getApp() {
        return TradingClient.getInstance();
    }

    /**
     * Built when the panel is constructed, before buildLayout places it at the end of the top
     * panel.
     */
    private final JButton actionButton = new MuniAction(this, TagLabels.ACTION_BUTTON).createButton();
    /**
     * The table, model, column lists and scroll pane are set only in buildLayout and stay null
     * before it, so methods that use them need it to have run.
     */
    private ComparableBondsTable table;

    private SecurityTableModel model;
    private ColumnIdList allColumnIds;

    private ColumnIdList commonColumnIds;
    private final BondOrderConfirm confirmContext;
    /**
     * Sort and selection helper, handed to the table and refreshed after every reload in loadData.
     */
    private final SortComparator selectionHandler = new SortComparator(this);
    private OrderTableScrollPane tableScrollPane;
    private DescriptionPanel descriptionPanel;
    private JDialog descriptionDialog;

    /**
     * Starts as whether the current order is already executed and turns true once selectOrder
     * requests a quote for the current order; while true, canConfirmAll is false and
     * isConfirmedFor accepts every order.
     */
    private boolean accepted;

    private MarketDataSimulatorDialog simulatorDialog;
    /**
     * Single row list shared by the table model, the export text, the wizard copy and the
     * callbacks; getRows, getRowModel and both RowSource getters all return it.
     */
    private OrderRowList rows = new OrderRowList(this);
    /**
     * Null until stored through setExportText and set back to null by reset; copyExportText does
     * nothing while it is null.
     */
    private FieldText exportText;

    public OrderRowList getRows() {
        return rows;
    }

    public OrderRowList getRowModel() {
        return rows;
    }

    public ColumnIdList getAllColumnIds() {
        return allColumnIds;
    }

    public SecurityTableModel getModel() {
        return model;
    }

    public ComparableBondsTableModel getTableModel() {
        // The cast holds once buildLayout has run, since it always stores a
        // ComparableBondsTableModel here.
        return (ComparableBondsTableModel) model;
    }

    public boolean isLocked() {
        return false;
    }

    @Override
    public FixOrder getOrder() {
        return confirmContext.getOrder();
    }


    public boolean isOpenable() {
        return true;
    }

    public void onOpen() {
    }

    public void onHide() {
    }

    public boolean isConfirmable() {
        return true;
    }

    public BondOrderConfirm getConfirmContext() {
        return confirmContext;
    }

    /**
     * The order being confirmed, reached through the FixOrder held by the confirm context.
     */
    private OrderContext getCurrentOrder() {
        return this.getOrder().getOrderContext();
    }

    public MuniOrderConfirm(BondOrderConfirm context,
                            OrderConfirmController controller) {
        this.confirmContext = context;
        this.bind(controller);
        // An order that is already executed starts accepted, so canConfirmAll then returns false
        // from the start.
        this.accepted = getCurrentOrder().isExecuted();
    }

    @Override
    protected void buildLayout() {
        // Column lists come first because the model is built over allColumnIds and isCommonColumn
        // reads commonColumnIds.
        allColumnIds = buildColumnIds(ColIdType.ALL);
        commonColumnIds = buildColumnIds(ColIdType.COMMON_ALLOWED);

        // Model and table are built before any handler is registered, and attachTable runs only
        // after both exist.
        model = new ComparableBondsTableModel(allColumnIds, rows);
        table = new ComparableBondsTable(this, model, selectionHandler);
        table.addMouseListener(new SelectionClickListener(this));
        table.setSelectionMode(SELECTION_MODE);

        // Copy uses the platform menu shortcut mask, so the same action answers Ctrl+C or the
        // Meta-key variant depending on the platform.
        final KeyStroke ctrlCKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_C,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),
                false);
        // Ctrl+Alt+F1 opens the simulator; both bindings fire only while the table has focus.
        final KeyStroke f1KeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1,
                KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK, false);
        // Both keyboard actions read the table selection and do nothing when no row is selected.
        table.registerKeyboardAction(new CopyRowAction(this), "Copy", ctrlCKeyStroke, JComponent.WHEN_FOCUSED);
        table.registerKeyboardAction(new SimulationAction(this), "Simulation", f1KeyStroke, JComponent.WHEN_FOCUSED);
        model.attachTable(table);
        // The tip names the copy and paste shortcuts from the modifiers actually bound: Meta gives
        // a character-reference key label followed by -C and -V, Ctrl gives CTRL-C and CTRL-V,
        // both modifiers concatenate both labels, and neither leaves the strings empty.
        StringBuilder copyShortcut = new StringBuilder();
        StringBuilder pasteShortcut = new StringBuilder();
        int keyModifier = ctrlCKeyStroke.getModifiers();
        if ((keyModifier & KeyEvent.META_DOWN_MASK) != 0) {
            copyShortcut.append("&#x2318-C");
            pasteShortcut.append("&#x2318-V");
        }
        if ((keyModifier & KeyEvent.CTRL_DOWN_MASK) != 0) {
            copyShortcut.append("CTRL-C");
            pasteShortcut.append("CTRL-V");
        }

        JPanel topPanel = new JPanel();
        tableScrollPane = new OrderTableScrollPane(table);

        String userName = getApp().getUser().getName();
        // With no user name the link tip is empty, so the copy-paste tip gets an empty third
        // argument.
        String clickHereTip = ValueUtils.hasText(userName) ? TagLabels.USER_LINK_TIP.format(new String[]{userName}) : "";
        String descriptionText = TagLabels.COPY_PASTE_TIP.format(new String[]{copyShortcut.toString(), pasteShortcut.toString(), clickHereTip});
        HintLabel tipLabel = new HintLabel(descriptionText, userName, this);
        // Sell orders get the sell title; every other order gets the buy title.
        String titleText = getCurrentOrder().isSellOrder() ? TagLabels.SELL_TITLE.text() : TagLabels.BUY_TITLE.text();

        // create the top panel with action button and other components.
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
        JLabel titleLabel = new JLabel(titleText);
        titleLabel.setFont(LookAndFeelTheme.getInstance().getTitleFont());
        topPanel.add(titleLabel);
        topPanel.add(ComponentFactory.createSmallSpacer());
        topPanel.add(tipLabel);
        topPanel.add(ComponentFactory.createSpacer());
        topPanel.add(ComponentFactory.createGlue());
        topPanel.add(ComponentFactory.createSmallSpacer());
        topPanel.add(actionButton);
        topPanel.add(ComponentFactory.createSmallSpacer());

        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        JPanel tableHeader = new JPanel();
        tableHeader.add(topPanel);
        tableHeader.add(ComponentFactory.createMediumSpacer());
        tableHeader.setLayout(new BoxLayout(tableHeader, BoxLayout.PAGE_AXIS));
        tableHeader.add(tableScrollPane);
        this.add(ComponentFactory.createSpacer());
        this.add(tableHeader);
        this.add(ComponentFactory.createSpacer());
    }


    /**
     * The dialog is created on first use and kept, so later calls only re-center and show the same
     * instance.
     */
    private void showSimulator() {
        if (simulatorDialog == null) {
            simulatorDialog = new MarketDataSimulatorDialog(this.confirmContext);
        }
        ValueUtils.centerWindow(simulatorDialog);
        simulatorDialog.setVisible(true);
    }

    /**
     * @return true if the column with given id is a common column.
     */
    public boolean isCommonColumn(ColumnIdEnum columnIdEnum) {
        // Checks membership in the 11-id COMMON_ALLOWED list that buildLayout stores.
        return commonColumnIds.contains(columnIdEnum);
    }

    @Override
    protected void bindData() {
    }

    /**
     * Refresh the table.
     */
    public void refreshTable() {
        table.refresh();
    }


    public OrderContext getSelectedOrder() {
        // With no selection this returns OrderContext.EMPTY rather than null; otherwise the
        // selected view row index is used directly as an index into rows.
        if (table.getSelectedRow() == -1) {
            return OrderContext.EMPTY;
        }
        return rows.getOrder(table.getSelectedRow());
    }

    public void addSelectionListener(ListSelectionListener listener) {
        table.getSelectionModel().addListSelectionListener(listener);
    }

    /**
     * Load data into model.
     */
    private void loadData(SecurityResponse controller) {
        // Rows are replaced wholesale by the response's orders, and the current order is appended
        // when the response lacks it so that it stays listed.
        rows.clearOrders();
        rows.addOrders(controller.getOrders());
        if (!rows.containsOrder(getCurrentOrder())) {
            OrderRowList.addOrder(rows, getCurrentOrder());
        }
        // After the rows change, the context table, the sort helper and the scroll pane are each
        // refreshed so all three show the new list.
        this.confirmContext.refreshTable();
        selectionHandler.refresh();
        tableScrollPane.repaint();
    }

    /**
     * Copy export text into system clip board.
     */
    public void copyExportText() {
        // Copies only when there is at least one row and export text has been stored; it uses the
        // stored exportText, not a fresh build.
        if (rows.size() <= 0) {
            return;
        }
        if (exportText == null) {
            return;
        }
        getOrder().getExporter().copyToClipboard(exportText.toString());
    }

    public void reset() {
        // Dropping the export text makes copyExportText a no-op until new text is stored.
        exportText = null;
        rows.resetState();
    }

    /**
     * build {@link #exportText}
     */
    private FieldText buildExportText() {
        // Each quote becomes one part: an R marker when executed, the symbol, a section separator,
        // bid price, offer date, ask price and optional quote time as fields, another section
        // separator, then side-specific values.
        ArrayList<OrderContext> allOrders = OrderRowList.ordersOf(rows);

        FieldText result = new FieldText();
        int selectedRfq = 0;
        for (OrderContext orderContext : allOrders) {
            FieldText thisQuote = new FieldText();
            // A line break goes before a quote whenever text has already been appended, so the
            // first kept quote starts without one.
            if (result.length() > 0) {
                thisQuote.appendLineBreak();
            }
            boolean rfqConfirmed = orderContext.isExecuted();
            if (rfqConfirmed) {
                thisQuote.append("R ");
            }

            // add default information
            thisQuote.append(orderContext.getSecurity().getSymbol());
            thisQuote.appendSectionSeparator();
            thisQuote.append(orderContext.getBid().getPrice());
            thisQuote.appendFieldSeparator();
            thisQuote.append(orderContext.getQuoteInfo().getOfferDate());
            thisQuote.appendFieldSeparator();
            thisQuote.append(orderContext.getAsk().getPrice());
            thisQuote.appendFieldSeparator();

            if (ValueUtils.hasText(orderContext.getQuoteInfo().getDateTime())) {
                thisQuote.append(orderContext.getQuoteInfo().getDateTime());
            }
            thisQuote.appendSectionSeparator();

            // Buy values are written only for a buyable quote when the panel order buys; otherwise
            // a sellable quote gets sell values only if the panel order sells, and a quote
            // matching neither ends at the section separator.
            if (orderContext.getQuoteInfo().isBuyable() && getOrder().isBuy()) {
                thisQuote.append(orderContext.getQuoteInfo().formatBuyValue(orderContext.getQuantity()));
                thisQuote.appendFieldSeparator();
                thisQuote.append(orderContext.getQuoteInfo().getBuyInfo());
                thisQuote.appendFieldSeparator();
                thisQuote.append(orderContext.getAsk().getYield());
            } else if (orderContext.getQuoteInfo().isSellable()) {
                if (getOrder().isSell()) {
                    thisQuote.append(orderContext.getQuoteInfo().formatSellValue(orderContext.getQuantity()));
                    thisQuote.appendFieldSeparator();
                    thisQuote.append(orderContext.getQuoteInfo().getSellInfo());
                    thisQuote.appendFieldSeparator();
                    thisQuote.append(orderContext.getBid().getSpread());
                }
            }
            // Worked case: two 450-character quotes are always kept; a 120-character third gives
            // 900 + 120 = 1020, which reaches 1000, so the loop stops and the third quote is
            // dropped.
            selectedRfq++;
            // from the third quote on, stop once the text would reach 1000 characters
            if (selectedRfq > 2 && result.length() + thisQuote.length() >= 1000) {
                break;
            }
            result.append(thisQuote);
        }
        return result;
    }

    @Override
    public void clearContext() {
        table.clearData();
        super.clearContext();
        // Afterwards the row list is empty, so copyExportText does nothing until rows are loaded
        // again.
        rows.clearOrders();
    }

    private static ColumnIdList buildColumnIds(ColIdType colIdType) {
        // Worked counts: ALL gives 20 ids (CUSIP, DESCRIPTION, eight detail columns, COUPON,
        // MATURITY, ISSUER, six price columns, STATUS), COMMON_ALLOWED gives 11 and COMPARABLE
        // gives 5; CUSIP always comes first.
        ColumnIdList ids = new ColumnIdList();
        ids.add(ColumnIds.CUSIP);
        ids.add(ColumnIds.DESCRIPTION);
        // Both restricted types drop the detail columns; only ALL keeps them.
        if (colIdType != ColIdType.COMMON_ALLOWED
                && colIdType != ColIdType.COMPARABLE) {
            ids.add(ColumnIds.TERMINAL);
            ids.add(ColumnIds.ACCOUNT_ALIAS);
            ids.add(ColumnIds.DESK_CODE);
            ids.add(ColumnIds.DESK_NAME);
            ids.add(ColumnIds.TYPE_OF_TRADE);
            ids.add(ColumnIds.REPLY_TIME);
            ids.add(ColumnIds.QTY);
            ids.add(ColumnIds.OFFER_DATE);
        }
        ids.add(ColumnIds.COUPON);
        ids.add(ColumnIds.MATURITY);
        ids.add(ColumnIds.ISSUER);
        // Price, yield and spread columns are left out only of the comparable list.
        if (colIdType != ColIdType.COMPARABLE) {
            ids.add(ColumnIds.BID_PRICE);
            ids.add(ColumnIds.ASK_PRICE);
            ids.add(ColumnIds.BID_YIELD);
            ids.add(ColumnIds.ASK_YIELD);
            ids.add(ColumnIds.BID_SPREAD);
            ids.add(ColumnIds.ASK_SPREAD);
        }
        // STATUS, like the detail columns, appears only in the ALL list.
        if (colIdType != ColIdType.COMMON_ALLOWED
                && colIdType != ColIdType.COMPARABLE) {
            ids.add(ColumnIds.STATUS);
        }
        return ids;
    }

    public AbstractContent getContent() {
        return getWindowConfiguration().getContent(DefaultContent.class);
    }

    public WindowConfiguration getWindowConfiguration() {
        return TradingClient.getInstance().getSettings().getWindowConfiguration();
    }

    public void sendRequest() {
        new RequestTracker().track(PositionType2.REQUEST);

        RefreshCallback callback = new RefreshCallback(this);

        // update table model
        OrderRowList.addOrder(rows, getCurrentOrder());
        this.confirmContext.refreshTable();

        // The callback passed here later marks the scroll pane loaded and queues the reload of
        // rows on the Swing thread.
        new SubmitRfqThread(this, "Requester", callback).start();
    }


    private void openWizard() {
        // Remove current order from watched comparable
        OrderRowList watchedWithoutCurrent = new OrderRowList(this);
        // Copy rows that does not have the current order in it.
        for (int i = 0; i < rows.size(); i++) {
            OrderContext next = rows.getOrder(i);
            // Identity comparison: only the very instance of the current order is skipped, and an
            // equal but distinct object is copied.
            if (next != getCurrentOrder()) {
                OrderRowList.addOrder(watchedWithoutCurrent, next);
            }
        }

        // Ids come from model column 0 of each selected row, and every list from buildColumnIds
        // starts with CUSIP.
        ArrayList<String> ids = new ArrayList<>();
        int[] selectedRows = table.getSelectedRows();
        for (int selectedRow : selectedRows) {
            ids.add(String.valueOf(model.getValueAt(selectedRow, 0)));
        }

        // The wizard gets its own comparable-column model over the copied list, so the panel's
        // rows and table are left as they are.
        ComparableBondsTableModel tableModel = new ComparableBondsTableModel(buildColumnIds(ColIdType.COMPARABLE), watchedWithoutCurrent);
        ConfirmWizard wizard = new ConfirmWizard(this.getConfirmContext(), this, tableModel, getCurrentOrder(), ids);
        WizardLauncher.launch(wizard, this.confirmContext);
    }

    /**
     * Reload the description of order in row#{@code rowIndex} and show description dialog.
     */
    private void showDescription(int rowIndex) {
        // Panel and dialog are built together on first use and reused; each call only swaps the
        // description, packs, centers and shows.
        if (descriptionPanel == null) {
            descriptionPanel = new DescriptionPanel(this.confirmContext);
            descriptionDialog = new JDialog(this.confirmContext, Language.translate("Description"));
            descriptionDialog.setContentPane(descriptionPanel);
            ComponentFactory.configureDialog((RootPaneContainer) descriptionDialog);
        }
        // rowIndex is used directly as an index into the row list.
        OrderContext quotingOrder = rows.getOrder(rowIndex);
        descriptionPanel.setDescription(quotingOrder.getDescription());
        descriptionDialog.pack();
        ValueUtils.centerWindow(descriptionDialog);
        descriptionDialog.setVisible(true);
    }

    /**
     * Requests a quote for the order unless it has been executed already.
     */
    public void selectOrder(OrderContext order) {
        // Executed orders are only shown and return early, leaving accepted as it was; any other
        // order gets a quote request with an RfqHandler bound to this panel.
        if (!order.isExecuted()) {
            getApp().getOrderManager().getQuoteService().request(new RfqHandler(this), order);
        } else {
            // the rfq has been executed already.
            order.showExecuted();
            return;
        }
        // accepted is set as soon as the request for the current order is sent, not when the reply
        // arrives.
        if (order == this.getCurrentOrder()) {
            accepted = true;
        }
    }

    public boolean isConfirmedFor(OrderContext quotingOrder) {
        // Once accepted is true every order counts as confirmed; before that only the current
        // order does.
        return accepted || quotingOrder == getCurrentOrder();
    }

    public boolean canConfirmAll() {
        // All three must hold: nothing accepted yet, the current order does not match the panel's
        // side, and the row list holds fewer than two orders, for example only the current order.
        return !accepted && !needsCheck(getCurrentOrder()) && OrderRowList.ordersOf(rows).size() < 2;
    }

    private boolean canConfirm(OrderContext quotingOrder) {
        // A quote that matches the panel's side passes without the date and confirmation checks.
        if (needsCheck(quotingOrder)) {
            return true;
        }
        // Any other quote needs a recent quote time and either a buy or a sell confirmation.
        if (!isRecentDate(quotingOrder.getQuoteInfo().getDateTime())) {
            return false;
        }
        if (!quotingOrder.getQuoteInfo().isBuyConfirmed() && !quotingOrder.getQuoteInfo().isSellConfirmed()) {
            return false;
        }
        return true;
    }

    private boolean isRecentDate(String dateTimeStr) {
        if (!ValueUtils.hasText(dateTimeStr)) {
            return false;
        }
        final String currentTimeStr = TagLabels.NOW_LABEL.text();
        // A time equal to the label for now counts as recent without being parsed.
        if (ValueUtils.isSame(currentTimeStr, dateTimeStr)) {
            return true;
        }
        DateTimeValue dateTimeValue = DateTimeValue.parse(dateTimeStr);
        final long timeInMillis = dateTimeValue.getTimeInMillis();
        long now = System.currentTimeMillis();
        // The gap is rounded to whole days: 181.4 days gives 181 and passes, 181.6 gives 182 and
        // fails; a time in the future gives a negative count and passes.
        final int dayOfTheDate = (int) Math.round((now - timeInMillis) / MILLISECONDS_IN_A_DAY);
        return dayOfTheDate < RECENT_DAYS;
    }

    /**
     * @return {@code true} if the quoting order is sellable and the current order sells,
     * or the quoting order is buyable and the current order buys.
     */
    private boolean needsCheck(OrderContext quotingOrder) {
        // A quote that is both sellable and buyable passes when the panel order is on either side.
        if (quotingOrder.getQuoteInfo().isSellable()) {
            if (getOrder().isSell()) {
                return true;
            }
        }
        if (quotingOrder.getQuoteInfo().isBuyable()) {
            if (getOrder().isBuy()) {
                return true;
            }
        }
        return false;
    }

    public static Object getCellValue(OrderContext quotingOrder, ColumnIdEnum col) {

        // Switching on a null column throws NullPointerException, and any column without a case
        // here returns null.
        switch (col) {

            case BID_PRICE:
                return quotingOrder.getBid().getPrice();
            case ASK_PRICE:
                return quotingOrder.getAsk().getPrice();

            case QTY:
                return quotingOrder.getQuantity();
            case BID_YIELD:
                return quotingOrder.getBid().getYield();
            case ASK_YIELD:
                return quotingOrder.getAsk().getYield();

            case BID_SPREAD:
                return quotingOrder.getBid().getSpread();
            case ASK_SPREAD:
                return quotingOrder.getAsk().getSpread();

            case OFFER_DATE:
                return quotingOrder.getQuoteInfo().getOfferDate();

            case TYPE_OF_TRADE:
                // A missing trade type shows as an empty string instead of null.
                if (quotingOrder.getSecurity().getTradeType() == null) {
                    return "";
                }
                return quotingOrder.getSecurity().getTradeType().toString();

            case REPLY_TIME:
                return quotingOrder.getReplyTime();

            case CUSIP:
                return quotingOrder.getSecurity().getCusip();

            case TERMINAL:
                return quotingOrder.getSecurity().getTerminal();

            case ACCOUNT_ALIAS:
                return quotingOrder.getSecurity().getAccountAlias();

            case DESK_CODE:
                return quotingOrder.getSecurity().getDeskCode();

            case DESK_NAME:
                return quotingOrder.getSecurity().getDeskName();

            case COUPON:
                return quotingOrder.getSecurity().getCoupon();

            case MATURITY:
                return quotingOrder.getSecurity().getMaturity();
            default:
                return null;
        }
    }

    /**
     * Both RowSource views return the same row list.
     */
    public RowSource getTableRows() {
        return getRows();
    }

    public RowSource getModelRows() {
        return getRowModel();
    }

    /**
     * Package-level static bridges that let the helper classes call private methods and read or
     * write private fields of a panel.
     */
    static void openWizardFor(MuniOrderConfirm panel) {
        panel.openWizard();
    }

    static ComparableBondsTable tableOf(MuniOrderConfirm panel) {
        return panel.table;
    }

    static void showDescriptionFor(MuniOrderConfirm panel, int rowIndex) {
        panel.showDescription(rowIndex);
    }

    static OrderRowList rowsOf(MuniOrderConfirm panel) {
        return panel.rows;
    }

    static void showSimulatorFor(MuniOrderConfirm panel) {
        panel.showSimulator();
    }

    static OrderTableScrollPane scrollPaneOf(MuniOrderConfirm panel) {
        return panel.tableScrollPane;
    }

    static BondOrderConfirm contextOf(MuniOrderConfirm panel) {
        return panel.confirmContext;
    }

    static void loadDataFor(MuniOrderConfirm panel, SecurityResponse controller) {
        panel.loadData(controller);
    }

    static OrderContext currentOrderOf(MuniOrderConfirm panel) {
        return panel.getCurrentOrder();
    }

    static TradingClient application() {
        return getApp();
    }

    /**
     * Stores the text for copyExportText and returns the same object, so a caller can build, store
     * and use it in one expression.
     */
    static FieldText setExportText(MuniOrderConfirm panel, FieldText exportText) {
        panel.exportText = exportText;
        return exportText;
    }

    static FieldText buildExportTextFor(MuniOrderConfirm panel) {
        return panel.buildExportText();
    }

    static FieldText exportTextOf(MuniOrderConfirm panel) {
        return panel.exportText;
    }

    static boolean canConfirmFor(MuniOrderConfirm panel, OrderContext quotingOrder) {
        return panel.canConfirm(quotingOrder);
    }

    static SecurityTableModel modelOf(MuniOrderConfirm panel) {
        return panel.model;
    }

    static SortComparator selectionHandlerOf(MuniOrderConfirm panel) {
        return panel.selectionHandler;
    }

    static OrderConfirmController confirmStateOf(MuniOrderConfirm panel) {
        // The cast fails with ClassCastException if the bound context is not an
        // OrderConfirmController.
        return (OrderConfirmController) panel.getContext();
    }
}
