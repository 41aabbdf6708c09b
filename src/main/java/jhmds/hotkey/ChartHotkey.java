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

	/** The chart whose clicked price the chart trader orders take; null for the window's hotkeys. */
	private com.ib.chart.gui.ChartView view;

	public ChartHotkey(ChartWindow window) {
		super(TradingClient.instance(), ORIGIN);
		this.window = window;
	}

	public ChartHotkey(ChartWindow window, com.ib.chart.gui.ChartView view) {
		this(window);
		this.view = view;
	}

	/**
	 * Orders from the chart take the contract's default size when the hotkey has none, and the
	 * chart trader price becomes the price last clicked on the chart.
	 */
	@Override
	public void sendOrderWithDefaults(jclient.OrderCreator oc, belvalio.NamedDefaultKey key, jclient.OrderContext ctx,
			trader.order.OrderEventHandler callback) {
		jclient.OrderCreator merged = oc.copy();
		belvalio.OrderDefault od = ctx.getSettings() == null ? null : ctx.getSettings().getOrderDefaults().find(ctx.getSymbol(), ctx.getSecType());
		if (od != null) {
			od.apply(ctx, merged);
		}
		if (merged.getPriceType() == jclient.PriceType.CHART_TRADER_PRICE && view != null && !Double.isNaN(view.getLastY())) {
			merged.setPriceType(jclient.PriceType.ABSOLUTE);
			merged.setPrice((ctx.getMarketRules() == null ? jmarketrules.MarketRules.DEFAULT : ctx.getMarketRules()).roundToTick(view.getLastY()));
		}
		super.sendOrderWithDefaults(merged, key, ctx, callback);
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
