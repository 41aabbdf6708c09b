package veldaren.question;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the yes/no button clicks of a row to the row.
 */
class RowButtonListener implements ActionListener
{
    final QuestionRow owner;

    RowButtonListener(QuestionRow owner, Object unused)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onAnswer(e);
    }
}
