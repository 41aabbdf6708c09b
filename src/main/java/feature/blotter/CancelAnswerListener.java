/*
 * Handles the user's answer to the question raised for a cancelled OMS ticket. The order listener
 * is removed on every answer, so the ticket stops being watched whatever the user chose.
 */
package feature.blotter;

import jclient.FixOrder;

import jexec.OrderRejection;

import jfix.OrderCancelRequest;

import veldaren.question.Question;
import veldaren.question.QuestionListener;

/**
 * The answer to a cancelled OMS ticket: Yes cancels the working order; any answer stops watching
 * the ticket.
 */
class CancelAnswerListener implements QuestionListener
{
    final BlotterController controller;
    final FixOrder order;
    final CancelOrderListener orderListener;
    final OrderRejection rejection;

    CancelAnswerListener(final BlotterController controller, final FixOrder order, final CancelOrderListener orderListener, final OrderRejection rejection)
    {
        this.controller = controller;
        this.order = order;
        this.orderListener = orderListener;
        this.rejection = rejection;
    }

    public void onAnswer(final Question question, final Question.Answer answer)
    {
        this.order.removeListener(this.orderListener);
        // The order must be cancellable at the moment of answering, because it may have filled or
        // been cancelled while the question was open.
        if (answer == Question.Answer.YES && this.order.isCancellable()) {
            BlotterController.accessSession().getFixSession().send(new OrderCancelRequest(this.order));
        }
    }
}
