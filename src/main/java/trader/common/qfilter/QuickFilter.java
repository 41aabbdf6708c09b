package trader.common.qfilter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A filter typed into a text field: every change of the text is passed on to the listeners.
 * While the field is empty it shows the hint as its tooltip.
 */
public class QuickFilter implements DocumentListener
{
    private final JTextField field;
    private final List<FilterListener> listeners = new ArrayList<FilterListener>();

    public QuickFilter(JTextField field, String hint)
    {
        this.field = field;
        field.setToolTipText(hint);
        field.getDocument().addDocumentListener(this);
    }

    public void addListener(FilterListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(FilterListener listener)
    {
        listeners.remove(listener);
    }

    /** The filter text, trimmed; empty when nothing is typed. */
    public String getText()
    {
        return field.getText().trim();
    }

    /** Empties the field (the listeners hear of it). */
    public void clear()
    {
        field.setText("");
    }

    public JTextField getField()
    {
        return field;
    }

    private void fireChanged()
    {
        FilterListener[] copy = listeners.toArray(new FilterListener[0]);
        for (int i = 0; i < copy.length; i++)
        {
            copy[i].filterChanged(this);
        }
    }

    public void insertUpdate(DocumentEvent e)
    {
        fireChanged();
    }

    public void removeUpdate(DocumentEvent e)
    {
        fireChanged();
    }

    public void changedUpdate(DocumentEvent e)
    {
        fireChanged();
    }
}
