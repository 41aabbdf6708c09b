/*
 * Shows a chart of the order's instrument in the scale section of an order ticket, with a row of
 * period buttons. activate clears the panel and, when the entry model reports scale trading
 * active, rebuildChart does the rest: it creates the chart on first use, binds it to the order's
 * context through setChartModel and hands it the order. deactivate unregisters the listeners and
 * disposes the chart, so the next rebuild starts fresh. The selected period follows the chart
 * window configuration and the button highlights, and the overlay color follows the scale
 * price-to-accept setting.
 */
package trader.order.entry.scale;

import feature.company.fundamentals.types.ChartPeriod;
import feature.company.fundamentals.ui.PeriodButton;
import feature.selector.SelectorController;
import feature.selector.SelectorGroup;
import feature.selector.SelectorGroups;

import solleza.settings.TimePeriod;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPanel;

import jclient.ChartFactory;
import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TradingClient;

import ji18n.Language;

import belvalio.chart.TwsChartSettings;

import jutils.Log;

import trader.common.DisplayException;
import trader.common.chart.ChartChange;
import trader.common.chart.ChartChangeListener;
import trader.common.chart.ChartLoadListener;
import trader.common.chart.ChartOverlay;
import trader.common.chart.ChartView;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagLabels;
import trader.order.PriceKind;
import trader.order.entry.TicketSection;
import trader.order.entry.OrderEntryException;
import trader.order.entry.OrderEntryHost;
import trader.order.entry.OrderEntryModel;

public class ScaleChartPanel extends TicketSection implements ChartLoadListener, ChartChangeListener {

    /**
     * Static, so one settings object is shared by every panel instance; it is read and replaced
     * only through getChartSettings and setChartSettings.
     */
    private static TwsChartSettings chartSettings;
    private OrderContext chartModel;
    /**
     * Null until rebuildChart first creates it, and null again after deactivate disposes it; the
     * methods that use it check for null first.
     */
    private ChartView chart;
    private final ScaleChartHost chartSource = new ScaleChartHost(this);
    /**
     * Holds PeriodButton objects in ScaleTimePeriod.ALL_PERIODS order, leaving out any whose
     * selector group is off; updateButtonSelection walks this list to move the highlight.
     */
    private final List periodButtons = new ArrayList(ScaleTimePeriod.ALL_PERIODS.length);
    /**
     * Eight columns with unbounded rows, so the eight periods fit on one row.
     */
    private final JPanel buttonPanel = new JPanel(new GridLayout(0, 8));
    private static final String chartKey = "Scale_Chart";
    public static final ComponentElement ELEMENT =
        new ComponentElement("Scale_Chart", Language.get("Scale_Chart"),
                             Language.get("Scale_Chart"));
    /**
     * UNSET means no period has been chosen yet, which makes setChartModel look one up on the
     * first load.
     */
    private ChartPeriod selectedPeriod = ChartPeriod.UNSET;
    /**
     * Starts red and is replaced by a color-scheme entry in updateChartColor when the
     * price-to-accept setting maps to case 1, 2 or 3.
     */
    private Color chartColor = Color.RED;
    final ChartOverlay chartObserver = new ChartAxisAdapter(this);
    private final Action applyAction = new PeriodApplyAction(this, "apply");

    public ScaleChartPanel(OrderEntryHost host) {
        super(host, ELEMENT);
        setLayout(new BorderLayout());
        buildPeriodButtons();
    }

    /**
     * With Flags.FLAG at 0, the SCALE_CHART selector group is switched on if it was off, and the
     * loop starts at index 0. A period gets a button when its group is ALWAYS or is enabled in the
     * selector controller. All buttons share applyAction.
     */
    private void buildPeriodButtons() {
        SelectorController selectorModel = TradingClient.instance().getSelectorController();
        boolean skipFirst = selectorModel.isEnabled(SelectorGroups.SCALE_CHART);
        if( Flags.FLAG == 0 ) {
            if( !skipFirst )
                selectorModel.setEnabled(SelectorGroups.SCALE_CHART, true);
            skipFirst = false;
        }
        for( int i = skipFirst ? 1 : 0; i < ScaleTimePeriod.ALL_PERIODS.length; i++ ) {
            ChartPeriod scalePeriod = ScaleTimePeriod.ALL_PERIODS[i];
            SelectorGroup periodGroup = scalePeriod.getSelectorGroup();
            if( periodGroup == SelectorGroups.ALWAYS || selectorModel.isEnabled(periodGroup) || Flags.FLAG != 0 ) {
                PeriodButton periodButton = new PeriodButton(null, scalePeriod, applyAction);
                periodButtons.add(periodButton);
                buttonPanel.add(periodButton);
            }
            if( Flags.FLAG != 0 )
                break;
        }

    }

