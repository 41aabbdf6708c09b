/*
 * Hotkey handler for the optimizer window, registered under OrderSource.MAXIMIZER with the given
 * handler id. It offers no columns and no view refresh. The frame comes from the owning window and
 * the hotkey manager from the client's maximizer hotkey configuration.
 */
package feature.yieldoptimizer.hotkeys;

import feature.yieldoptimizer.OptimizerWindow;

import javax.swing.JFrame;

import jclient.TradingClient;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import jutils.GlobalFlags;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource;

public class MaximizerHotkey extends HotkeyHandler {
    private final OptimizerWindow owner;
    public static int instanceCount;

    public MaximizerHotkey(OptimizerWindow owner, long handlerId) {
        super( TradingClient.instance(), OrderSource.MAXIMIZER, handlerId);
        int instances = instanceCount;
        this.owner = owner;
        if(GlobalFlags.state) {
        	instanceCount = ++instances;
        }
    }

    @Override
    public TradingClient getApp() {
        return TradingClient.instance();
    }

    @Override
	public Columns getColumns() { return null; }

    @Override
	public void refreshView() {}

    @Override
	public JFrame getFrame() {
        return owner.frame();
    }

    @Override
	public HotkeyMgr getHotkeyMgr() {
        // getApp returns the same global client that was passed to super.
        return getApp().config().hotkeys().maximizer().manager();
    }
}
