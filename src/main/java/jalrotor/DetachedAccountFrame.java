package jalrotor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Detached account window. Mouse actions on its tables count only while it is the active view,
 * i.e. the window the user works in.
 */
public class DetachedAccountFrame extends JFrame {
    private volatile boolean activeView;

    public DetachedAccountFrame(String title) {
        super(title);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent e) {
                activeView = true;
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
                activeView = false;
            }
        });
    }

    public boolean isActiveView() {
        return activeView;
    }

    public void setActiveView(boolean active) {
        activeView = active;
    }
}
