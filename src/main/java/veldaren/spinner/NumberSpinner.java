package veldaren.spinner;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Spinner of whole numbers from 0 up.
 */
public class NumberSpinner extends JSpinner
{
    private static final long serialVersionUID = 1L;

    public NumberSpinner()
    {
        super(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
    }

    public SpinnerNumberModel getNumberModel()
    {
        return (SpinnerNumberModel) getModel();
    }

    /** Sets the number model that steps the values (its minimum, maximum and step size). */
    public void setIncrement(SpinnerNumberModel increment)
    {
        setModel(increment);
    }

    public void setValue(int value)
    {
        setValue(Integer.valueOf(value));
    }
}