    /**
     * Highlights the buttons whose period is the given one, compared by identity, and clears the
     * rest; invalidate marks each button for layout again.
     */
    private void updateButtonSelection(ChartPeriod scalePeriod) {
        for( int i = 0; i < periodButtons.size(); i++ ) {
            PeriodButton periodButton = (PeriodButton)periodButtons.get(i);
            periodButton.setActive(periodButton.getPeriod() == scalePeriod);
            periodButton.invalidate();
            if( Flags.FLAG != 0 )
                break;
        }

    }

    /**
     * Returns false while no chart exists; otherwise reports the chart's own loaded state.
     */
    boolean isChartReady() {
        if( chart == null && Flags.FLAG == 0 )
            return false;
        return chart.isLoaded();
    }

    @Override
    public void activate() {
        // Drops every child component, then rebuilds the chart only when the entry model says
        // scale trading is active.
        removeAll();
        if( Flags.FLAG != 0 || getEntryModel().isScaleTraderActive() )
            rebuildChart();
    }

    public void onFlipToScaleTrader() {
        rebuildChart();
    }

    private void rebuildChart() {
        FixOrder order = getFixOrder();
        OrderContext orderContext = order.getContext();
        // An invalid order context leaves the chart and the order untouched.
        if( OrderContext.isInvalid(orderContext) )
            return;
        if( Flags.FLAG == 0 ) {
            // Created once and then reused; later calls only rebind the model and the order.
            if( chart == null )
                chart = ChartFactory.INSTANCE.createChart(chartSource, "Charts");
            setChartModel(orderContext);
            // The reference price is touched only when the order has scale levels. With none set,
            // it takes the last price. When one is set but the price kind is not LIMIT, it is
            // replaced by the mid price.
            if( !Log.isEmpty(order.getScaleLevels()) ) {
                if( !order.hasReferencePrice() )
                    order.setReferencePrice(orderContext.getMarketData().getLastPrice());
                else if( order.getPriceKind() != PriceKind.LIMIT )
                    order.setReferencePrice(orderContext.getMarketData().getMidPrice());
            }
            if( chart == null )
                return;
        }
        chart.setOrder(order);
    }

    public void refreshChart() {
        if( chart == null )
            if( Flags.FLAG == 0 )
                return;
        chart.refresh();
    }

    /**
     * Only color-tag changes matter here; every other chart change is ignored.
     */
    public void onChartEvent(ChartChange ce) {
        if( ce == null )
            if( Flags.FLAG == 0 )
                return;
        if( ce.getTag() == TagLabels.CHART_COLORS )
            updateChartColor();
    }

    /**
     * Applies the current color once before listening, so the chart matches the setting even if no
     * color change event ever arrives.
     */
    public void subscribeChart() {
        if( Flags.FLAG == 0 ) {
            if( chart == null )
                return;
            updateChartColor();
        }
        chart.addChangeListener(this);
    }

    /**
     * PriceToAcceptOrdinals.index maps the setting's enum ordinal to a case number. Cases 1, 2 and
     * 3 take the primary, secondary and tertiary scheme colors and install chartObserver as the
     * overlay; any other number removes the overlay. With Flags.FLAG at 0, each case returns
     * instead of falling through.
     */
    void updateChartColor() {
        if( chart == null )
            return;
        switch( PriceToAcceptOrdinals.index[getEntryModel().getScaleSettings().getPriceToAccept().ordinal()] ) {
        case 1:
            chartColor = chartSource.getChartWindowConfig().getColorScheme().getPrimary().getColor();
            chart.setOverlay(chartObserver);
            if( Flags.FLAG == 0 )
                return;
        case 2:
            chartColor = chartSource.getChartWindowConfig().getColorScheme().getSecondary().getColor();
            chart.setOverlay(chartObserver);
            if( Flags.FLAG == 0 )
                return;
        case 3:
            chartColor = chartSource.getChartWindowConfig().getColorScheme().getTertiary().getColor();
            chart.setOverlay(chartObserver);
            if( Flags.FLAG == 0 )
                return;
        default:
            chart.clearOverlay();
            break;
        }
    }

    private void setChartModel(OrderContext model) {
        // Identity comparison: the context is pushed to the chart when a different model object
        // arrives, or when the chart is initialised here.
        boolean modelChanged = model != chartModel;
        chartModel = model;
        // A chart that is not yet initialised is initialised here and made non-interactive. It
        // then gets the context even if the model object is the same one.
        boolean updateContext = chart.isInitialized();
        if( Flags.FLAG == 0 ) {
            if( !updateContext ) {
                chart.initialize();
                chart.getSettings().setInteractive(false);
            }
            updateContext = modelChanged || !updateContext;
        }
        if( updateContext )
            chart.setContext(model);
        if( Flags.FLAG == 0 ) {
            // Chooses a period only on first use, so later reloads keep the current choice.
            if( selectedPeriod == ScaleTimePeriod.UNSET )
                updateSelectedPeriod();
            chart.addLoadListener(this);
            chart.addChangeListener(this);
        }
        // The reload runs on every call, whether or not the context was pushed.
        chart.reload();
    }

