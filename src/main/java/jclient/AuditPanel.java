package jclient;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The audit trail panel; an audit error is shown in a dialog on the event thread.
 */
class AuditPanel extends JPanel
{
    void showError(String text)
    {
        SwingUtilities.invokeLater(new AuditErrorRunnable(this, text));
    }
}
