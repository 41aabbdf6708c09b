/*
 * Forwards the window-closing event to the window's own onWindowClosing handler, without passing
 * the event on.
 */
package calrelor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
    final GatewayWindow frame;
    WindowCloseListener(GatewayWindow frame) {
        this.frame = frame;
    }
    
    @Override
    public void windowClosing(WindowEvent event) {
        frame.onWindowClosing();
    }
}
