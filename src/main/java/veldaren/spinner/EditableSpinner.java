package veldaren.spinner;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

/**
 * Spinner with an editable text field; a click on the arrows commits what was typed first.
 */
public class EditableSpinner extends JSpinner
{
    private static final long serialVersionUID = 1L;

    private final ClickCommitListener clickListener = new ClickCommitListener(this);

    public JFormattedTextField getEditField()
    {
        return ((JSpinner.DefaultEditor) getEditor()).getTextField();
    }

    /** Commits the typed text (before a step). */
    public void commitTyped()
    {
        clickListener.clicked();
    }
}
