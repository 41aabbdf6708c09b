package jclient;

import trader.common.WindowHost;
import trader.common.WindowRegistry;

/**
 * Keeps the registries of the client's open windows by kind; new windows of a registry open on
 * the host the manager was made for.
 */
public class WindowManager {
    private final WindowRegistry chartRegistry;
    private final WindowHost host;
    private final ExecWindows execWindows = new ExecWindows();

    public WindowManager(WindowHost host) {
        this.host = host;
        chartRegistry = new WindowRegistry(host);
    }

    /** The desktop the windows open on. */
    public ClientDesktop getDesktop() {
        return (ClientDesktop) host;
    }

    /** The client's main window, or null before it is shown. */
    public MainWindow getMainFrame() {
        return TradingClient.getInstance().getMainWindow();
    }

    /** The window holding the blotter tab: the main window. */
    public MainWindow getBlotterWindow() {
        return getMainFrame();
    }

    public ExecWindows getExecWindows() {
        return execWindows;
    }

    /** The open trades windows. */
    public static class ExecWindows {
        /** The trades panel of the focused window, or null when that window shows none. */
        public jexec.ExecPanel getActive() {
            java.awt.Window w = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
            return w == null ? null : find(w);
        }

        private static jexec.ExecPanel find(java.awt.Container c) {
            for (java.awt.Component child : c.getComponents()) {
                if (child instanceof jexec.ExecPanel) {
                    return (jexec.ExecPanel) child;
                }
                if (child instanceof java.awt.Container) {
                    jexec.ExecPanel p = find((java.awt.Container) child);
                    if (p != null) {
                        return p;
                    }
                }
            }
            return null;
        }
    }

    /** The open chart windows. */
    public WindowRegistry getChartRegistry() {
        return chartRegistry;
    }

    /** Opens a chart of the contract with the given id, when the client knows that contract. */
    public void open(int conid) {
        TradingClient client = TradingClient.getInstance();
        OrderContext context = client.contractRegistry().find(conid);
        if (context != null) {
            client.getChartLauncher().launch(context);
        }
    }
}