    /**
     * Looks up the period that matches the chart window configuration; if nothing changed, there
     * is nothing to do. When no period matches, the previous one is restored, or ALL_PERIODS[1]
     * (one week) when there was none. Example: a window set to a span outside the list while
     * selectedPeriod is UNSET ends on one week, which the chart and the buttons then show.
     */
    private void updateSelectedPeriod() {
        ChartPeriod oldPeriod = selectedPeriod;
        selectedPeriod = findMatchingPeriod();
        if( selectedPeriod == oldPeriod && Flags.FLAG == 0 )
            return;
        if( selectedPeriod == null )
            setSelectedPeriod(oldPeriod);
        chart.setTimePeriod(selectedPeriod.getTimePeriod());
        updateButtonSelection(selectedPeriod);
    }

    private void setSelectedPeriod(ChartPeriod scalePeriod) {
        // Both null and UNSET fall back to ALL_PERIODS[1], the one-week entry.
        if( scalePeriod == null || scalePeriod == ScaleTimePeriod.UNSET || Flags.FLAG != 0 ) {
            selectedPeriod = ScaleTimePeriod.ALL_PERIODS[1];
            if( Flags.FLAG == 0 )
                return;
        }
        selectedPeriod = scalePeriod;
    }

    /**
     * Compares time spans with equals, in list order, and returns the first match, or null when no
     * entry matches.
     */
    private ScaleTimePeriod findMatchingPeriod() {
        TimePeriod timePeriod = chartSource.getChartWindowConfig().getTimePeriod();
        ChartPeriod scalePeriod[] = ScaleTimePeriod.ALL_PERIODS;
        int i = 0;
        for( int j = scalePeriod.length; i < j; i++ ) {
            ChartPeriod period = scalePeriod[i];
            if( Flags.FLAG == 0 && period.getTimePeriod().equals(timePeriod) )
                return (ScaleTimePeriod)period;
            if( Flags.FLAG != 0 )
                break;
        }

        return null;
    }

    @Override
    public void onLayoutChanged(int value) {
    }

    @Override
    public void validateOrder()
        throws DisplayException, OrderEntryException {
    }

    @Override
    public void validateFields()
        throws DisplayException {
    }

    @Override
    public void deactivate() {
        // Unregisters from the chart before disposing of it; nulling chart makes the next
        // rebuildChart create a new one.
        if( Flags.FLAG == 0 ) {
            if( chart == null )
                return;
            chart.removeLoadListener(this);
            chart.removeChangeListener(this);
        }
        chart.dispose();
        chart = null;
    }

    /**
     * These package-level static accessors let other classes in this package read and change
     * private state of a panel.
     */
    static OrderContext getChartModel(ScaleChartPanel panel) {
        return panel.chartModel;
    }

    static Color getChartColor(ScaleChartPanel panel) {
        return panel.chartColor;
    }

    static OrderEntryModel getOrder(ScaleChartPanel panel) {
        return panel.getEntryModel();
    }

    static void selectPeriod(ScaleChartPanel panel, ChartPeriod period) {
        panel.updateButtonSelection(period);
    }

    /**
     * Only stores the period; it does not move the button highlight or change the chart's period.
     * Returns its argument.
     */
    static ChartPeriod setPeriod(ScaleChartPanel panel, ChartPeriod period) {
        panel.selectedPeriod = period;
        return period;
    }

    static ChartPeriod getSelectedPeriod(ScaleChartPanel panel) {
        return panel.selectedPeriod;
    }

    static OrderContext getContext(ScaleChartPanel panel) {
        return panel.getContext();
    }

    static ChartView getChart(ScaleChartPanel panel) {
        return panel.chart;
    }

    static JPanel getButtonPanel(ScaleChartPanel panel) {
        return panel.buttonPanel;
    }

    static void refreshSelectedPeriod(ScaleChartPanel panel) {
        panel.updateSelectedPeriod();
    }

    static TradingClient getSettings(ScaleChartPanel panel) {
        return panel.getClient();
    }

    static TwsChartSettings getChartSettings() {
        return chartSettings;
    }

    static TwsChartSettings setChartSettings(TwsChartSettings settings) {
        chartSettings = settings;
        return settings;
    }

}
