package veldaren.question;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel of a question dialog: it closes without applying anything.
 */
class DialogCancelListener implements ActionListener
{
    final QuestionDialog owner;

    DialogCancelListener(QuestionDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.dispose();
    }
}
