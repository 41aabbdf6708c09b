/*
 * Keeps the items in insertion order beside a map of their answers, both guarded by the object's
 * lock. Answering an item that is a Question also calls its answer method, and answerRemaining
 * fills in every item still without one.
 */
package veldaren.question;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The questions a panel shows, in order, with the answers given so far.
 */
public class QuestionList implements Iterable<QuestionItem>
{
    private final List<QuestionItem> items = new ArrayList<QuestionItem>();
    private final Map<QuestionItem, Question.Answer> answers = new LinkedHashMap<QuestionItem, Question.Answer>();

    public synchronized void add(QuestionItem item) { items.add(item); }

    public synchronized void remove(QuestionItem item)
    {
        items.remove(item);
        // Dropping the answer with the item means a re-added item starts unanswered.
        answers.remove(item);
    }

    public synchronized int size() { return items.size(); }

    /**
     * Iterates a copy taken under the lock, so listeners that remove items while answerRemaining
     * loops cannot disturb the walk.
     */
    public synchronized Iterator<QuestionItem> iterator() { return new ArrayList<QuestionItem>(items).iterator(); }

    /** Records the answer; a Question is told its answer too. */
    public void setAnswer(QuestionItem item, Question.Answer answer)
    {
        synchronized (this) {
            answers.put(item, answer);
        }
        // Question.answer runs outside the lock, so its listeners are called without this list
        // held.
        if (item instanceof Question)
            ((Question) item).answer(answer);
    }

    public synchronized Question.Answer getAnswer(QuestionItem item) { return answers.get(item); }

    /** Gives every unanswered question that answer. */
    public void answerRemaining(Question.Answer answer)
    {
        for (QuestionItem item : this) {
            if (getAnswer(item) == null)
                setAnswer(item, answer);
        }
    }

    public synchronized void clear()
    {
        items.clear();
        answers.clear();
    }
}
