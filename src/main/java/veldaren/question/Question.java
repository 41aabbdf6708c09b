package veldaren.question;

import java.awt.Color;
import java.awt.Window;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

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

    /** A question whose answer goes to listener; the last argument (a detail) is not kept. */
    public Question(String text, String yesText, String noText, Object group, QuestionListener listener, Object detail)
    {
        this(text, yesText, noText, group);
        if (listener != null)
            attach(listener);
    }

    /**
     * A question with the usual Yes/No buttons, identified by an id (for instance the order id
     * it is about), shown on the given background.
     */
    public Question(String text, String id, Color background)
    {
        this(text, "Yes", "No", id);
        this.backgroundColor = background;
    }

    /** The id (group) the question was created with. */
    public String getId() { return group == null ? null : group.toString(); }

    /** The listener told the answer; the same as attach. */
    public void setAnswerListener(QuestionListener listener)
    {
        attach(listener);
    }

    /** One question window for each kind of asker. */
    private static final Map<QuestionQueue.ClientType, QuestionDialogBase> windows =
            new EnumMap<QuestionQueue.ClientType, QuestionDialogBase>(QuestionQueue.ClientType.class);

    /**
     * Puts the question in the asker's pending list (it leaves it once answered) and in the
     * question window of that kind of asker, which is shown over the owner.
     */
    public void show(Window owner, final QuestionList pending, QuestionQueue.ClientType type)
    {
        if (pending != null) {
            pending.add(this);
            attach(new QuestionListener() {
                public void onAnswer(Question question, Answer value)
                {
                    pending.setAnswer(question, value);
                    pending.remove(question);
                }
            });
        }
        QuestionDialogBase window;
        synchronized (windows) {
            window = windows.get(type);
            if (window == null) {
                window = new QuestionDialogBase() {
                    @Override
                    protected QuestionPanel createPanel(QuestionManager manager)
                    {
                        return new QuestionPanel(manager);
                    }

                    @Override
                    protected void postQuestion(Question question)
                    {
                    }
                };
                windows.put(type, window);
            }
        }
        window.ask(this);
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
