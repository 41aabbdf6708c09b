package feature.blotter;

import jclient.FixOrder;

import veldaren.question.Question;
import veldaren.question.QuestionListener;

import jutils.Log;

/**
 * The answer to a received OMS ticket: Yes takes the ticket and sends it as a new order of this
 * user; any answer stops watching the ticket.
 */
class SubmitAnswerListener implements QuestionListener
{
    final BlotterController controller;
    final FixOrder order;
    final SubmitOrderListener orderListener;

    SubmitAnswerListener(final BlotterController controller, final FixOrder order, final SubmitOrderListener orderListener)
    {
        this.controller = controller;
        this.order = order;
        this.orderListener = orderListener;
    }

    public void onAnswer(final Question question, final Question.Answer answer)
    {
        this.order.removeListener(this.orderListener);
        if (answer == Question.Answer.YES) {
            this.controller.sendNewOrder(this.order, new LoggingCallback("submit " + this.order.getOrderId()));
        }
    }

    /** Logs how the send ended. */
    static class LoggingCallback implements OrderCallback
    {
        private final String what;

        LoggingCallback(final String what)
        {
            this.what = what;
        }

        public void onComplete()
        {
            Log.info("Blotter " + this.what + " done");
        }

        public void onError()
        {
            Log.warn("Blotter " + this.what + " failed");
        }
    }
}
