/*
 * Callback that ReadyNotifier runs on the Swing event thread when readiness is signalled.
 */
package feature.welcome;

public interface ReadyListener {
   void onReady();
}
