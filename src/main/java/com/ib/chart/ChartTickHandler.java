package com.ib.chart;

import java.util.Iterator;
import java.util.List;

import com.ib.chart.gui.ChartSlot;
import com.ib.chart.gui.ChartView;

import belvalio.chart.TwsGraphSettings;
import feature.timesales.TimeSalesBar;

/**
 * Applies real-time ticks to the charts of a window: a trade updates the last bar of every chart
 * whose main graph's name hashes to the tick's name hash, or starts a new bar when the bar's
 * period has passed.
 */
public class ChartTickHandler {
	/** Tick type of a trade (last price). */
	public static final int LAST = 4;

	private final ChartWindow window;

	ChartTickHandler(ChartWindow window) {
		this.window = window;
	}

	/**
	 * @param nameHash hash of the graph name the tick is for
	 * @param reqId    request id of the subscription
	 * @param price    trade price
	 * @param qty      trade size
	 * @param tickType kind of tick; only trades change bars
	 */
	public void onTick(int nameHash, int reqId, long price, double qty, int tickType) {
		if (tickType != LAST) {
			return;
		}
		for (Iterator it = window.getSlots().iterator(); it.hasNext();) {
			ChartView view = ((ChartSlot) it.next()).getView().getChart();
			TwsGraphSettings main = view.getChartSettings().getMainGraph();
			if (main == null || main.getName() == null || main.getName().hashCode() != nameHash) {
				continue;
			}
			List bars = view.getBars();
			long now = System.currentTimeMillis();
			long period = main.getTimePeriod().getMillis();
			double p = price;
			TimeSalesBar last = bars.isEmpty() ? null : (TimeSalesBar) bars.get(bars.size() - 1);
			TimeSalesBar next;
			if (last == null || now - last.getTime() >= period) {
				next = new TimeSalesBar(main.getSymbol(), now - now % period, p, p, p, p, String.valueOf((long) qty));
				bars.add(next);
			} else {
				next = new TimeSalesBar(last.getSymbol(), last.getTime(), last.getOpen(), Math.max(last.getHigh(), p),
						Math.min(last.getLow(), p), p, String.valueOf(last.getVolume() + (long) qty));
				bars.set(bars.size() - 1, next);
			}
			view.setBars(bars);
		}
	}
}
