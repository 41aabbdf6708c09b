package veldaren.spinner;

import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * Spinner whose editor is a text field read and written as text.
 */
public class SpinnerControl extends JSpinner
{
    private static final long serialVersionUID = 1L;

    public String getText()
    {
        JTextField field = ((JSpinner.DefaultEditor) getEditor()).getTextField();
        return field.getText();
    }

    public void setText(String text)
    {
        JTextField field = ((JSpinner.DefaultEditor) getEditor()).getTextField();
        field.setText(text);
    }
}
