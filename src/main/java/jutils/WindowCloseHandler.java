/*
 * On a window-closing event, marks the owning BaseFrame as closing when it reports itself
 * closable, then calls onClose whether it is closable or not.
 */
package jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter {
    final BaseFrame owner;

    WindowCloseHandler(BaseFrame owner) {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e) {
        if( !Logger.flag && BaseFrame.isClosable(owner)) {
            BaseFrame.setClosing(owner, true);
        }
        owner.onClose();
    }
}
