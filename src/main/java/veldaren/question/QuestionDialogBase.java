package veldaren.question;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Shows questions one panel in a non-modal window: questions are added to the panel as they are
 * asked, and removed once answered. The window grows with the panel while it fits on the screen.
 */
public abstract class QuestionDialogBase implements QuestionListener
{
    private final QuestionManager manager = new QuestionManager();
    private QuestionPanel panel;
    private QuestionDialog dialog;

    protected QuestionManager getManager()
    {
        return manager;
    }

    /** The panel of the questions, created on first use. */
    protected QuestionPanel getQuestionPanel()
    {
        if (panel == null)
            panel = createPanel(manager);
        return panel;
    }

    protected abstract QuestionPanel createPanel(QuestionManager manager);

    /** Told once a question was answered (to take it out of the window later). */
    protected abstract void postQuestion(Question question);

    /** Puts the question in the window. */
    protected void onQuestionAdded(Question question)
    {
        manager.add(question);
        getQuestionPanel().refreshView(false);
    }

    /** Asks a question: it is shown and its answer comes to answered. */
    public void ask(Question question)
    {
        question.attach(this);
        onQuestionAdded(question);
        showDialog();
    }

    public void onAnswer(Question question, Question.Answer answer)
    {
        answered(question, answer);
        postQuestion(question);
    }

    /** A question was answered: it leaves the list. */
    public synchronized void answered(Question question, Question.Answer answer)
    {
        manager.remove(question);
        question.detach(this);
        refresh();
    }

    /** The window of the questions. */
    protected QuestionDialog createDialog(Window owner)
    {
        QuestionDialog d = new QuestionDialog(owner instanceof java.awt.Frame ? (java.awt.Frame) owner : null)
        {
            private static final long serialVersionUID = 1L;

            @Override
            protected void onButtonOkPressed()
            {
            }

            @Override
            protected boolean isCheckBoxVisible()
            {
                return false;
            }
        };
        d.getContentPane().add(getQuestionPanel());
        return d;
    }

    protected void showDialog()
    {
        if (GraphicsEnvironment.isHeadless())
            return;
        if (dialog == null)
        {
            dialog = createDialog(null);
            dialog.pack();
        }
        packDialog();
        dialog.setVisible(true);
    }

    /** Redraws the questions; the window closes when none is left. */
    protected void refresh()
    {
        getQuestionPanel().refreshView(false);
        if (dialog != null && manager.size() == 0)
            dialog.setVisible(false);
    }

    protected void packDialog()
    {
        if (dialog != null)
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    if (hasRoomFor(getAvailableSize()))
                        dialog.pack();
                }
            });
    }

    /** The room the window may take: the screen size. */
    protected Dimension getAvailableSize()
    {
        if (GraphicsEnvironment.isHeadless())
            return null;
        Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        return new Dimension(r.width, r.height);
    }

    /** Whether the window still fits in the size (the panel's preferred size). */
    protected boolean hasRoomFor(Dimension available)
    {
        if (available == null)
            return true;
        Dimension pref = getQuestionPanel().getPreferredSize();
        return pref.width <= available.width && pref.height <= available.height;
    }
}
