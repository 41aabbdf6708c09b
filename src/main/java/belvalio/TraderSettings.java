/*
 * Holds one configuration object for each trading window and feature and gives callers access to
 * them through getters. apply fills in a default instance for any field that is still null, then
 * hands the TradingClient to each config. The shown code assigns these fields only inside apply,
 * so until apply has run any getter may return null. Creating every missing config comes before
 * any of them receives the client.
 */
package belvalio;

import feature.algotrader.AlgoConfig;
import feature.blotter.BlotterConfig;
import feature.company.fundamentals.types.FundamentalsConfig;
import feature.fx.FxConfig;
import feature.greekportfolio.GreekPortfolioConfig;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.oats.config.OatsConfig;
import feature.slb.SlbConfig;
import feature.spread.SpreadConfig;
import feature.yieldoptimizer.OptimizerConfig;

import lannovio.BookConfig;

import jclicktrader.ClickTraderConfig;

import jclient.TradingClient;
import jclient.TraderWindowConfig;

import chart.settings.ChartWindowConfig;

import portfolio.PortfolioConfig;

import trader.alert.config.AlertsConfig;
import trader.option.data.OptionTraderConfig;
import trader.order.entry.OrderTicketConfig;
import trader.rebalance.data.RebalanceConfig;

public class TraderSettings {
    /**
     * Each field holds the settings of one window or feature, and its getter returns it. A field
     * keeps whatever object it already holds when apply runs.
     */
    private TraderWindowConfig      m_traderWindowConfig;
    private OptionTraderConfig      m_optionTraderConfig;
    private ClickTraderConfig       m_clickTraderConfig;
    private BookConfig              m_bookTraderConfig;
    private RebalanceConfig         m_rebalanceConfig;
    private AlertsConfig            m_alertsConfig;
    private ChartWindowConfig       m_chartConfig;
    /**
     * This is a second, separate ChartWindowConfig. apply creates it as its own instance, so
     * changes to the main chart settings do not reach it.
     */
    private ChartWindowConfig       m_scaleChartConfig;
    private SpreadConfig            m_spreadConfig;
    private OatsConfig              m_oatsConfig;
    private FxConfig                m_fxConfig;
    private BasketConfig            m_basketConfig;
    private BlotterConfig           m_blotterConfig;
    private GreekPortfolioConfig    m_greekScannerConfig;
    private FundamentalsConfig      m_fundamentalsConfig;
    /**
     * getPortfolioConfig returns this field, and apply fills it with a PortfolioConfig.
     */
    private PortfolioConfig         m_portfoiloConfig;
    private IntegratedTicketConfig  m_integratedTicketConfig;
    private AlgoConfig              m_algoTraderConfig;
    private OrderTicketConfig       m_orderTicketConfig;
    private SlbConfig               m_slbConfig;
    /**
     * getOptimizerConfig returns this field, and apply fills it with an OptimizerConfig.
     */
    private OptimizerConfig         m_maximizerConfig;

    public TraderWindowConfig getTraderWindowConfig() { return m_traderWindowConfig; }
    public OptionTraderConfig getOptionTraderConfig() { return m_optionTraderConfig; }
    public ClickTraderConfig getClickTraderConfig() { return m_clickTraderConfig; }
    /**
     * getConfig below returns this same field, so both getters give callers the same BookConfig
     * object.
     */
    public BookConfig getBookTraderConfig() { return m_bookTraderConfig; }
    /** The depth window's configuration. */
    public BookConfig getConfig() { return m_bookTraderConfig; }
    public AlertsConfig getAlertsConfig() { return m_alertsConfig; }
    public RebalanceConfig getRebalanceConfig() { return m_rebalanceConfig; }
    public ChartWindowConfig getChartConfig() { return m_chartConfig; }
    public ChartWindowConfig getScaleChartConfig() { return m_scaleChartConfig; }
    public SpreadConfig getSpreadConfig() { return m_spreadConfig; }
    public OatsConfig getOatsConfig() { return m_oatsConfig; }
    public FxConfig getFxConfig() { return m_fxConfig; }
    public BasketConfig getBasketConfig() { return m_basketConfig; }
    public BlotterConfig getBlotterConfig() { return m_blotterConfig; }
    public GreekPortfolioConfig getGreekScannerConfig() { return m_greekScannerConfig; }
    public FundamentalsConfig getFundamentalsConfig() { return m_fundamentalsConfig; }
    public PortfolioConfig getPortfolioConfig() { return m_portfoiloConfig; }
    public IntegratedTicketConfig getIntegratedTicketConfig() { return m_integratedTicketConfig; }
    public AlgoConfig getAlgoTraderConfig() { return m_algoTraderConfig; }
    public OrderTicketConfig getOrderTicketConfig() { return m_orderTicketConfig; }
    public SlbConfig getSlbConfig() { return m_slbConfig; }
    public OptimizerConfig getOptimizerConfig() { return m_maximizerConfig; }

