package feature.blotter;

import jclient.FixOrder;

import jexec.OrderRejection;

import veldaren.question.Question;

/**
 * Registered under the modified ticket's key: an execution of it while the question is open makes
 * the question obsolete, so it is cancelled.
 */
class ModifyExecutionListener extends TicketQuestionCloser
{
    final ModifyOrderListener orderListener;
    final OrderRejection rejection;

    ModifyExecutionListener(final BlotterController controller, final FixOrder order, final ModifyOrderListener orderListener, final OrderRejection rejection, final Question question)
    {
        super(controller, order, question);
        this.orderListener = orderListener;
        this.rejection = rejection;
    }

    public void onOrderEvent(final FixOrder changed, final boolean executing)
    {
        if (executing) {
            this.question.answer(Question.Answer.CANCELED);
        }
    }
}
