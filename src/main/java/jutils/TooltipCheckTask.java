package jutils;

/**
 * task to reschedule the update while the mouse is pressed
 */
class TooltipCheckTask implements Runnable {
    final TooltipSync owner;
    
    TooltipCheckTask(TooltipSync sync) {
        owner = sync;
    }
    
    public void run() {
        
        // With no recorded mouse event there is nothing to check; a pressed mouse keeps the update
        // rescheduled.
        if (null == TooltipSync.eventOf(owner)) {
            return;
        }
        if (TooltipSync.eventOf(owner).isPressed()) {
            
            owner.schedule();
        }
    }
}
