package jclient;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import lannovio.IRestrictedWindow;
import lannovio.TradingWindow;

/**
 * The session's open trading windows of one kind (market depth, click trader): the windows of the
 * application that say they are of that type.
 */
public class RestrictedWindowRegistry {

    /** The open trading windows of the given type, as a list of TradingWindow. */
    public List getWindows(IRestrictedWindow.Type type) {
        List result = new ArrayList();
        for (Window w : Window.getWindows()) {
            if (w.isDisplayable() && w instanceof IRestrictedWindow && w instanceof TradingWindow
                    && ((IRestrictedWindow) w).getWindowType() == type) {
                result.add(w);
            }
        }
        return result;
    }
}
