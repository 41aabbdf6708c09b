/*
 * When the box window is closing or closed, clears the manager's stored box so the next message
 * creates a new one. Before that, if the box's parent is a RootPaneContainer, it also sets that
 * root pane's "Message" client property to null.
 */
package jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.RootPaneContainer;

class MessageWindowListener extends WindowAdapter {
    
    final MessageBoxManager owner;
    
    MessageWindowListener(MessageBoxManager m_) {
        owner = m_;
    }
    
    @Override
    public void windowClosing(WindowEvent event) {
        
        if (MessageBoxManager.getDialog(owner) == null) 
            return;
        
        if (MessageBoxManager.getDialog(owner) != null
                && MessageBoxManager.getDialog(owner).getParent() instanceof RootPaneContainer) {
            ((RootPaneContainer) MessageBoxManager.getDialog(owner).getParent()).getRootPane().putClientProperty("Message", null);
        }
        MessageBoxManager.setDialog(owner,null);
    }
    
    @Override
    public void windowClosed(WindowEvent event) {
        // Closed reuses the closing logic; the null check at the start turns a second call into a
        // no-op.
        windowClosing(event);
    }
}
