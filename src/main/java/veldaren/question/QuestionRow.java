/*
 * Shows one question as a panel with its text in a non-editable pane and a yes/no button pair to
 * the east. Both buttons share one listener that routes clicks to onAnswer. onAnswer turns the
 * clicked button's text back into an answer and stores it in the owning panel's QuestionList. The
 * layout pieces are protected factory methods, so subclasses can replace the text panel, button
 * panel or buttons.
 */
package veldaren.question;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

import jutils.ColorUtils;
import jutils.Log;

public class QuestionRow extends JPanel
{
    private final QuestionItem question;

    private final JButton yesButton;
    private final JButton noButton;
    /**
     * A field initializer runs before the constructor body, so this listener exists when
     * createButton attaches it to both buttons.
     */
    private final RowButtonListener listener = new RowButtonListener(this, null);
    final QuestionPanel owner;

    public JButton getYesButton() { return yesButton; }
    public JButton getNoButton() { return noButton; }

    public QuestionItem getQuestion() { return question; }

    protected QuestionItem question() { return question; }

    public QuestionRow(QuestionPanel owner, QuestionItem question)
    {
        this.owner = owner;
        this.question = question;
        // The buttons are created first because createButtonPanel adds these fields.
        yesButton = createButton(question.getYesText());
        noButton = createButton(question.getNoText());
        JPanel buttonPanel = createButtonPanel();
        JPanel textPanel = createTextPanel();
        setLayout(new BorderLayout());
        add(textPanel, BorderLayout.CENTER);
        addButtonPanel(buttonPanel);
    }

    protected JPanel createTextPanel()
    {
        JPanel panel = new JPanel();
        JTextPane pane = new JTextPane();
        pane.setEditable(false);
        pane.setText(question.getText());

        if (question.getBackgroundColor() != null) {
            pane.setBackground(question.getBackgroundColor());
        }

        // The foreground is derived from whichever background ends up set, either the item's
        // colour or the pane's default.
        pane.setForeground(ColorUtils.contrastingColor(pane.getBackground()));
        panel.add(pane);
        return panel;
    }

    protected void addButtonPanel(JPanel panel) { add(panel, BorderLayout.EAST); }

    protected JPanel createButtonPanel()
    {
        JPanel result = new JPanel();
        result.setBorder(new EmptyBorder(10, 0, 0, 0));
        result.add(yesButton);
        result.add(noButton);
        return result;
    }

    protected JButton createButton(String text)
    {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        Dimension size = button.getPreferredSize();
        // Only the height is forced to 17; the width keeps the text-based preferred width.
        size.height = 17;
        button.setPreferredSize(size);
        return button;
    }

    /**
     * The answer is found from the button's text, not its identity. If the yes and no texts are
     * equal, YES always wins; an unmatched text stores CANCELED and logs an error, and events from
     * non-button sources are ignored.
     */
    protected void onAnswer(ActionEvent evt)
    {
        if (!(evt.getSource() instanceof JButton))
            return;

        String text = ((JButton) evt.getSource()).getText();
        Question.Answer answer = null;

        if (Log.equal(text, question.getYesText()))
            answer = Question.Answer.YES;
        else if (Log.equal(text, question.getNoText()))
            answer = Question.Answer.NO;
        else
        {
            answer = Question.Answer.CANCELED;
            Log.err("Unrecognized button text: " + text);
        }

        QuestionPanel.questionsOf(owner).setAnswer(question, answer);
    }
}
