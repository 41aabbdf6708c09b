package jclicktrader;

import lannovio.IRestrictedWindow;
import lannovio.TradingWindow;

/**
 * The click trader's window: a trading window of the restricted click trader type.
 */
public interface ClickTraderWindow extends TradingWindow, IRestrictedWindow {
}
