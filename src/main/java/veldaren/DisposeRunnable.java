/*
 * A runnable whose run method disposes the window it was built with.
 */
package veldaren;

class DisposeRunnable implements Runnable {
    final DisposableWindow owner;

    DisposeRunnable(DisposableWindow disposable) {
        owner = disposable;
    }
    public void run() {
        owner.dispose();
    }
}
