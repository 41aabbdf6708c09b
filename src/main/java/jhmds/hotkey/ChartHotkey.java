package jhmds.hotkey;

import javax.swing.JFrame;

import com.ib.chart.ChartWindow;

import jclient.TradingClient;
import jcolumn.Columns;
import pelbetec.HotkeyMgr;
import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderOriginID;

/**
 * Hotkeys of a chart window; orders placed through them come from the chart.
 */
public class ChartHotkey extends HotkeyHandler {
	private static final OrderOriginID ORIGIN = new OrderOriginID("Chart");
	private static final ChartHotkeyMgr MANAGER = new ChartHotkeyMgr();

	private final ChartWindow window;

	public ChartHotkey(ChartWindow window) {
		super(TradingClient.instance(), ORIGIN);
		this.window = window;
	}

	public JFrame getFrame() {
		return window;
	}

	public void refreshView() {
		window.refresh();
	}

	public HotkeyMgr getHotkeyMgr() {
		return MANAGER;
	}

	public Columns getColumns() {
		return null;
	}
}
