/*
 * Wraps a single ReadyListener so that ReadyNotifier can queue its onReady call with
 * SwingUtilities.invokeLater.
 */
package feature.welcome;

class ReadyNotification implements Runnable {
   final ReadyListener listener;
   final ReadyNotifier notifier;

   ReadyNotification(ReadyNotifier notifier, ReadyListener listener) {
      this.notifier = notifier;
      this.listener = listener;
   }

   public void run() {
      this.listener.onReady();
   }
}
