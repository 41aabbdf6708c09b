package jclient;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Shows the wait cursor over a component while a request it sent is answered.
 */
public class BusyIndicator {

    public static void show(Component c) {
        c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public static void hide(Component c) {
        c.setCursor(null);
    }
}
