package feature.algotrader;

import java.awt.Component;

import jclient.TradingClient;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.tag.TagLabels;
import trader.tab.TabContext;

/**
 * Hotkey and menu item: opens a new algo trader page in the main window (when it holds pages).
 */
public class ShowAlgoTraderAction extends HotkeyAction {

    public static final ShowAlgoTraderAction INSTANCE = new ShowAlgoTraderAction();

    public ShowAlgoTraderAction() {
        super(TagLabels.ALGO_TRADER);
    }

    public void perform(TradingClient client, Component c) throws HotkeyException {
        Object window = client == null ? null : client.getMainWindow();
        if (!(window instanceof TabContext)) {
            return;
        }
        NewAlgoContent content = new NewAlgoContent();
        content.setTitle(getLabel());
        content.setup(client, (TabContext) window);
    }
}
