package veldaren.question;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing a question dialog's window is a cancel.
 */
class DialogWindowListener extends WindowAdapter
{
    final QuestionDialog owner;

    DialogWindowListener(QuestionDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        owner.dispose();
    }
}
