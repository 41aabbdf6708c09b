package trader.common.chart;

import belvalio.chart.TwsChartSettings;
import jclient.FixOrder;
import jclient.OrderContext;
import solleza.settings.TimePeriod;

/**
 * A chart shown inside another window (the scale section of the order ticket): its contract,
 * period, order and overlay, and its listeners.
 */
public interface ChartView {
	/** The drawing area of the chart. */
	interface Plot {
		void refresh();
	}

	boolean isInitialized();

	void initialize();

	boolean isLoaded();

	TwsChartSettings getSettings();

	void setContext(OrderContext context);

	void setTimePeriod(TimePeriod period);

	void setOrder(FixOrder order);

	void setOverlay(ChartOverlay overlay);

	void clearOverlay();

	Plot getPlot();

	void reload();

	void refresh();

	void addLoadListener(ChartLoadListener listener);

	void removeLoadListener(ChartLoadListener listener);

	void addChangeListener(ChartChangeListener listener);

	void removeChangeListener(ChartChangeListener listener);

	void dispose();
}
