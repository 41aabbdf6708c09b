package veldaren.question;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK of a question dialog: the dialog applies its choices and closes.
 */
class DialogOkListener implements ActionListener
{
    final QuestionDialog owner;

    DialogOkListener(QuestionDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onButtonOkPressed();
        owner.dispose();
    }
}
