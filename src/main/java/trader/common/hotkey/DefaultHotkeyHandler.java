package trader.common.hotkey;

import javax.swing.JFrame;

import jclient.TablePageModel;
import jclient.TradingClient;
import jcolumn.Columns;
import pelbetec.HotkeyMgr;
import trader.order.OrderOriginID;

/**
 * The hotkey handler of no particular page: it works on the application's main window and has
 * no columns of its own.
 */
class DefaultHotkeyHandler extends HotkeyHandler {

	DefaultHotkeyHandler(TradingClient app, OrderOriginID orderOrigin, long extraFlags) {
		super(app, orderOrigin, extraFlags);
	}

	/** The handler's app, or the running session when it was made without one. */
	@Override
	public TradingClient getApp() {
		return app != null ? app : TradingClient.getInstance();
	}

	/** The page the session shows: orders made by the main window's hotkeys go there. */
	@Override
	protected TablePageModel getPage() {
		return getApp() == null ? null : getApp().getActivePage();
	}

	@Override
	public JFrame getFrame() {
		TradingClient app = getApp() != null ? getApp() : TradingClient.getInstance();
		return app == null ? null : app.getMainFrame();
	}

	@Override
	public void refreshView() {
	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		TradingClient app = getApp() != null ? getApp() : TradingClient.getInstance();
		return app == null ? null : app.getHotkeyMgr();
	}

	@Override
	public Columns getColumns() {
		return null;
	}
}
