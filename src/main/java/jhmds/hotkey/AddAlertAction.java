/*
 * Finds the chart window that holds the given component and takes the close of the last bar on its
 * active chart. It adds an axis marker at that price, makes the marker an enabled alert and
 * redraws the chart.
 */
package jhmds.hotkey;

import java.awt.Component;

import javax.swing.SwingUtilities;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartWindowView;

import belvalio.chart.TwsAxisMarker;
import jclient.TradingClient;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

/**
 * Hotkey: adds an alert line at the last price of the active chart of the window in focus.
 */
public class AddAlertAction extends HotkeyAction {
	public static final String KEY = "Add_alert";

	public AddAlertAction() {
		super(KEY);
	}

	public void perform(TradingClient client, Component c) throws HotkeyException {
		// The component may be the chart window itself or any child of it. A null component gives
		// null, and the hotkey then does nothing.
		Object w = c instanceof ChartWindow ? c : c == null ? null : SwingUtilities.getWindowAncestor(c);
		if (!(w instanceof ChartWindow)) {
			return;
		}
		ChartWindowView view = ((ChartWindow) w).getMainPanel().getActiveChart();
		if (view == null || view.getChart().getBars().isEmpty()) {
			return;
		}
		java.util.List bars = view.getChart().getBars();
		double last = ((feature.timesales.TimeSalesBar) bars.get(bars.size() - 1)).getClose();
		TwsAxisMarker marker = view.getChart().addAxisMarker(true, last);
		marker.setAlert(true);
		marker.setAlertEnabled(true);
		view.getChart().refresh(true);
	}
}