    // Creates any missing config, then passes the app to every config.
    public void apply(TradingClient app) {
        // Each null check creates a default only for a config that is missing. For example, if
        // only m_fxConfig is null, that one field gets a new FxConfig and the other twenty keep
        // their objects.
        if (m_optionTraderConfig == null) {
            m_optionTraderConfig = new OptionTraderConfig();
        }
        if (m_clickTraderConfig == null) {
            m_clickTraderConfig = new ClickTraderConfig();
        }
        if (m_bookTraderConfig == null) {
            m_bookTraderConfig = new BookConfig();
        }
        if (m_alertsConfig == null) {
            m_alertsConfig = new AlertsConfig();
        }
        if (m_rebalanceConfig == null) {
            m_rebalanceConfig = new RebalanceConfig();
        }
        if (m_chartConfig == null) {
            m_chartConfig = new ChartWindowConfig();
        }
        if (m_scaleChartConfig == null) {
            m_scaleChartConfig = new ChartWindowConfig();
        }
        if (m_spreadConfig == null) {
            m_spreadConfig = new SpreadConfig();
        }
        if (m_oatsConfig == null) {
            m_oatsConfig = new OatsConfig();
        }
        if (m_fxConfig == null) {
            m_fxConfig = new FxConfig();
        }
        if (m_basketConfig == null) {
            m_basketConfig = new BasketConfig();
        }
        if (m_greekScannerConfig == null) {
            m_greekScannerConfig = new GreekPortfolioConfig();
        }
        if (m_fundamentalsConfig == null) {
            m_fundamentalsConfig = new FundamentalsConfig();

        }
        if (m_blotterConfig == null) {
            m_blotterConfig = new BlotterConfig();
        }
        if (m_portfoiloConfig == null) {
            m_portfoiloConfig = new PortfolioConfig();
        }
        // The trader window config is created near the end of this pass but is the first to
        // receive the client below. This works because the whole creation pass finishes before any
        // init call.
        if (m_traderWindowConfig == null) {
            m_traderWindowConfig = new TraderWindowConfig();
        }
        if (m_integratedTicketConfig == null) {
            m_integratedTicketConfig = new IntegratedTicketConfig();
        }
        if (m_algoTraderConfig == null) {
            m_algoTraderConfig = new AlgoConfig();
        }
        if (m_orderTicketConfig == null) {
            m_orderTicketConfig = new OrderTicketConfig();
        }
        if (m_slbConfig == null) {
            m_slbConfig = new SlbConfig();
        }
        if (m_maximizerConfig == null) {
            m_maximizerConfig = new OptimizerConfig();
        }
        // The creation pass above has filled every field by this point, so none of these calls
        // runs on a null reference.
        m_traderWindowConfig.init(app);
        m_optionTraderConfig.init(app);
        m_clickTraderConfig.init(app);
        // The book config receives the client through initialize rather than init.
        m_bookTraderConfig.initialize(app);
        m_alertsConfig.init(app);
        m_rebalanceConfig.init(app);
        // Both chart configs take the client through setClient. Each instance gets it separately
        // because they are distinct objects.
        m_chartConfig.setClient(app);
        m_scaleChartConfig.setClient(app);
        m_spreadConfig.init(app);
        m_oatsConfig.init(app);
        m_fxConfig.init(app);
        // The basket config receives the client through setControl.
        m_basketConfig.setControl(app);
        m_oatsConfig.init(app);
        m_greekScannerConfig.init(app);
        m_fundamentalsConfig.init(app);
        m_blotterConfig.init(app);
        m_portfoiloConfig.init(app);
        m_integratedTicketConfig.init(app);
        m_algoTraderConfig.init(app);
        m_orderTicketConfig.init(app);
        m_slbConfig.init(app);
        // The optimizer config is the last to receive the client, after every other config has
        // received it.
        m_maximizerConfig.init(app);
    }
}
