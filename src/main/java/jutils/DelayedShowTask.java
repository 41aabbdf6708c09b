package jutils;

/**
 * Shows a message box once its parent window has a size.
 */
class DelayedShowTask implements Runnable {
    private final MessageBoxManager owner;
    private final MessageParams params;

    DelayedShowTask(MessageBoxManager owner, MessageParams params) {
        this.owner = owner;
        this.params = params;
    }

    public void run() {
        MessageBoxManager.dispatchShowSafely(owner, params);
    }
}
