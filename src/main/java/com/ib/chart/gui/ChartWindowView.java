package com.ib.chart.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import belvalio.chart.TwsChartSettings;

/**
 * One chart of a chart window: its view, and whether it was closed.
 */
public class ChartWindowView extends JPanel {
	private static final long serialVersionUID = 1L;

	private final ChartView chart;
	private boolean closed;
	private boolean fullScreen;

	public ChartWindowView(TwsChartSettings settings) {
		super(new BorderLayout());
		chart = new ChartView(settings);
		add(chart, BorderLayout.CENTER);
	}

	public ChartView getChart() {
		return chart;
	}

	public TwsChartSettings getChartSettings() {
		return chart.getChartSettings();
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		closed = true;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	/** Switches the view between full screen and normal size. */
	public void onFullScreen() {
		fullScreen = !fullScreen;
		chart.updateLayout();
	}
}
