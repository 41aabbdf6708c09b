package feature.blotter;

import jclient.FixOrder;

import jexec.OrderRejection;

import veldaren.question.Question;

/**
 * Cancels the "ticket modified" question when the ticket is filled or cancelled meanwhile.
 */
class ModifyOrderListener extends TicketQuestionCloser
{
    final OrderRejection rejection;

    ModifyOrderListener(final BlotterController controller, final FixOrder order, final OrderRejection rejection, final Question question)
    {
        super(controller, order, question);
        this.rejection = rejection;
    }
}
