/*
 * Spinner of dates starting at the current date, with no lower or upper bound, stepping by one
 * day.
 */
package veldaren.spinner;

import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Spinner of dates.
 */
public class DateSpinner extends JSpinner
{
    private static final long serialVersionUID = 1L;

    public DateSpinner()
    {
        super(new SpinnerDateModel(new Date(), null, null, java.util.Calendar.DAY_OF_MONTH));
    }
}
