package veldaren.question;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * OK of a question panel: unanswered questions are answered yes and the window closes.
 */
class PanelOkListener implements ActionListener
{
    final QuestionPanel owner;

    PanelOkListener(QuestionPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        QuestionPanel.questionsOf(owner).answerRemaining(Question.Answer.YES);
        Window w = SwingUtilities.getWindowAncestor(owner);
        if (w != null)
            w.dispose();
    }
}
