package com.ib.chart.gui;

import java.util.ArrayList;
import java.util.List;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.trader.ChartTrader;

import solleza.settings.TimePeriod;

/**
 * The chart of a window as its toolbars drive it: refreshing the view, changing the period and the
 * bar size, the selected drawings, and the chart trader when the window trades.
 */
public class ChartComponent {

	/** The drawings (lines, texts) the user drew, with the ones currently selected. */
	public static class DrawingLayer {
		private final List selection = new ArrayList();

		public List getSelection() {
			return selection;
		}
	}

	/** Changes the period of all graphs of the chart and reloads the history. */
	public class PeriodHandler {
		public void setTimePeriod(TimePeriod period) {
			settings.setTimePeriod(period);
			view.reloadData();
		}
	}

	/** Changes the bar size the chart shows. */
	public class BarHandler {
		private int barSeconds;

		public int getBarSeconds() {
			return barSeconds;
		}

		public void setBarSeconds(int seconds) {
			if (seconds != barSeconds) {
				barSeconds = seconds;
				view.reloadData();
			}
		}
	}

	private final ChartView view;
	private final TwsChartSettings settings;
	private final DrawingLayer drawingLayer = new DrawingLayer();
	private final PeriodHandler periodHandler = new PeriodHandler();
	private final BarHandler barHandler = new BarHandler();
	private ChartTrader chartTrader;

	public ChartComponent(ChartView view) {
		this.view = view;
		this.settings = view.getChartSettings();
	}

	public ChartView getView() {
		return view;
	}

	/** Draws the chart again after a setting changed; an index newly compared to is loaded first. */
	public void refresh() {
		if (view.hasCompareData()) {
			view.refresh(true);
		} else {
			view.reloadData();
		}
	}

	public boolean isEditable() {
		return !settings.isReadOnly();
	}

	/** The view draws bars as candles, OHLC bars or a line, so candles are always possible. */
	public boolean supportsCandles() {
		return true;
	}

	public DrawingLayer getDrawingLayer() {
		return drawingLayer;
	}

	public PeriodHandler getPeriodHandler() {
		return periodHandler;
	}

	public BarHandler getBarHandler() {
		return barHandler;
	}

	private final Hotkeys hotkeys = new Hotkeys();

	public Hotkeys getHotkeys() {
		return hotkeys;
	}

	/** Where the chart's hotkey actions are performed: the chart view. */
	public class Hotkeys {
		public java.awt.Component getTarget() {
			return view;
		}
	}

	public ChartTrader getChartTrader() {
		return chartTrader;
	}

	public void setChartTrader(ChartTrader chartTrader) {
		this.chartTrader = chartTrader;
	}
}
