/*
 * Window listener that passes closing to the frame's onClose, and minimizing and restoring to the
 * frame's iconified and deiconified handlers. Other window events keep WindowAdapter's empty
 * behavior.
 */
package lannovio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowStateListener extends WindowAdapter {
    final DeepBookFrame frame;

    WindowStateListener(DeepBookFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        this.frame.onClose();
    }

    @Override
    public void windowIconified(WindowEvent e) {
        DeepBookFrame.handleIconified(this.frame);
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
        DeepBookFrame.handleDeiconified(this.frame);
    }
}
