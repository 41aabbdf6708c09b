/*
 * Runnable wrapper that resets its window through ActivatableWindow.reset on whatever thread runs
 * it.
 */
package jclient.action;

class RefreshRunnable implements Runnable {
    final ActivatableWindow window;

    RefreshRunnable(ActivatableWindow activatableWindow) {
        this.window = activatableWindow;
    }

    public void run() {
        ActivatableWindow.reset(this.window);
    }
}
