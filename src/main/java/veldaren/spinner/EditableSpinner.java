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

    public EditField getEditField()
    {
        return new EditField(((JSpinner.DefaultEditor) getEditor()).getTextField());
    }

    /** The spinner's text field: a commit of text that does not parse puts the value back. */
    public static class EditField
    {
        private final JFormattedTextField field;

        EditField(JFormattedTextField field)
        {
            this.field = field;
        }

        public void commitEdit()
        {
            try {
                field.commitEdit();
            } catch (java.text.ParseException e) {
                field.setValue(field.getValue());
            }
        }
    }

    /** Commits the typed text (before a step). */
    public void commitTyped()
    {
        clickListener.clicked();
    }
}
