package feature.blotter;

import jclient.FixOrder;

import jexec.OrderRejection;

import veldaren.question.Question;
import veldaren.question.QuestionListener;

/**
 * The answer to a modified OMS ticket: Yes replaces the order with the proposed one, No sends a
 * modify reject; any answer stops watching the ticket.
 */
class ModifyAnswerListener implements QuestionListener
{
    final BlotterController controller;
    final FixOrder order;
    final ModifyOrderListener orderListener;
    final OrderRejection rejection;

    ModifyAnswerListener(final BlotterController controller, final FixOrder order, final ModifyOrderListener orderListener, final OrderRejection rejection)
    {
        this.controller = controller;
        this.order = order;
        this.orderListener = orderListener;
        this.rejection = rejection;
    }

    public void onAnswer(final Question question, final Question.Answer answer)
    {
        this.order.removeListener(this.orderListener);
        if (answer == Question.Answer.YES) {
            final FixOrder proposed = new FixOrder(this.rejection, false, this.order.getContract());
            this.controller.cancelAndReplace(proposed, new SubmitAnswerListener.LoggingCallback("modify " + this.order.getOrderId()));
        }
        else if (answer == Question.Answer.NO) {
            BlotterController.accessHandleFill(this.controller, this.order, this.rejection);
        }
    }
}
