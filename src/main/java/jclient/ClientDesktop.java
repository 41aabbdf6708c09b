package jclient;

import trader.common.WindowHost;

/**
 * The desktop the client's windows open on: it is the host of the windows it keeps track of
 * through its window manager.
 */
public class ClientDesktop implements WindowHost {
    private final WindowManager windowManager = new WindowManager(this);

    public WindowManager getWindowManager() {
        return windowManager;
    }

    /** Opens portfolio analyses in the analysis window. */
    public brabeto.AnalysisFrameHolder getAnalysisManager() {
        return TradingClient.getInstance().getFrameManager().getAnalysisFrameHolder();
    }

    private final Layout layout = new Layout();

    public Layout getLayout() {
        return layout;
    }

    /** The layout of the desktop's windows. */
    public static class Layout {
        /** Lays the open windows out afresh. */
        public void reset() {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isDisplayable()) {
                    w.invalidate();
                    w.validate();
                }
            }
        }
    }

    /** The desktop's windows. */
    public ClientDesktop getWindows() {
        return this;
    }

    /** Walks the open windows of the workspace. */
    public trader.common.ItemIterator windowIterator() {
        java.util.List<WorkspaceWindow> open = new java.util.ArrayList<WorkspaceWindow>();
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w.isDisplayable() && w instanceof WorkspaceWindow) {
                open.add((WorkspaceWindow) w);
            }
        }
        return new trader.common.ItemIterator(open);
    }
}
