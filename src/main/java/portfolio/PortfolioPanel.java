/*
 * Shows the account's executions as a filtered, sortable table with a toolbar and a status line.
 * PortfolioEvent.mode decides how the panel's lifecycle is driven. In mode 0, config.isEnabled()
 * controls whether the model and table exist and whether the panel sits in the tab host's list. In
 * other modes they are built in the constructor and torn down by syncSubscription. Rows pass
 * through a PortfolioRowFilter that reads this panel's filter text, and package helpers reach
 * private state through the static accessors at the end.
 */
package portfolio;

import java.awt.BorderLayout;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import jalrotor.trades.AccountPanels;

import jclient.MainWindow;
import jclient.TradingClient;

import jexec.ExecColumnSource;
import jexec.ExecCustomizeDialog;
import jexec.ExecReportModel;
import jexec.ExecReportTableModel;
import jexec.ExecTable;
import jexec.ExecTableColumnMgr;

import ji18n.Language;

import jutils.thread.Pacer;

import trader.action.TaggedAction;
import trader.common.qfilter.QuickFilter;
import trader.common.tag.TagLabels;
import trader.tab.Tab;

public class PortfolioPanel extends JPanel {
    private final Tab tab;
    private final PortfolioConfig config;
    private final JLabel statusLabel = new JLabel();
    /**
     * Created in a field initializer with this, so the filter exists before the constructor body
     * runs and can be handed to the report model in initialize.
     */
    private final PortfolioRowFilter rowFilter = new PortfolioRowFilter(this);
    private ExecTable table;
    private ExecReportModel reportModel;
    private ExecColumnSource columnSource;
    private JTextField symbolField = new JTextField(12);
    private QuickFilter symbolFilter;
    private AccountPanel toolbar;
    private JComponent northPanel;
    private JPanel tradesPanel;
    private final Observer portfolioObserver = new SortKeyObserver(this);
    /**
     * The execution-log listener in createWindow calls trigger on this Pacer instead of refreshing
     * directly; the work it runs is a ReloadTask bound to this panel.
     */
    private final Pacer refreshThrottle = Pacer.create(500, new ReloadTask(this));
    private final TaggedAction boundAction = new CustomizeColumnsAction(this, TagLabels.CUSTOMIZE.text());

    private MainWindow getSession() {
        return tab.getMainWindow();
    }

    private TradingClient getClient() {
        return TradingClient.getInstance();
    }

    /**
     * The portfolio tool window (View > Portfolio): the account's balances and its trades with the
     * symbol filter, in tabs.
     */
    public static javax.swing.JFrame createWindow() {
        TradingClient client = TradingClient.getInstance();
        PortfolioConfig config = new PortfolioConfig();
        config.init(client);
        jalrotor.balance.BalancePanel balances = new jalrotor.balance.BalancePanel(() -> new belvalio.PortfolioContent());
        balances.setAccount(new jalrotor.Account(client.getAccount(), jalrotor.AccountType.PRIMARY));
        new jalrotor.base.TableGroup().addTable(balances.getTable());
        jalrotor.balance.BalanceUpdater updater = new jalrotor.balance.BalanceUpdater(balances, client.getAccount());
        // The updater is fed the current account values first and registered second, so the
        // balances show data before the first change arrives.
        updater.onAccountUpdate(new jalrotor.AccountUpdate(client.getAccount(), client.getAccountData().getValues()));
        client.getAccountData().addListener(updater);
        PortfolioPanel trades = new PortfolioPanel(new Tab(), config);
        // An initial reload fills the table; later executions reach it through the throttle.
        trades.refresh();
        client.getExecutionLog().addListener(() -> trades.refreshThrottle.trigger());
        javax.swing.JTabbedPane tabs = new javax.swing.JTabbedPane();
        tabs.addTab(Language.translate("Balances"), balances.getPanel());
        tabs.addTab(Language.translate("Executions"), trades);
        javax.swing.JFrame frame = new javax.swing.JFrame(Language.translate("Portfolio"));
        frame.getContentPane().add(tabs);
        frame.setSize(800, 400);
        // Returned unshown; Swing frames start invisible, so the caller must make it visible.
        return frame;
    }

    PortfolioPanel(Tab tab, PortfolioConfig config) {
        this.tab = tab;
        this.config = config;
        // In mode 0 a disabled config leaves the table, model, filter and toolbar null until
        // syncSubscription sees the config enabled; other modes always build them here.
        if (PortfolioEvent.mode == 0 && !this.config.isEnabled()) {
            return;
        }
        initialize();
    }

    private void initialize() {
        ExecTableColumnMgr mgr = config.getColumnManager();
        ExecReportTableModel.ReportSourceEnum rse = getClient().getSettings().useReportStorage() ?
                ExecReportTableModel.ReportSourceEnum.REPORT_STORAGE : ExecReportTableModel.ReportSourceEnum.EXEC_REPORT_MGR;
        reportModel = new ExecReportModel(getClient(), getClient().getExecReports(), mgr, false, rowFilter, rse, 64);
        reportModel.setColumns(mgr.getColumns());
        // Uses the first three sort keys, so getSortKeys must return at least three.
        reportModel.setSort(config.getSortKeys()[0], config.getSortKeys()[1], config.getSortKeys()[2]);
        reportModel.addObserver(portfolioObserver);
        table = new PortfolioTable(this, reportModel);
        table.setCustomizeAction(boundAction);
        symbolFilter = new QuickFilter(symbolField, Language.getText("Enter_symbol_filter"));
        symbolFilter.addListener(new FilterListener(this));
        // Outside mode 0 no toolbar or layout is built, so northPanel and toolbar stay null and
        // the panel adds no children.
        if (PortfolioEvent.mode == 0) {
            if (TradingClient.getInstance().getSettings().useReportStorage()) {
                tradesPanel = AccountPanels.create();
            }

            toolbar = new AccountPanel(symbolFilter, config, reportModel, tradesPanel);
            statusLabel.setText(reportModel.getStatusText());
            buildLayout();
        }
    }

