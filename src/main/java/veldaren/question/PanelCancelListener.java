package veldaren.question;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Cancel of a question panel: unanswered questions are cancelled and the window closes.
 */
class PanelCancelListener implements ActionListener
{
    final QuestionPanel owner;

    PanelCancelListener(QuestionPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        QuestionPanel.questionsOf(owner).answerRemaining(Question.Answer.CANCELED);
        Window w = SwingUtilities.getWindowAncestor(owner);
        if (w != null)
            w.dispose();
    }
}
