package veldaren.question;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A yes/no question put to the user. Listeners are told the answer once it is given.
 */
public class Question implements QuestionItem
{
    /** The answer to a question. */
    public enum Answer { YES, NO, CANCELED }

    private final String text;
    private final String yesText;
    private final String noText;
    private final Object group;
    private Color backgroundColor;
    private Answer answer;
    private final List<QuestionListener> listeners = new ArrayList<QuestionListener>();

    public Question(String text, String yesText, String noText, Object group)
    {
        this.text = text;
        this.yesText = yesText;
        this.noText = noText;
        this.group = group;
    }

    public String getText() { return text; }
    public String getYesText() { return yesText; }
    public String getNoText() { return noText; }
    public Object getGroup() { return group; }
    public Color getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(Color color) { backgroundColor = color; }

    public Answer getAnswer() { return answer; }

    public boolean isAnswered() { return answer != null; }

    public synchronized void attach(QuestionListener listener)
    {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    /** Stops telling the listener (any object that was attached) about answers. */
    public synchronized void detach(Object listener)
    {
        listeners.remove(listener);
    }

    /** Records the answer (the first one only) and tells the listeners. */
    public void answer(Answer value)
    {
        List<QuestionListener> copy;
        synchronized (this) {
            if (answer != null)
                return;
            answer = value;
            copy = new ArrayList<QuestionListener>(listeners);
        }
        for (QuestionListener l : copy)
            l.onAnswer(this, value);
    }

    @Override
    public String toString() { return text; }
}
