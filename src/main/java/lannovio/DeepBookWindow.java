package lannovio;

import feature.disaster.Recoverable;

import jclient.OrderContext;
import jclient.TradingClient;
import jclient.WindowOptions;

import belvalio.DeepBookContent;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import trader.common.LayoutContext;
import trader.common.SlotFilter;
import trader.common.WindowLauncher;
import trader.common.data.DataCallback;
import trader.common.tag.TagLabels;

/**
 * Opens market depth windows limited to deep-only slots. It can also rebuild them from saved
 * layouts.
 */
public class DeepBookWindow extends WindowLauncher implements Recoverable {
    public DeepBookWindow(TradingClient client) {
        super(client, SlotFilter.DEEP_ONLY);
    }

    @Override
    public Class getContentClass() {
        return DeepBookContent.class;
    }

    public void open(OrderContext oc, WindowOptions sta) {
        // Opens the window in no window group, with the final flag false.
        this.openWindow(
                IRestrictedWindow.Type.MARKET_DEPTH_WINDOW,
                TagLabels.DEEP_BOOK,
                oc,
                null,
                null,
                sta,
                WindowGroup.GROUP_NONE,
                false);
    }

    public String getWindowName() {
        return "Deep Book Window";
    }

    /**
     * Registers the restorer under the same text that getWindowName returns.
     */
    public void showWindow() {
        this.addRestoreHandler("Deep Book Window", new DeepBookWindowRestorer(this));
    }

    // lets the restorer reach the inherited protected restore method
    static void callRestoreWindow(DeepBookWindow window, WindowConfiguration configuration, LayoutContext layout,
            DataCallback callback, boolean flag) {
        window.restoreWindow(configuration, layout, callback, flag);
    }
}
