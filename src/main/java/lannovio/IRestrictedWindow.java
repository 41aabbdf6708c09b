package lannovio;

import jclient.BookInfo;
import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TradingClient;

/**
 * A window that only some users may open, by its type.
 */
public interface IRestrictedWindow {
    /** The restricted window types. */
    enum Type {
        MARKET_DEPTH_WINDOW {
            @Override
            public BookWindow open(TradingClient client, OrderContext context) {
                belvalio.TraderSettings depth = client.getSettings() == null ? null
                        : client.getSettings().getDepthSettings();
                BookConfig config = depth == null ? null : depth.getBookTraderConfig();
                DeepBookFrame frame = new DeepBookFrame(client, config, new pelbetec.BookHotkeyMgr());
                frame.getController().setContract(context);
                frame.setSize(420, 480);
                frame.setLocationRelativeTo(client.getMainWindow());
                frame.setVisible(true);
                return frame;
            }
        },
        CLICK_TRADER_WINDOW;

        /** A new window of this type showing the contract; null for a type opened elsewhere. */
        public BookWindow open(TradingClient client, OrderContext context) {
            return null;
        }

        /** An open window of this type shows the contract and comes to the front. */
        public void handleReuseWindow(BookWindow window, OrderContext context, FixOrder order, BookInfo info) {
            if (window instanceof DeepBookFrame && context != null) {
                ((DeepBookFrame) window).getController().setContract(context);
            }
            window.attach(info);
            window.getFrame().toFront();
        }
    }

    Type getWindowType();
}
