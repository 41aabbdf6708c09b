package jutils;

/**
 * Runs the tooltip update of a TooltipSync on the event thread.
 */
class TooltipOwnerRunnable implements Runnable {
    final TooltipSync owner;

    TooltipOwnerRunnable(TooltipSync owner) {
        this.owner = owner;
    }

    public void run() {
        TooltipSync.runUpdate(owner);
    }
}
