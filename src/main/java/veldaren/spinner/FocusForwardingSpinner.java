package veldaren.spinner;

import java.awt.event.FocusListener;

import javax.swing.JSpinner;

/**
 * A spinner whose editor's focus events are passed on, with the spinner as their source, to one
 * focus listener.
 */
public class FocusForwardingSpinner extends JSpinner
{
    private static final long serialVersionUID = 1L;

    private FocusListener focusListener;

    public FocusForwardingSpinner()
    {
        ((JSpinner.DefaultEditor) getEditor()).getTextField().addFocusListener(new FocusForwarder(this));
    }

    public void setFocusListener(FocusListener listener)
    {
        focusListener = listener;
    }

    static FocusListener focusListenerOf(FocusForwardingSpinner spinner)
    {
        return spinner.focusListener;
    }
}
