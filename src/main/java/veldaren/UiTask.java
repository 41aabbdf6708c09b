package veldaren;

import javax.swing.SwingUtilities;

/**
 * A task of the user interface: perform runs on the event thread.
 */
public abstract class UiTask implements Runnable {

    public abstract void perform();

    public void run() {
        if (SwingUtilities.isEventDispatchThread()) {
            perform();
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    perform();
                }
            });
        }
    }
}