    private void dispose() {
        // closeTable must run before release. In mode 0, release sets table to null, after which
        // closeTable would return without closing.
        closeTable();
        release();
        removeAll();
    }

    private void setStatus(String s) {
        statusLabel.setText(s);
    }

    private void buildLayout() {
        northPanel = new JPanel(new BorderLayout());
        setLayout(new BorderLayout());
        JPanel p2 = new JPanel();
        // The status label and glue run along a line.
        p2.setLayout(new BoxLayout(p2, BoxLayout.LINE_AXIS));
        p2.add(statusLabel);
        p2.add(Box.createHorizontalGlue());
        JScrollPane pane = new JScrollPane(table);
        northPanel.add(toolbar, BorderLayout.NORTH);
        northPanel.add(pane, BorderLayout.CENTER);
        northPanel.add(p2, BorderLayout.SOUTH);
        add(northPanel);
    }

    void syncSubscription() {
        int mode = PortfolioEvent.mode;
        // In mode 0, an enabled config builds the table if missing, reloads, and adds the panel to
        // the host; a disabled config removes the panel and disposes only if a table exists. In
        // any other mode both checks fail, and the panel is disposed.
        if (mode == 0) {
            if (this.config.isEnabled()) {
                if (this.table == null) {
                    initialize();
                    refresh();
                }
                tab.getHost().getPanels().add(this);
                return;
            }
            tab.getHost().getPanels().remove(this);
        }
        if (mode == 0 && this.table == null) {
            return;
        }
        dispose();
    }

    private void onCustomize() {
        new ExecCustomizeDialog(this.getClient(), this.getSession(), TagLabels.PORTFOLIO, this.reportModel.getColumnModel()).setVisible(true);
    }

    private void applyFilter(String s) {
        // Reloads only when the text changed: setting AAPL twice reloads once, and null followed
        // by null never reloads.
        if (rowFilter.setFilterText(s)) {
            reportModel.reload();
        }
    }

    void refresh() {
        ExecReportModel model = reportModel;
        if (PortfolioEvent.mode == 0) {
            // In mode 0 a missing model means the panel was never built or was released, so there
            // is nothing to reload; other modes call reload without this check.
            if (model == null) {
                return;
            }
            model = reportModel;
        }
        model.reload();
    }

    void release() {
        int mode = PortfolioEvent.mode;
        if (TradingClient.getInstance().getSettings().useReportStorage()) {
            if (mode == 0) {
                if (tradesPanel != null) {
                    AccountPanels.release(tradesPanel);
                    tradesPanel = null;
                }
            }
        }

        // The table and model are disposed only in mode 0; in other modes the model reference is
        // just dropped below.
        if (mode == 0) {
            if (table != null) {
                table.dispose();
            }
            if (mode == 0) {
                if (reportModel != null) {
                    reportModel.dispose();
                }
                table = null;
            }
        }

        // Cleared in every mode, so refresh and onCustomize need initialize to run again before
        // use.
        reportModel = null;
    }

    void closeTable() {
        ExecTable t = table;
        if (PortfolioEvent.mode == 0) {
            if (t == null)
                return;
            t = table;
        }
        t.close();
    }

    /** Shows only the trades of the symbol, as if it were typed into the symbol filter. */
    public void setSymbolFilter(String symbol) {
        symbolField.setText(symbol);
    }

    public AccountPanel detachToolbar() {
        // Works only after buildLayout, that is, in mode 0 with the panel built; attachToolbar
        // puts the same component back at the top.
        northPanel.remove(toolbar);
        return toolbar;
    }

    public void attachToolbar() {
        northPanel.add(toolbar, BorderLayout.NORTH);
    }

    /**
     * These static accessors let classes in this package read or change the panel's private state;
     * PortfolioRowFilter, for one, reaches the client and tab through them.
     */
    static ExecReportModel reportModelOf(PortfolioPanel panel) {
        return panel.reportModel;
    }

    static PortfolioConfig configOf(PortfolioPanel panel) {
        return panel.config;
    }

    static void setStatusOf(PortfolioPanel panel, String s) {
        panel.setStatus(s);
    }

    static QuickFilter symbolFilterOf(PortfolioPanel panel) {
        return panel.symbolFilter;
    }

    static void applyFilterOf(PortfolioPanel panel, String s) {
        panel.applyFilter(s);
    }

    static void customizeOf(PortfolioPanel panel) {
        panel.onCustomize();
    }

    static ExecColumnSource columnSourceOf(PortfolioPanel panel) {
        return panel.columnSource;
    }

    /**
     * Returns the value just stored, so a caller can assign and use it in one expression.
     */
    static ExecColumnSource setColumnSourceOf(PortfolioPanel panel, ExecColumnSource g) {
        panel.columnSource = g;
        return g;
    }

    static ExecTable tableOf(PortfolioPanel panel) {
        return panel.table;
    }

    static Pacer refreshThrottleOf(PortfolioPanel panel) {
        return panel.refreshThrottle;
    }

    static TradingClient clientOf(PortfolioPanel panel) {
        return panel.getClient();
    }

    static Tab tabOf(PortfolioPanel panel) {
        return panel.tab;
    }
}
