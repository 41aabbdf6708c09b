package feature.date;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import trader.common.document.TextInputField;

/**
 * A date entry: a text field holding the date as yyyyMMdd and a button that puts today's date in
 * it. Listeners hear of each date picked with the button.
 */
public class DatePicker extends JPanel {
    private final TextInputField textField = TextInputField.create(8, false);
    private final JButton todayButton = new JButton("...");
    private final List listeners = new ArrayList();
    private final java.util.Calendar calendar = java.util.Calendar.getInstance();

    public DatePicker() {
        super(new BorderLayout());
        add(textField, BorderLayout.CENTER);
        add(todayButton, BorderLayout.EAST);
        todayButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setValue(new SimpleDateFormat("yyyyMMdd").format(new Date()));
                fireChanged();
                onDateChanged();
            }
        });
    }

    public String getText() {
        return textField.getText();
    }

    public void setText(String text) {
        textField.setText(text);
    }

    public void setValue(String value) {
        textField.setText(value);
        try {
            calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(value));
        } catch (java.text.ParseException | NullPointerException e) {
            // the text stays as typed; the calendar keeps its date
        }
    }

    public void setValue(jutils.DateTimeValue value) {
        calendar.setTime(value.getTime());
        refreshDisplay();
    }

    /** The picked date; callers may change it and then call refreshDisplay. */
    public java.util.Calendar getCalendar() {
        return calendar;
    }

    /** Shows the calendar's date in the text field. */
    public void refreshDisplay() {
        textField.setText(new SimpleDateFormat("yyyyMMdd").format(calendar.getTime()));
    }

    /** Shows the date. */
    public void scrollTo(java.util.Calendar date) {
        calendar.setTimeInMillis(date.getTimeInMillis());
        refreshDisplay();
    }

    /** Called after the user picked a date. */
    protected void onDateChanged() {
    }

    /** Whether a day is marked (for example, has events); none by default. */
    protected boolean isMarked(int year, int month, int day) {
        return false;
    }

    protected boolean isHeaderVisible() {
        return true;
    }

    public TextInputField getTextField() {
        return textField;
    }

    public JComponent getTextComponent() {
        return textField;
    }

    public void addListener(ChangeListener l) {
        listeners.add(l);
    }

    protected void fireChanged() {
        ChangeEvent e = new ChangeEvent(this);
        for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext(); ) {
            ((ChangeListener) it.next()).stateChanged(e);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
        todayButton.setEnabled(enabled);
    }
}
