package jalrorio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import jutils.thread.Delay;

/**
 * Waits a short time before handling the loss of focus.
 */
class DelayedFocusLostListener extends FocusAdapter {
    //panel
    final ComboEditorPanel owner;

    DelayedFocusLostListener(ComboEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Returns at once. FocusLostTask runs 100 ms later and receives this listener, not the event.
     */
    @Override
    public void focusLost(final FocusEvent e) {
        //run the focus-lost work after 100 ms
        Delay.runLater(100, new FocusLostTask(this));
    }
}
