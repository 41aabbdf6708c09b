package com.ib.chart.gui;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import belvalio.chart.ChartSettingsException;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import feature.timesales.HistoryDataSource;
import feature.timesales.TimeSeriesCallback;
import jclient.OrderContext;
import jutils.Log;

/**
 * The charts of a chart window laid out in a grid (up to 16). It loads the bars of each chart's
 * main graph, and of the index it is compared to, from the history source and hands them to the
 * chart's view.
 */
public class ChartPanel extends JPanel implements trader.action.ActionHandler, jclient.ChartView {
	private static final long serialVersionUID = 1L;

	private final JFrame frame;
	private final HistoryDataSource history;
	private final List slots = new ArrayList();
	private int active;

	/** The chart menus offer the panel as the command to modify or remove its charts. */
	public javax.swing.JMenuItem createMenuItem() {
		javax.swing.JMenuItem item = new javax.swing.JMenuItem(ji18n.Language.get("Modify_or_Remove"));
		item.addActionListener(this::onAction);
		return item;
	}

	public ChartPanel(JFrame frame, HistoryDataSource history) {
		this.frame = frame;
		this.history = history;
	}

	public JFrame getFrame() {
		return frame;
	}

	/** The panel that holds the charts: this one. */
	public ChartPanel getContainer() {
		return this;
	}

	public ChartPanel getGraphManager() {
		return this;
	}

	public ChartPanel getEntryTable() {
		return this;
	}

	/** The charts of the panel as a model. */
	public solleza.ChartModel getChartModel() {
		solleza.ChartModel model = new solleza.ChartModel();
		for (Iterator it = slots.iterator(); it.hasNext();) {
			model.add(((ChartSlot) it.next()).getView().getChartSettings());
		}
		return model;
	}

	public List getSlots() {
		return slots;
	}

	/** Adds a chart in the next free place. */
	public ChartSlot addChart(TwsChartSettings settings) {
		ChartWindowView view = new ChartWindowView(settings);
		view.setOwner(this);
		ChartSlot slot = new ChartSlot(slots.size(), view);
		slots.add(slot);
		layoutSlots();
		return slot;
	}

	public int getChartCount() {
		return slots.size();
	}

	public ChartWindowView getActiveChart() {
		if (slots.isEmpty()) {
			return null;
		}
		return ((ChartSlot) slots.get(Math.min(active, slots.size() - 1))).getView();
	}

	public void setActive(int index) {
		active = index;
	}

	/** The active chart, whose settings the window's dialogs edit. */
	public ChartWindowView getSettingsHolder() {
		return getActiveChart();
	}

	/** Adds a graph to the active chart and loads it again. */
	public void addGraph(TwsGraphSettings graph) {
		ChartWindowView view = getActiveChart();
		if (view != null) {
			view.getChartSettings().getGraphs().put(graph.getKey(), graph);
			load(view);
		}
	}

	/** Removes a graph (and the graph id's extra lines) from the active chart. */
	public void removeGraph(belvalio.chart.GraphKey key, String graphId) {
		ChartWindowView view = getActiveChart();
		if (view != null && view.getChartSettings().getGraphs().remove(key) != null) {
			load(view);
		}
	}

	/** Shows or hides the volume of the active chart's graph with this id (name). */
	public void setVolumeVisible(String graphId, boolean visible) {
		ChartWindowView view = getActiveChart();
		if (view == null) {
			return;
		}
		for (Iterator it = view.getChartSettings().getGraphs().values().iterator(); it.hasNext();) {
			TwsGraphSettings g = (TwsGraphSettings) it.next();
			if (graphId == null || graphId.equals(g.getName())) {
				g.setShowVolume(visible);
			}
		}
		view.getChart().refresh(true);
	}

	/** Draws all charts again after a setting of the dialog changed. */
	public void refresh() {
		redraw();
	}

	/** Draws all charts again from the loaded data. */
	public void redraw() {
		updateScales();
	}

	/** Scales the axes again after a scale setting changed. */
	public void updateScales() {
		for (Iterator it = slots.iterator(); it.hasNext();) {
			((ChartSlot) it.next()).getView().getChart().refresh(true);
		}
	}

	/** Menu entry of the window's charts: one item per chart, choosing the active one. */
	public javax.swing.JMenu getMenuItem() {
		javax.swing.JMenu menu = new javax.swing.JMenu("Charts");
		for (int i = 0; i < slots.size(); i++) {
			final int index = i;
			javax.swing.JMenuItem item = new javax.swing.JMenuItem(((ChartSlot) slots.get(i)).getView().getChartSettings().getDescription());
			item.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setActive(index);
				}
			});
			menu.add(item);
		}
		return menu;
	}

	/** Adds a row (graph) for the contract to the active chart. */
	public void appendECRow(OrderContext context) {
		ChartWindowView view = getActiveChart();
		if (view != null) {
			view.getChart().refresh(true);
		}
	}

	/** Lays out and reloads every chart. */
	public void rebuild() {
		layoutSlots();
		refreshGraphs();
	}

	/** Requests the bars of every chart. A chart without a contract cannot be loaded. */
	public void loadGraphs() throws ChartSettingsException {
		for (Iterator it = slots.iterator(); it.hasNext();) {
			ChartWindowView view = ((ChartSlot) it.next()).getView();
			TwsGraphSettings main = view.getChartSettings().getMainGraph();
			if (main == null || main.getSymbol() == null) {
				throw new ChartSettingsException("chart has no contract: " + view.getChartSettings());
			}
			load(view);
		}
	}

	public void refreshGraphs() {
		for (Iterator it = slots.iterator(); it.hasNext();) {
			ChartWindowView view = ((ChartSlot) it.next()).getView();
			TwsGraphSettings main = view.getChartSettings().getMainGraph();
			if (main != null && main.getSymbol() != null) {
				load(view);
			} else {
				view.getChart().refresh(true);
			}
		}
	}

	private void load(final ChartWindowView view) {
		final TwsChartSettings chart = view.getChartSettings();
		TwsGraphSettings main = chart.getMainGraph();
		if (history == null || main == null) {
			return;
		}
		Date to = new Date();
		Date from = new Date(to.getTime() - main.getTimePeriod().getDurationMillis());
		request(view, main, from, to, false);
		if (chart.getCompareGraph() != null) {
			request(view, chart.getCompareGraph(), from, to, true); // the index the chart is compared to, over the same times
		} else {
			view.getChart().setCompareData(null, null); // none compared: the last index bars go
		}
	}

	private void request(final ChartWindowView view, final TwsGraphSettings graph, Date from, Date to, final boolean compared) {
		final TwsChartSettings chart = view.getChartSettings();
		history.requestTimeSeries(chart, graph, from, to, null, new TimeSeriesCallback() {
			public void onData(final Map barsBySymbol) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (compared) {
							view.getChart().setCompareData(graph.getSymbol(), (List) barsBySymbol.get(graph.getSymbol()));
						} else {
							view.getChart().setData(barsBySymbol);
						}
					}
				});
			}

			public void onError(String message) {
				Log.error("chart data request failed for " + chart + ": " + message);
			}
		}, null);
	}

	private void layoutSlots() {
		removeAll();
		int n = Math.max(1, slots.size());
		int cols = (int) Math.ceil(Math.sqrt(n));
		int rows = (int) Math.ceil(n / (double) cols);
		setLayout(new GridLayout(rows, cols));
		for (Iterator it = slots.iterator(); it.hasNext();) {
			add(((ChartSlot) it.next()).getView());
		}
		revalidate();
		repaint();
	}
}
