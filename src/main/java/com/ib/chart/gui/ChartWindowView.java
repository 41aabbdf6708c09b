/*
 * Wraps one ChartView in a panel that accepts dropped table rows and edits the chart's settings.
 * Each dropped row with a context is passed, together with this view, to the trading client's
 * chart plug-in drop handler. add and replace change the graph map of the chart's settings, then
 * call reload, which reaches the owning ChartPanel only after setOwner. The closed and full-screen
 * flags are only kept here, and onFullScreen also lays the chart out again.
 */
package com.ib.chart.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import jclient.OrderContext;
import solleza.misc.TransferTarget;

/**
 * One chart of a chart window: its view, and whether it was closed. A contract dropped on it is
 * added as a graph or replaces the main graph's contract.
 */
public class ChartWindowView extends JPanel implements TransferTarget {
	private static final long serialVersionUID = 1L;

	private final ChartView chart;
	private ChartPanel owner;
	private boolean closed;
	private boolean fullScreen;

	public ChartWindowView(TwsChartSettings settings) {
		super(new BorderLayout());
		chart = new ChartView(settings);
		add(chart, BorderLayout.CENTER);
		setTransferHandler(new javax.swing.TransferHandler() {
			private static final long serialVersionUID = 1L;

			public boolean canImport(javax.swing.TransferHandler.TransferSupport support) {
				return support.isDataFlavorSupported(trader.common.data.RowTransferable.FLAVOR);
			}

			/** Page rows dropped on the chart: the chart plug-in's drop handler asks to add or replace. */
			public boolean importData(javax.swing.TransferHandler.TransferSupport support) {
				try {
					jclient.TableRow[] rows = ((trader.common.data.RowTransferable) support.getTransferable()
							.getTransferData(trader.common.data.RowTransferable.FLAVOR)).getRows();
					// Each row's result is ORed in, so the drop counts as imported if any row was
					// handled; rows with missing contexts are skipped, and an empty array gives
					// false.
					boolean done = false;
					for (int i = 0; i < rows.length; i++) {
						if (!OrderContext.isMissing(rows[i].getContext())) {
							done |= jclient.TradingClient.getInstance().getChartPlugin().createDropHandler(0)
									.handleDrop(new ChartTransferData(rows[i].getContext(), ChartWindowView.this));
						}
					}
					return done;
				} catch (Exception e) {
					// Any failure while reading the transfer data or handling a row is logged, and
					// the drop is refused.
					jutils.Log.error(e);
					return false;
				}
			}
		});
	}

	void setOwner(ChartPanel owner) {
		this.owner = owner;
		// Reloads that the chart asks for go through reload, so they reach the owner set here.
		chart.setReloader(new Runnable() {
			public void run() {
				reload();
			}
		});
	}

	public void add(OrderContext context) {
		TwsGraphSettings graph = getChartSettings().getDefaultGraph();
		graph.setContext(context);
		getChartSettings().getGraphs().put(graph.getKey(), graph);
		reload();
	}

	public void replace(OrderContext context) {
		TwsChartSettings settings = getChartSettings();
		TwsGraphSettings main = settings.getMainGraph();
		// The main graph is removed under its current key and put back under the key read after
		// the new context is set, so no entry stays under an old key if the key changes.
		settings.getGraphs().remove(main.getKey());
		main.setName("");
		main.setContext(context);
		settings.getGraphs().put(main.getKey(), main);
		settings.setDescription(TwsChartSettings.describe(context, main.getWhatToShow()));
		chart.setTitle(settings.getDescription());
		reload();
	}

	/**
	 * Does nothing before setOwner, so until then add and replace only change the settings.
	 */
	private void reload() {
		if (owner != null) {
			owner.refreshGraphs();
		}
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
		// Only sets the flag; nothing is removed or released here.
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
