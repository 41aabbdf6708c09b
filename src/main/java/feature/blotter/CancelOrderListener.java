package feature.blotter;

import jclient.FixOrder;

import jexec.OrderRejection;

import veldaren.question.Question;

/**
 * Cancels the "ticket cancelled" question when the ticket is filled or cancelled meanwhile.
 */
class CancelOrderListener extends TicketQuestionCloser
{
    final OrderRejection rejection;

    CancelOrderListener(final BlotterController controller, final FixOrder order, final OrderRejection rejection, final Question question)
    {
        super(controller, order, question);
        this.rejection = rejection;
    }
}
