package feature.blotter;

import jclient.FixOrder;

import veldaren.question.Question;

/**
 * Cancels the "ticket received" question when the ticket is filled or cancelled meanwhile.
 */
class SubmitOrderListener extends TicketQuestionCloser
{
    SubmitOrderListener(final BlotterController controller, final FixOrder order, final Question question)
    {
        super(controller, order, question);
    }
}
