/*
 * Option change listener that calls the owner's schedule only while TooltipSync.isPending reports
 * true; at any other time, changes are ignored.
 */
package jutils;

import javax.swing.event.ChangeEvent;

import optionmodel.OptionChangeListener;

/**
 * Schedules the owner's update when it is pending.
 */
class TooltipChangeListener implements OptionChangeListener {
    final TooltipSync owner;
    
    TooltipChangeListener(TooltipSync sync) {
        owner = sync;
    }
    
    public void stateChanged(ChangeEvent event) {
        
        if (!TooltipSync.isPending(owner)) {
            return ;
        }
        
        owner.schedule();
    }
}
