/*
 * Registers two listeners that record a name and whether they ran on the event dispatch thread. It
 * then calls notifyListeners twice and expects exactly two entries, in registration order.
 */
package feature.welcome;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The ready notification reaches every registered listener once, on the event thread. */
class ReadyNotifierTest {
    @Test
    void notifiesEachListenerOnceOnTheEventThread() throws Exception {
        final List<String> heard = new ArrayList<String>();
        ReadyNotifier notifier = new ReadyNotifier();
        notifier.addListener(new ReadyListener() {
            public void onReady() {
                heard.add("blotter:" + SwingUtilities.isEventDispatchThread());
            }
        });
        notifier.addListener(new ReadyListener() {
            public void onReady() {
                heard.add("scanner:" + SwingUtilities.isEventDispatchThread());
            }
        });
        notifier.notifyListeners();
        // This second call must add nothing, or the size check below would see four entries.
        notifier.notifyListeners();
        // The empty task runs only after tasks queued earlier on the event thread, so the
        // listeners have recorded their entries before the asserts.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(2, heard.size());
        assertEquals("blotter:true", heard.get(0));
        assertEquals("scanner:true", heard.get(1));
    }
}
