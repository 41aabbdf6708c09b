package jclient;

/**
 * Keeps the client's main window above the other windows of the desktop, or lets it go back.
 */
public final class TopMostController {
    private TopMostController() {
    }

    public static void apply(boolean onTop) {
        TradingClient client = TradingClient.getInstance();
        MainWindow window = client == null ? null : client.getMainWindow();
        if (window != null) {
            window.setAlwaysOnTop(onTop);
        }
    }
}
