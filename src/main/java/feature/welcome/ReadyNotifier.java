/*
 * Collects ReadyListeners and, when notifyListeners is called, queues each one's onReady on the
 * Swing event thread.
 */
package feature.welcome;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class ReadyNotifier {
   private final List listeners = new ArrayList(3);

   public void addListener(ReadyListener listener) {
      this.listeners.add(listener);
   }

   public void notifyListeners() {
      // The list is copied and then cleared, so each registration is notified at most once, and
      // listeners added afterwards wait for the next call.
      ReadyListener[] readyListeners = (ReadyListener[])this.listeners.toArray(new ReadyListener[this.listeners.size()]);
      this.listeners.clear();
      int index = 0;

      while(index < readyListeners.length) {
         ReadyListener readyListener = readyListeners[index];
         SwingUtilities.invokeLater(new ReadyNotification(this, readyListener));
         ++index;
         // With a nonzero Splash.suspendCount, only the first listener is queued, and the rest are
         // gone because the list is already cleared.
         if (Splash.suspendCount != 0) {
            break;
         }
      }

   }
}
