/*
 * Launches and restores market depth windows within the client's window system, limited to depth
 * slots. open creates a window for a contract, and showWindow registers the restorer under the
 * window name. keepOpenWindows saves the open windows' contracts as DeepBookContent entries, and
 * restoreWindows reopens windows from such entries.
 */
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

public class DeepBookWindow extends WindowLauncher implements Recoverable {
    public DeepBookWindow(TradingClient client) {
        super(client, SlotFilter.DEEP_ONLY);
    }

    @Override
    public Class getContentClass() {
        return DeepBookContent.class;
    }

    public void open(OrderContext oc, WindowOptions options) {
        this.openWindow(
                IRestrictedWindow.Type.MARKET_DEPTH_WINDOW,
                TagLabels.DEEP_BOOK,
                oc,
                null,
                null,
                options,
                WindowGroup.GROUP_NONE,
                false);
    }

    /**
     * The same name keys the restore handler in showWindow and the restore calls in
     * restoreWindows, so the two must stay equal.
     */
    public String getWindowName() {
        return "Deep Book Window";
    }

    public void showWindow() {
        this.addRestoreHandler("Deep Book Window", new DeepBookWindowRestorer(this));
    }

    /** Keeps the open depth windows' contracts in the workspace's contents, which Save Settings writes. */
    public void keepOpenWindows(java.util.List contents) {
        // Existing depth entries are removed first, so saving twice does not list a window twice.
        for (java.util.Iterator it = contents.iterator(); it.hasNext();) {
            if (it.next() instanceof DeepBookContent) {
                it.remove();
            }
        }
        for (Object w : getClient().getWindowRegistry().getWindows(IRestrictedWindow.Type.MARKET_DEPTH_WINDOW)) {
            // Windows without an order context are skipped, since no contract can be recorded for
            // them.
            if (((TradingWindow) w).getOrderContext() != null) {
                // Each saved entry stores a ConidExchangePair built from the window's order
                // context.
                DeepBookContent c = (DeepBookContent) belvalio.ListOfContents.createContent(DeepBookContent.class);
                c.setConidExchangePair(new jfix.ConidExchangePair(((TradingWindow) w).getOrderContext()));
                contents.add(c);
            }
        }
    }

    /** Reopens the depth windows kept by keepOpenWindows through the restore handler (at start). */
    public void restoreWindows(java.util.List contents) {
        // Iterating a copy means changes made to contents while restoring cannot disturb this
        // loop.
        for (Object c : new java.util.ArrayList(contents)) {
            if (c instanceof DeepBookContent) {
                WindowConfiguration configuration = new WindowConfiguration();
                configuration.setContent((DeepBookContent) c);
                restore(getWindowName(), configuration, null, null, false);
            }
        }
    }

    // lets the restorer reach the inherited protected restore method
    static void callRestoreWindow(DeepBookWindow window, WindowConfiguration configuration, LayoutContext layout,
            DataCallback callback, boolean flag) {
        window.restoreWindow(configuration, layout, callback, flag);
    }
}
