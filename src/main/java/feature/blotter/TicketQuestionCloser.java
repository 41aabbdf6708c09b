package feature.blotter;

import java.util.Observable;
import java.util.Observer;

import jclient.FixOrder;
import jclient.OrderListener;

import veldaren.question.Question;

/**
 * Base of the listeners that keep a ticket question open: once the ticket is filled or cancelled
 * (or, for an execution listener, executes) the question no longer applies and is cancelled.
 */
abstract class TicketQuestionCloser implements OrderListener, Observer
{
    final BlotterController controller;
    final FixOrder order;
    final Question question;

    TicketQuestionCloser(final BlotterController controller, final FixOrder order, final Question question)
    {
        this.controller = controller;
        this.order = order;
        this.question = question;
    }

    public void orderChanged(final FixOrder changed)
    {
        if (changed.isFilled() || changed.isCancelled()) {
            this.question.answer(Question.Answer.CANCELED);
        }
    }

    public void orderUpdated(final FixOrder changed, final boolean saved)
    {
        orderChanged(changed);
    }

    /** Told by the ticket itself (FixOrder.addListener). */
    public void update(final Observable source, final Object changed)
    {
        orderChanged(changed instanceof FixOrder ? (FixOrder) changed : this.order);
    }
}
