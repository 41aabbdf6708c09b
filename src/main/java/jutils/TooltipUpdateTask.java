/*
 * Runnable that runs its owning TooltipSync's update through the static runUpdate helper.
 */
package jutils;

/**
 * Runs the owner's update.
 */
class TooltipUpdateTask implements Runnable {
    final TooltipSync owner;
    
    TooltipUpdateTask(TooltipSync sync) {
        owner = sync;
    }
    
    public void run() {
        TooltipSync.runUpdate(owner);
    }
}
