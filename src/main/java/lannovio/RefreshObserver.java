/*
 * Observer that refreshes the depth frame on every notification, ignoring the observable and the
 * argument.
 */
package lannovio;

import java.util.Observable;
import java.util.Observer;

class RefreshObserver implements Observer {
    final DeepBookFrame frame;

    RefreshObserver(DeepBookFrame frame) {
        this.frame = frame;
    }

    public void update(Observable o, Object arg) {
        this.frame.refresh();
    }
}
