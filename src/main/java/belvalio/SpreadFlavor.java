package belvalio;

import feature.spread.gui.SpreadTab;

import jclient.OrderContext;
import jclient.TradingClient;

import trader.tab.TabContext;
import trader.tab.TabPlacement;

/**
 * The kind of spread page; it creates the page of a spread content and opens one for a selected
 * contract.
 */
public enum SpreadFlavor {
    FUTURES_SPREADS;

    /** Adds the page of the content to the window. */
    public void createTab(TabContext ctx, SpreadContent content) {
        ctx.addTab(new SpreadTab(content, this), TabPlacement.DEFAULT);
    }

    /** Opens a spread page for the contract in the main window (when it holds pages). */
    public static void apply(TradingClient app, OrderContext contract) {
        SpreadContent content = new SpreadContent();
        content.init(contract == null ? null : contract.getSymbolName(), null,
                     contract == null ? null : contract.getExchangeCode(), FUTURES_SPREADS);
        open(app, content);
    }

    /** Opens an empty spread page. */
    public static void applyDefault(TradingClient app) {
        SpreadContent content = new SpreadContent();
        content.init(null, null, null, FUTURES_SPREADS);
        open(app, content);
    }

    private static void open(TradingClient app, SpreadContent content) {
        Object window = app.getMainWindow();
        if (window instanceof TabContext) {
            content.setUpTab(app, (TabContext) window);
        }
    }
}
