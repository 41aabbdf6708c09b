package com.ib.chart.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.CandlestickRenderer;
import org.jfree.chart.renderer.xy.HighLowRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.DefaultHighLowDataset;
import org.jfree.data.xy.XYDataset;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import feature.timesales.TimeSalesBar;
import solleza.settings.ChartStyle;

/**
 * Draws the bars of one chart with JFreeChart: price (candles, bars or line) over time, with the
 * volume as a second plot when the main graph shows volume.
 */
public class ChartView extends JPanel {
	private static final long serialVersionUID = 1L;

	private final TwsChartSettings settings;
	private final org.jfree.chart.ChartPanel panel;
	private List bars = new ArrayList();
	private String title;
	private boolean gridVisible = true;

	public ChartView(TwsChartSettings settings) {
		super(new BorderLayout());
		this.settings = settings;
		this.title = settings.getDescription();
		this.panel = new org.jfree.chart.ChartPanel(buildChart(), false, true, true, true, true);
		add(panel, BorderLayout.CENTER);
	}

	public TwsChartSettings getChartSettings() {
		return settings;
	}

	/** Replaces the shown bars with those of the main graph's symbol (or all bars). */
	public void setData(Map barsBySymbol) {
		TwsGraphSettings main = settings.getMainGraph();
		List list = null;
		if (main != null && main.getSymbol() != null) {
			list = (List) barsBySymbol.get(main.getSymbol());
		}
		if (list == null) {
			list = new ArrayList();
			for (Iterator it = barsBySymbol.values().iterator(); it.hasNext();) {
				list.addAll((List) it.next());
			}
		}
		setBars(list);
	}

	public void setBars(List list) {
		this.bars = new ArrayList(list);
		if (!bars.isEmpty()) {
			settings.setBounds(((TimeSalesBar) bars.get(0)).getTime(), ((TimeSalesBar) bars.get(bars.size() - 1)).getTime());
			settings.setCandleCount(bars.size());
			if (settings.getMainGraph() != null) {
				settings.getMainGraph().getScrollModel().setDataPointCount(bars.size());
			}
		}
		refresh(true);
	}

	public List getBars() {
		return bars;
	}

	public void setTitle(String title) {
		this.title = title;
		refresh(false);
	}

	public void setGridVisible(boolean visible) {
		gridVisible = visible;
		refresh(true);
	}

	/** Redraws the chart; with rebuild the plots are made again from the settings. */
	public void refresh(boolean rebuild) {
		if (rebuild) {
			panel.setChart(buildChart());
		} else {
			panel.getChart().setTitle(title);
			panel.repaint();
		}
	}

	/** Lays the chart out again after its size or settings changed. */
	public void updateLayout() {
		refresh(true);
		revalidate();
	}

	public JFreeChart getChart() {
		return panel.getChart();
	}

	private JFreeChart buildChart() {
		TwsGraphSettings main = settings.getMainGraph();
		ChartStyle style = main == null ? ChartStyle.CANDLESTICK : main.getStyle();
		int n = bars.size();
		Date[] dates = new Date[n];
		double[] high = new double[n];
		double[] low = new double[n];
		double[] open = new double[n];
		double[] close = new double[n];
		double[] volume = new double[n];
		TimeSeries line = new TimeSeries("Close", Millisecond.class);
		TimeSeries vol = new TimeSeries("Volume", Millisecond.class);
		for (int i = 0; i < n; i++) {
			TimeSalesBar b = (TimeSalesBar) bars.get(i);
			dates[i] = new Date(b.getTime());
			high[i] = b.getHigh();
			low[i] = b.getLow();
			open[i] = b.getOpen();
			close[i] = b.getClose();
			volume[i] = b.getVolume();
			line.addOrUpdate(new Millisecond(dates[i]), b.getClose());
			vol.addOrUpdate(new Millisecond(dates[i]), b.getVolume());
		}
		XYDataset prices;
		XYItemRenderer renderer;
		if (style == ChartStyle.LINE) {
			prices = new TimeSeriesCollection(line);
			renderer = new XYLineAndShapeRenderer(true, false);
		} else {
			prices = new DefaultHighLowDataset(title == null ? "" : title, dates, high, low, open, close, volume);
			renderer = style == ChartStyle.BAR ? (XYItemRenderer) new HighLowRenderer() : new CandlestickRenderer();
		}
		NumberAxis priceAxis = new NumberAxis();
		priceAxis.setAutoRangeIncludesZero(false);
		XYPlot pricePlot = new XYPlot(prices, null, priceAxis, renderer);
		CombinedDomainXYPlot plot = new CombinedDomainXYPlot(new DateAxis());
		plot.add(pricePlot, 4);
		if (main != null && main.isShowVolume()) {
			XYPlot volumePlot = new XYPlot(new TimeSeriesCollection(vol), null, new NumberAxis(), new XYBarRenderer());
			plot.add(volumePlot, 1);
		}
		pricePlot.setDomainGridlinesVisible(gridVisible);
		pricePlot.setRangeGridlinesVisible(gridVisible);
		JFreeChart chart = new JFreeChart(title, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
		chart.setBackgroundPaint(Color.WHITE);
		return chart;
	}
}
