package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the toggle button's task and refreshes its tooltip when it is clicked.
 */
class ToggleActionListener implements ActionListener
{
    private final RunnableToggleButton button;
    private final Runnable runnable;

    ToggleActionListener(RunnableToggleButton button, Runnable runnable)
    {
        this.button = button;
        this.runnable = runnable;
    }

    public void actionPerformed(ActionEvent e)
    {
        runnable.run();
        RunnableToggleButton.refreshToolTip(button);
    }
}
