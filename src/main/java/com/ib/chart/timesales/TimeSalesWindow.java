/*
 * Collects trades from the TimeSalesListener callbacks into a four-column table, newest on top,
 * with a status line below. Table and label changes made by the callbacks go through later, so the
 * callbacks may come on any thread while those changes run on the event dispatch thread. The size
 * filter and the volume, VWAP and count are plain fields set by the callbacks; updateStatus reads
 * them when onVolumeTrade or onEnd posts it. onStart clears the rows.
 */
package com.ib.chart.timesales;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import jclient.TimeSalesView;
import jclient.TradingClient;
import solleza.xml.Trade;

/**
 * Time and sales window: the trades of a contract, newest first, with the interval's volume and
 * VWAP below. Trades smaller than the size filter are left out.
 */
public class TimeSalesWindow extends JFrame implements TimeSalesView, TimeSalesListener {
	private static final long serialVersionUID = 1L;

	private final TradingClient client;
	private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Time", "Price", "Size", "Exchange" }, 0);
	private final JLabel status = new JLabel(" ");
	private long sizeFilter;
	private long volume;
	private double vwap;
	private int count;

	public TimeSalesWindow(TradingClient client) {
		super("Time & Sales");
		this.client = client;
		getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		getContentPane().add(status, BorderLayout.SOUTH);
		setSize(420, 500);
	}

	public TradingClient getClient() {
		return client;
	}

	public int getRowCount() {
		return model.getRowCount();
	}

	/**
	 * Runs r at once when already on the event dispatch thread, keeping the order of calls made
	 * there; otherwise posts it to that thread.
	 */
	private void later(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}

	private void updateStatus() {
		// Double.MAX_VALUE in vwap is shown as "-"; before any onVwap the field is 0 and shows as
		// 0.0.
		status.setText("Volume " + volume + "   VWAP " + (vwap == Double.MAX_VALUE ? "-" : String.valueOf(vwap)) + "   Trades " + count);
	}

	public void onStart() {
		later(new Runnable() {
			public void run() {
				model.setRowCount(0);
				status.setText("Loading...");
			}
		});
	}

	public void onTrade(final Trade trade, long lastSize) {
		// Filtered on the calling thread against the current sizeFilter, so onSizeFilter affects
		// only trades that arrive after it.
		if (trade.getSize() < sizeFilter) {
			return;
		}
		later(new Runnable() {
			public void run() {
				// Inserting at row 0 puts the newest trade on top; the Date and Double cells are
				// what onTradeCancel and onTradeCorrect compare.
				model.insertRow(0, new Object[] { new Date(trade.getTime()), Double.valueOf(trade.getPrice()), Long.valueOf(trade.getSize()), trade.getExchange() });
			}
		});
	}

	public void onTradeBatch(TradeBatch trades, long lastSize) {
		// Each trade meets the size filter on its own; a batch given oldest first ends with its
		// newest trade on top.
		for (Trade t : trades) {
			onTrade(t, lastSize);
		}
	}

	/** A cancelled trade is removed from the list. */
	public void onTradeCancel(final Trade trade, long lastSize) {
		later(new Runnable() {
			public void run() {
				// Only the first row from the top that matches both time and price is removed.
				for (int i = 0; i < model.getRowCount(); i++) {
					if (((Date) model.getValueAt(i, 0)).getTime() == trade.getTime()
							&& ((Double) model.getValueAt(i, 1)).doubleValue() == trade.getPrice()) {
						model.removeRow(i);
						return;
					}
				}
			}
		});
	}

	/** A corrected trade replaces the trade at its time. */
	public void onTradeCorrect(final Trade trade, long lastSize) {
		later(new Runnable() {
			public void run() {
				for (int i = 0; i < model.getRowCount(); i++) {
					// Matched by time alone; the first row from the top with that time gets the
					// new price and size, while its exchange stays.
					if (((Date) model.getValueAt(i, 0)).getTime() == trade.getTime()) {
						model.setValueAt(Double.valueOf(trade.getPrice()), i, 1);
						model.setValueAt(Long.valueOf(trade.getSize()), i, 2);
						return;
					}
				}
			}
		});
	}

	public void onVolumeTrade(long cumulativeVolume, long lastSize) {
		// Stored before posting, so the status shows the latest cumulative volume.
		volume = cumulativeVolume;
		later(new Runnable() {
			public void run() {
				updateStatus();
			}
		});
	}

	public void onVolume(long volume) {
		// Only stored; it is shown at the next updateStatus.
		this.volume = volume;
	}

	public void onVwap(double vwap) {
		this.vwap = vwap;
	}

	public void onCount(int count) {
		this.count = count;
	}

	public void onSizeFilter(long minimumSize) {
		this.sizeFilter = minimumSize;
	}

	public void onCancel() {
		later(new Runnable() {
			public void run() {
				status.setText("Cancelled");
			}
		});
	}

	public void onEnd() {
		later(new Runnable() {
			public void run() {
				updateStatus();
			}
		});
	}
}
