package veldaren.question;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The second check box drives the state of the third.
 */
class SecondCheckBoxListener implements ActionListener
{
    final QuestionDialog owner;

    SecondCheckBoxListener(QuestionDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.updateThirdCheckState();
    }
}
