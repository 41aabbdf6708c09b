package jutils;

/**
 * Resets a TooltipSync once no mouse event and no tooltip are pending.
 */
class TooltipCheckRunner implements Runnable {
    final TooltipSync owner;

    TooltipCheckRunner(TooltipSync owner) {
        this.owner = owner;
    }

    public void run() {
        if (TooltipSync.eventOf(owner) == null && !TooltipSync.isPending(owner)) {
            owner.detach();
        }
    }
}
