/*
 * Runnable that, when run, clears the pressed and armed flags on the model of the stored mouse
 * event's source, so that button shows as released.
 */
package veldaren.table;

import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ButtonReleaseTask implements Runnable {

    final MouseEvent event;
    final ButtonReleaseListener owner;
    
    ButtonReleaseTask( ButtonReleaseListener owner, MouseEvent event ) {
        super();
        this.owner = owner;
        this.event = event;
    }
    /**
     * The event source is cast to JButton without a check, so an event from any other component
     * makes run throw ClassCastException.
     */
    @Override
    public void run() {
        ((JButton)this.event.getSource()).getModel().setPressed( false );
        ((JButton)this.event.getSource()).getModel().setArmed( false );
    }
}
